// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). The body of IM command 3: an id
// and an optional part.
package cn.jpush.im.proto;

public class aw {

    final long id;
    final au_2 part;

    aw(long id, au_2 part) {
        this.id = id;
        this.part = part;
    }

    public static ax j() {
        return new ax();
    }
}
