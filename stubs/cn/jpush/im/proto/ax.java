// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). The builder of aw.
package cn.jpush.im.proto;

public class ax {

    private long id;
    private au_2 part;

    public ax a(long id) {
        this.id = id;
        return this;
    }

    public ax a(au_2 part) {
        this.part = part;
        return this;
    }

    public aw a() {
        return new aw(id, part);
    }
}
