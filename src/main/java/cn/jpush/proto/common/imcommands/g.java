package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.as;
import cn.jpush.im.proto.at_2;
import cn.jpush.im.proto.au_2;

// Field names are serialized by Gson and must stay as they are.
public class g extends i {
    @com.google.gson.jpush.annotations.a
    long a;
    @com.google.gson.jpush.annotations.a
    String b;

    @Override
    final h a(long rid, String sid) {
        at_2 builder = as.j().a(this.a);
        // The text part is optional; when b is null, only the id from a is set before h is built.
        if (this.b != null) {
            builder.a(au_2.j().a(com.google.protobuf.jpush.c.a(this.b)).a());
        }
        return new h(4, 1, rid, sid, builder.a());
    }
}
