package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.au_2;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.ax;

// Field names are serialized by Gson and must stay as they are.
public class m extends i {
    public static final String a = m.class.getName();
    @com.google.gson.jpush.annotations.a
    long b;
    @com.google.gson.jpush.annotations.a
    String c_3;

    @Override
    final h a(long rid, String sid) {
        ax builder = aw.j().a(this.b);
        // c_3 is optional; when it is null, only b goes on the builder, so the sent message
        // carries just the id.
        if (this.c_3 != null) {
            builder.a(au_2.j().a(com.google.protobuf.jpush.c.a(this.c_3)).a());
        }
        return new h(3, 1, rid, sid, builder.a());
    }
}
