package com.bradator.lpad.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Helpers for names that the platform hands over in wire form. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * The readable name of a DNS-SD (NSD) service: "\ddd" (a decimal byte of the UTF-8 name) and
     * "\c" escapes are undone, e.g. "eSIM\032Watch" gives "eSIM Watch".
     */
    public static String getRealName(String serviceName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] raw = serviceName.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            if (raw[i] == '\\' && i + 3 < raw.length && isDigit(raw[i + 1]) && isDigit(raw[i + 2]) && isDigit(raw[i + 3])) {
                out.write((raw[i + 1] - '0') * 100 + (raw[i + 2] - '0') * 10 + (raw[i + 3] - '0'));
                i += 3;
            } else if (raw[i] == '\\' && i + 1 < raw.length) {
                out.write(raw[++i]);
            } else {
                out.write(raw[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isDigit(byte b) {
        return b >= '0' && b <= '9';
    }
}
