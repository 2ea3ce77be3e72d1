// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). A command ready to send.
package cn.jpush.proto.common.imcommands;

public class h {

    final int cmd;
    final int version;
    final long rid;
    final String sid;
    final Object body;

    h(int cmd, int version, long rid, String sid, Object body) {
        this.cmd = cmd;
        this.version = version;
        this.rid = rid;
        this.sid = sid;
        this.body = body;
    }
}
