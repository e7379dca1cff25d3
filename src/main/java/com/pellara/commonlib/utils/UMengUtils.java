/*
 * Static analytics and profile hooks whose bodies are all empty, so each call returns immediately,
 * has no effect and ignores its arguments.
 */
package com.pellara.commonlib.utils;

import android.content.Context;

import java.util.Map;

public class UMengUtils {

    public static void initAnalytics(Context context) {
    }

    public static void preInit(Context context) {
    }

    public static void preInit(Context context, int pushType) {
    }

    /**
     * Takes a single int chapterId in place of a map, and discards it just as the map overload
     * discards params.
     */
    public static void onEventObject(Context context, String eventId, int chapterId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void userProfile(String token, String alias) {
    }

    public static void onProfileSignIn(String token) {
    }

    public static void onProfileSignIn(String token, String alias) {
    }

    public static void onProfileSignOff() {
    }
}
