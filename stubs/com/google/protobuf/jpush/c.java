// Compile-only stand-in for obfuscated JPush IM internals (not served by any registry; written from
// what cn/jpush/proto/common/imcommands/g.java and m.java call). Bytes, like protobuf's ByteString.
package com.google.protobuf.jpush;

import java.nio.charset.Charset;

public final class c {

    private final byte[] bytes;

    private c(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The UTF-8 bytes of the text. */
    public static c a(String text) {
        return new c(text.getBytes(Charset.forName("UTF-8")));
    }
}
