/*
 * Keeps account, device and app settings in two private SharedPreferences files, using typed
 * getter and setter pairs with fixed string keys. Each named accessor takes the application
 * context from JCApplication and hands off to a generic put or get helper, so a value is read back
 * only by the getter that uses the same key. Most data goes into one file. Consent, login-screen
 * and display flags go into a second file that clear leaves alone. Storing the token or the IMEI
 * also sets shared static fields that other classes read, so those two setters keep memory and
 * disk in step.
 */
package tk.galnorix.dev.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellara.commonlib.IConstant;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.rxnet.MagicNet;

public class MagicSPUtil {

    /**
     * Account and device file: every helper without "App" in its name reads and writes here, and
     * clear empties only this file.
     */
    private static final String fileName = "magicConfig";
    /**
     * Separate file for app-level flags, reached only through putAppBoolean, getAppBoolean and
     * clearApp, so calling clear keeps consent and similar choices.
     */
    private static final String appFileName = "appMagicConfig";
    /**
     * Both files are opened with this mode, so they can be read only by this app.
     */
    private static final int mode = Context.MODE_PRIVATE;

    public static void putDeviceVersion(String version) {
        putString(JCApplication.getContext(), "deviceVersion", version);
    }

    public static String getDeviceVersion() {
        return getString(JCApplication.getContext(), "deviceVersion", "");
    }

    public static void putUserNickName(String name) {
        putString(JCApplication.getContext(), "userNickName", name);
    }
    public static String getUserNickName() {
        return getString(JCApplication.getContext(), "userNickName", "");
    }

    public static void putAdminRegCode(String code) {
        putString(JCApplication.getContext(), "regCode", code);
    }
    public static boolean getOldChat() {
        return getBoolean(JCApplication.getContext(), "oldChat", false);
    }
    public static void putOldChat(boolean old) {
        putBoolean(JCApplication.getContext(), "oldChat", old);
    }
    public static String getAdminRegCode() {
        return getString(JCApplication.getContext(), "regCode", "");
    }

    public static void putGooglePushToken(String token) {
        putString(JCApplication.getContext(), "googlePushToken", token);
    }
    public static String getGooglePushToken() {
        // An unset push token reads as "0", not "" as most string getters here return, so check
        // for "0" to tell whether a token was ever stored.
        return getString(JCApplication.getContext(), "googlePushToken", "0");
    }

    public static void putAliPushToken(String token) {
        putString(JCApplication.getContext(), "aliPushToken", token);
    }
    public static String getAliPushToken() {
        return getString(JCApplication.getContext(), "aliPushToken", "0");
    }

    /**
     * Stored as an int, so reading "curDeviceId" through getString would throw ClassCastException,
     * because SharedPreferences checks the stored type against the getter used.
     */
    public static void putCurrentDeviceId(int id) {
        putInt(JCApplication.getContext(), "curDeviceId", id);
    }
    public static int getCurrentDeviceId() {
        return getInt(JCApplication.getContext(), "curDeviceId", 0);
    }

    public static void putRelationName(String relation) {
        // Empty input is skipped rather than stored, so this setter cannot clear an existing
        // relation name; the old value stays until clear runs.
        if(!NormalUtil.isEmpty(relation)){
            putString(JCApplication.getContext(), "relationName", relation);
        }
    }
    public static String getRelationName() {
        return getString(JCApplication.getContext(), "relationName", "");
    }

    public static void putRelation(String relation) {
        if(!NormalUtil.isEmpty(relation)){
            putString(JCApplication.getContext(), "accountRelation", relation);
        }
    }
    public static String getRelation() {
        // Returns "0" when nothing is stored; putRelation never writes an empty value, so "" is
        // not expected from here unless the context is null.
        return getString(JCApplication.getContext(), "accountRelation", "0");
    }

    public static void putRelationCall(String name) {
        putString(JCApplication.getContext(), "relationCall", name);
    }
    public static String getRelationCall() {
        return getString(JCApplication.getContext(), "relationCall", "");
    }

