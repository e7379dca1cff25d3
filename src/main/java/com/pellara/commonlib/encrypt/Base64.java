package com.pellara.commonlib.encrypt;

/**
 * Base64 decoding of key text.
 */
public class Base64 {

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
