/*
 * Turns strings or bytes into lowercase hex text: a plain MD5 digest, an HMAC-MD5 under a
 * Base64-decoded key, and a general byte-to-hex helper. Each method emits exactly two hex
 * characters per byte, padding values below 16 with a leading zero. The two digest methods print
 * failures and return an empty string instead of throwing.
 */
package com.pellara.commonlib.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5会将原始数据变成一串16进制的字符串
 * 而一个字节是8位二进制数字  在MD5下变成了2位16进制数字
 */
public class MD5 {

    private static final String ENCNAME = "MD5";
    private static final String ENCODE = "UTF-8";
    
    /**
     * 将字符串通过MD5加密
     * @param content 需要加密的内容
     * @return String 返回加密后的字符串 32位
     */
    public static String getMessageDigest(String content) {
        // This uses the platform default charset, while HmacMD5 uses UTF-8, so non-ASCII text can
        // give different bytes here.
        byte[] btInput = content.getBytes();
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest mdInst = null;
        String string = "";
        try {
            mdInst = MessageDigest.getInstance(ENCNAME);
            mdInst.update(btInput);  // 使用指定的字节更新摘要
            byte[] md = mdInst.digest(); // 获得密文
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < md.length; i++) {
                // Java bytes are signed, so adding 256 maps negatives back to 0..255, e.g. 0xAB
                // read as -85 becomes 171, then "ab".
                int val = md[i];
                if(val<0){
                    val += 256;
                }
                // Values 0..15 give one digit (10 gives "a"), so the zero keeps 16 digest bytes at
                // 32 characters.
                if (val < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            string = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * HMACMD5签名，返回小写16进制字符串
     * @param content 需要签名的内容
     * @param key Base64编码的密钥
     */
    public static String HmacMD5(String content , String key) {

        try {
            Mac mac = Mac.getInstance("HmacMD5");

            SecretKeySpec secretKey = new SecretKeySpec(
                    Base64.decode(key), "HmacMD5");

            mac.init(secretKey);
            byte[] text = content.getBytes(ENCODE);
            byte[] digesta = mac.doFinal(text);
            StringBuilder sb = new StringBuilder();
            // ORing in 0x100 forces three hex digits, e.g. 0x0A becomes "10a", and substring(1, 3)
            // keeps "0a".
            for (byte b : digesta)
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    public static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF drops the sign, e.g. -1 becomes 255 and then "ff".
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }




}