    public static void putPhone(String phone) {
        putString(JCApplication.getContext(), "accountPhone", phone);
    }
    public static String getPhone() {
        return getString(JCApplication.getContext(), "accountPhone", "");
    }

    public static void putUserId(String userId) {
        putString(JCApplication.getContext(), "userId", userId);
    }
    public static String getUserId() {
        return getString(JCApplication.getContext(), "userId", "");
    }

    public static void putRegisterDay(int day) {
        putInt(JCApplication.getContext(), "regDay", day);
    }
    public static int getRegisterDay() {
        return getInt(JCApplication.getContext(), "regDay", 0);
    }

    public static void putNetHead(String headUrl) {
        putString(JCApplication.getContext(), "netHead", headUrl);
    }
    public static String getNetHead() {
        return getString(JCApplication.getContext(), "netHead", "");
    }

    public static void putRememberPwd(boolean flag) {
        putBoolean(JCApplication.getContext(), "rememberPwd", flag);
    }
    public static boolean getRememberPwd() {
        return getBoolean(JCApplication.getContext(), "rememberPwd", false);
    }

    public static void putLoginPwd(String pwd) {
        putString(JCApplication.getContext(), "accountPwd", pwd);
    }
    public static String getLoginPwd() {
        return getString(JCApplication.getContext(), "accountPwd", "");
    }

    public static void putLoginMail(String mail) {
        putString(JCApplication.getContext(), "accountMail", mail);
    }
    public static String getLoginMail() {
        return getString(JCApplication.getContext(), "accountMail", "");
    }

    public static void putToken(String token) {
        // A non-empty token gets the scheme prefix, e.g. "abc123" becomes "Bearer abc123"; empty
        // input stores "", which clears the session token on disk.
        String value = NormalUtil.isEmpty(token) ? "" : "Bearer " + token;
        // The two static copies change here at once; getToken only reads the file and does not
        // refresh them, so update the token through this method to keep all three in step.
        MagicNet.TOKEN = value;
        IConstant.TOKEN = value;
        putString(JCApplication.getContext(), "appToken", value);
    }
    /**
     * The stored value already carries the "Bearer " prefix added by putToken, so callers must not
     * add it again.
     */
    public static String getToken() {
        return getString(JCApplication.getContext(), "appToken", "");
    }

    public static void putImei(String imei) {
        // Sets the shared in-memory IMEI as well as the file; getImei reads only the file and
        // leaves the static field as it is.
        IConstant.CURRENT_IMEI = imei;
        putString(JCApplication.getContext(), "watchImei", imei);
    }
    public static String getImei() {
        return getString(JCApplication.getContext(), "watchImei", "");
    }

    public static int getIndex() {
        return getInt(JCApplication.getContext(), "deviceIndex", 0);
    }

    public static void putIndex(int index) {
        putInt(JCApplication.getContext(), "deviceIndex", index);
    }

    public static void putSelectMap(int map) {
        putInt(JCApplication.getContext(), "selectMap", map);
    }

    // The stored selection is ignored; the map choice is always 1
    public static int getSelectMap() {
        return 1;
    }

    public static void putThemeMode(int mode) {
        putInt(JCApplication.getContext(), "themeMode", mode);
    }

    public static int getThemeMode() {
        // Falls back to 10 when no theme mode has been stored.
        return getInt(JCApplication.getContext(), "themeMode", 10);
    }

    public static void putThemeFlag(int flag) {
        putInt(JCApplication.getContext(), "themeFlag", flag);
    }

    public static int getThemeFlag() {
        return getInt(JCApplication.getContext(), "themeFlag", JCConstant.THEME_DEFAULT);
    }

    public static void putLoginMainFlag(boolean flag) {
        // Kept in the app-level file, so this flag survives clear and is reset only by clearApp.
        putAppBoolean(JCApplication.getContext(), "loginMain20", flag);
    }

    public static boolean getLoginMainFlag() {
        return getAppBoolean(JCApplication.getContext(), "loginMain20", false);
    }

