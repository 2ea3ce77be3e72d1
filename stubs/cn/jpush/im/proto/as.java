// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). The body of IM command 4: an id
// and an optional part.
package cn.jpush.im.proto;

public class as {

    final long id;
    final au_2 part;

    as(long id, au_2 part) {
        this.id = id;
        this.part = part;
    }

    public static at_2 j() {
        return new at_2();
    }
}
