// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). A message part holding bytes.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public class au_2 {

    private final c content;

    private au_2(c content) {
        this.content = content;
    }

    public static Builder j() {
        return new Builder();
    }

    public static class Builder {

        private c content;

        public Builder a(c content) {
            this.content = content;
            return this;
        }

        public au_2 a() {
            return new au_2(content);
        }
    }
}