    public static void putClearShort(boolean flag) {
        putAppBoolean(JCApplication.getContext(), "clearShort1", flag);
    }

    public static boolean getClearShort() {
        // Defaults to true, unlike the other app flags in this class, so the first read before any
        // write reports true.
        return getAppBoolean(JCApplication.getContext(), "clearShort1", true);
    }

    public static void putAgreeFlag(boolean flag) {
        putAppBoolean(JCApplication.getContext(), "agreeFlag", flag);
    }

    public static boolean getAgreeFlag() {
        return getAppBoolean(JCApplication.getContext(), "agreeFlag", false);
    }

    public static void putAgreeYS(boolean flag) {
        putAppBoolean(JCApplication.getContext(), "agreeYs", flag);
    }

    public static boolean getAgreeYS() {
        return getAppBoolean(JCApplication.getContext(), "agreeYs", false);
    }

    public static void putShowFloat(boolean flag) {
        putAppBoolean(JCApplication.getContext(), "showFloat", flag);
    }

    public static boolean getShowFloat() {
        return getAppBoolean(JCApplication.getContext(), "showFloat", false);
    }

    public static void putShowNotify(boolean flag) {
        putAppBoolean(JCApplication.getContext(), "showNotify", flag);
    }

    public static boolean getShowNotify() {
        return getAppBoolean(JCApplication.getContext(), "showNotify", false);
    }

    /**
     * Unlike putInt, putString and putLong, booleans are written with apply. The in-memory value
     * changes at once and the disk write happens in the background, so a process that ends right
     * away may lose it.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        // 存入数据
        editor.putBoolean(key, value);
        // 提交数据
        editor.apply();
    }

    /**
     * commit writes synchronously and blocks the calling thread until the file is written; its
     * boolean result is dropped, so a failed write is not reported to callers.
     */
    public static void putInt(Context context, String key, int value) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        // 存入数据
        editor.putInt(key, value);
        // 提交数据
        editor.commit();
    }

    /**
     * Passing null removes the key, as SharedPreferences.Editor.putString documents, so a later
     * getString returns its default, e.g. "0" for the push tokens.
     */
    public static void putString(Context context, String key, String value) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        // 存入数据
        editor.putString(key, value);
        // 提交数据
        editor.commit();
    }


    /**
     * Same synchronous commit as putInt; a key stored as a long must be read with getLong, or the
     * type check throws.
     */
    public static void putLong(Context context, String key, long value) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        // 存入数据
        editor.putLong(key, value);
        // 提交数据
        editor.commit();
    }

    /**
     * Unlike getString, this has no null-context guard, so a null context throws
     * NullPointerException. The platform caches each preferences file by name, so opening it again
     * on every call does not reread the disk.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        return sp.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        return sp.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        return sp.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        // A null context returns "" even when defValue is something else, e.g. getGooglePushToken
        // and getRelation would give "" rather than "0".
        if (context == null) return "";
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        return sp.getString(key, defValue);
    }

    /**
     * Empties only the account file; flags in the app file remain. commit means the removal is on
     * disk before this returns.
     */
    public static void clear(Context context) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // 提交数据
        editor.commit();
    }

    /**
     * Resets every app-level flag, after which getClearShort reads true again and the other app
     * flags read false.
     */
    public static void clearApp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(appFileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // 提交数据
        editor.commit();
    }

    /**
     * Reads from the app file only, so a key written with putBoolean into the account file is not
     * found here and the default comes back.
     */
    public static boolean getAppBoolean(Context context, String key, boolean defValue) {
        // 获取文件信息
        SharedPreferences sp = context.getSharedPreferences(appFileName, mode);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Same background apply as putBoolean, but the write goes into the app file, which clear
     * leaves alone.
     */
    public static void putAppBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(appFileName, mode);
        // 创建信息编辑器
        SharedPreferences.Editor editor = sp.edit();
        // 存入数据
        editor.putBoolean(key, value);
        // 提交数据
        editor.apply();
    }

}
