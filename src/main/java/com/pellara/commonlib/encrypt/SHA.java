/*
 * Signs UTF-8 content with HMAC-SHA256 under a Base64-decoded key and returns 64 lowercase hex
 * characters. Any exception is printed and turned into an empty string.
 */
package com.pellara.commonlib.encrypt;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 此处采用javax.crypto.Mac的方式实现，而非体积较大的BouncyCastle。
 */
public class SHA {

    /**
     * HMACSHA256签名
     * @param content
     * @param key
     * @return
     */
    public static String HMACSHA256(String content , String key) {

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(Base64.decode(key), "HmacSHA256");

            mac.init(secretKey);
            byte[] text = content.getBytes("UTF-8");
            byte[] digesta = mac.doFinal(text);
            StringBuilder sb = new StringBuilder();
            // ORing 0x100 keeps each byte at two digits after substring, e.g. 0x05 becomes "105"
            // and then "05".
            for (byte b : digesta)
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
