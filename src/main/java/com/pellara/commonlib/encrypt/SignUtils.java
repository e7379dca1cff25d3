/*
 * Builds request signatures and zero-padded random digit strings.
 */
package com.pellara.commonlib.encrypt;

import com.pellara.commonlib.IConstant;

import java.util.Arrays;
import java.util.Random;

public class SignUtils {
    /**
     * 字符排序后，拼接key做HMACSHA256签名
     * @param content1
     * @return
     */
    public static String sign(String content1) {
        char[] a = content1.toCharArray();
        // Sorting means only the characters count, not their order, so "ba" and "ab" sign
        // identically.
        Arrays.sort(a);
        content1 = new String(a);
        //拼接key
        return SHA.HMACSHA256(IConstant.KEY+content1.trim(), IConstant.KEY);
    }

    /**
     * 随机生成n位数字
     * @param n
     * @return
     */
    public static String createRandomNo(int n){
        // nextInt gives 0 to 10^n-1, and the leading zeros plus taking the last n characters
        // left-pad it, e.g. n=4 and 42 give "0042".
        String allChar = "000000000000000000000000000000000000000"+(new Random().nextInt((int)Math.pow(10,n)));
        return allChar.substring(allChar.length()-n,allChar.length());
    }
}
