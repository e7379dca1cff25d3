/*
 * Process-wide mutable settings. Fields without initializers start as null, so SignUtils.sign
 * needs KEY assigned before it is called, since KEY is both its prefix and its HMAC key.
 */
package com.pellara.commonlib;

public class IConstant {
/****************常量设置区域******************/
     public static String BASE_URL;
    /**签名 key*/
     public static String KEY;
    /**appType*/
    public static String appType = "android";
    /**是否是debug模式*/
    public static boolean isDebug = false;

    /**tenant_id*/
    public static String TENANT_ID;

    /**当前操作者的IMEI号*/
    public static String CURRENT_IMEI;

    /**Token*/
    public static String TOKEN = "";

    /**客户端密钥token*/
    public static String CLIENT_SECRET;

    }
