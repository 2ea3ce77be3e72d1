// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). The base of an IM command.
package cn.jpush.proto.common.imcommands;

public abstract class i {

    abstract h a(long rid, String sid);
}
