// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). The builder of as.
package cn.jpush.im.proto;

public class at_2 {

    private long id;
    private au_2 part;

    public at_2 a(long id) {
        this.id = id;
        return this;
    }

    public at_2 a(au_2 part) {
        this.part = part;
        return this;
    }

    public as a() {
        return new as(id, part);
    }
}
