/*
 * Stateless helpers for checking text, converting units, formatting times for display, building
 * fixed pick lists and composing bitmaps. Most methods get strings and resources through
 * JCApplication.getContext(), so the application context must already be available. TYPES and
 * TYPE_NAMES are parallel arrays, and getIconList returns its icons in the same order, so
 * getDefaultShortcutList can join all three by position. The only mutable state is lastClickTime,
 * which isFastClick reads and writes.
 */
package tk.galnorix.dev.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.util.Patterns;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pellara.commonlib.encrypt.MD5;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.dev.base.MapFragment;
import tk.galnorix.dev.bean.PeriodBean;
import tk.galnorix.dev.bean.RelationBean;
import tk.galnorix.dev.db.entity.ShortcutEntity;
import tk.galnorix.watch.R;

/**
 * Shared helpers: text checks, units, times, the relation, weekday and shortcut tables, bitmaps.
 */
public class NormalUtil {

    /**
     * Shortcut function types; -1 calls the watch. getIconList and getNameList are in the same
     * order.
     */
    private static final int[] TYPES = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * Each entry labels the TYPES value at the same index, so both arrays must keep the same
     * length (18) and order for getNameList and getDefaultShortcutList.
     */
    private static final int[] TYPE_NAMES = {R.string.call_watch, R.string.contact_question, R.string.sos_phone,
            R.string.history_track, R.string.electronic_fence, R.string.remote_monitor, R.string.remote_photo,
            R.string.alarm_clock, R.string.health_step, R.string.class_disabled, R.string.refused_stranger,
            R.string.reserved_power, R.string.remote_shutdown, R.string.boot_timer, R.string.locate_frequency,
            R.string.bind_unbind, R.string.restart_the_watch, R.string.restore_factory_settings};
    /**
     * Each name's index becomes its relation code, so reordering would change what a stored code
     * means; custom must stay last because getRelation falls back to the last entry.
     */
    private static final int[] RELATION_NAMES = {R.string.father, R.string.mother, R.string.grandpa,
            R.string.grandma, R.string.grandpa_mother_side, R.string.grandma_mother_side, R.string.brother,
            R.string.sister, R.string.custom};
    /**
     * getHealthFrequency and getHealthSecondList both walk this array, so their results line up by
     * index.
     */
    private static final int[] HEALTH_MINUTES = {15, 30, 60, 120, 240, 360, 720};
    /**
     * Shared by every caller of isFastClick, so a click on one control counts against a click on
     * another; it starts at 0, so the first call returns false.
     */
    private static long lastClickTime;

    public static boolean isEmpty(String text) {
        // Whitespace-only text and the exact text "null" count as empty; the "null" test is not
        // trimmed, so " null " is not empty.
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isEmail(String text) {
        return !isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static String md5(String text) {
        return MD5.getMessageDigest(text);
    }

    /**
     * True when the last call was less than half a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Calls at 1000 ms and then 1400 ms give true.
        boolean fast = now - lastClickTime < 500;
        // This is updated even when a click is judged fast, so taps kept under 500 ms apart keep
        // returning true until the user pauses.
        lastClickTime = now;
        return fast;
    }

    public static boolean isSensitive(String text) {
        return SensitiveUtil.contains(text);
    }

    /**
     * The locale tag, e.g. "zh-CN" or "en-US".
     */
    public static String getFullCurrentLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static int dpToPixel(int dp) {
        return GlideUtils.dip2px(dp);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px, where a plain cast would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int[] getScreenPixelSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            JCApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        return MapFragment.isLocationEnabled(context);
    }

    /**
     * Deletes the app's cache files.
     */
    public static void clearCache(Context context) {
        // Only the contents are removed; the cache directories themselves stay.
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a plain file or on an I/O error, which ends the recursion at
        // files.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory is emptied first because File.delete fails on a non-empty directory;
            // results of delete are ignored.
            deleteChildren(file);
            file.delete();
        }
    }

    /**
     * Chat and message time: "HH:mm" today, "yyyy-MM-dd HH:mm" otherwise.
     */
    public static String parseTime(long millis) {
        // isToday compares the year and the day of year, so a time one minute before midnight
        // yesterday still shows the full date.
        String pattern = isToday(millis) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String parseNormalTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time shown as "HH:mm" today and "MM-dd HH:mm" otherwise; other text
     * is returned as it is.
     */
    public static String parseStandardTime(String time) {
        if (isEmpty(time)) {
            return "";
        }
        try {
            // parse(String) ignores text after a full match, so input with trailing milliseconds
            // still parses.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            String pattern = isToday(date.getTime()) ? "HH:mm" : "MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * How long ago a location was taken, from its age in milliseconds.
     */
    public static String parseLocateTime(long elapsedMillis) {
        Context context = JCApplication.getContext();
        // Integer division truncates: 59 999 ms is 0 minutes, "just now"; 90 minutes reports 1
        // hour; 1 439 minutes is still 23 hours. A negative age also gives "just now".
        long minutes = elapsedMillis / 60000;
        if (minutes < 1) {
            return context.getString(R.string.time_just_now);
        } else if (minutes < 60) {
            return context.getString(R.string.time_minutes_ago, (int) minutes);
        } else if (minutes < 24 * 60) {
            return context.getString(R.string.time_hours_ago, (int) (minutes / 60));
        }
        // From 1 440 minutes on, whole days are reported, also truncated: 2 879 minutes is 1 day.
        return context.getString(R.string.time_days_ago, (int) (minutes / (24 * 60)));
    }

    /**
     * A "yyyy-MM-dd" date written day first, "dd/MM/yyyy", for languages other than Chinese.
     */
    public static String changeString(String date) {
        try {
            // Catching Exception rather than ParseException also covers null input, which makes
            // parse throw, so null is returned as given.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    public static String healthStartTime() {
        // "yyyy-M-d" does not pad, so month 3 and day 9 are written "3-9", not "03-09".
        return new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(new Date()) + " 00:00:00";
    }

    public static String healthEndTime() {
        return new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(new Date()) + " 23:59:59";
    }

    private static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static double formatNumber(double value, int digits) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 with 2 digits rounds HALF_UP
        // to 2.68; new BigDecimal(2.675) would see the binary value just below and give 2.67.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Great-circle distance in metres, as the map library measures it.
     */
    public static int calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(AMapUtils.calculateLineDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2)));
    }

    /**
     * Relations of a guardian to the child; the position is the code the server keeps, and the
     * last entry (8) is the custom one.
     */
    public static List<RelationBean> getRelationList() {
        Context context = JCApplication.getContext();
        List<RelationBean> list = new ArrayList<>();
        for (int i = 0; i < RELATION_NAMES.length; i++) {
            // The loop index is the code stored with each relation, and every entry gets the same
            // default head image.
            list.add(new RelationBean(context.getString(RELATION_NAMES[i]), R.drawable.head_default, i));
        }
        return list;
    }

    /**
     * The relation of a code; a code outside the list counts as custom.
     */
    public static RelationBean getRelation(int code) {
        List<RelationBean> list = getRelationList();
        // Codes 0 to 8 pick their own entry; -1, 9 or any other value gives the custom entry. The
        // list is rebuilt on each call, so its strings follow the current language.
        return code >= 0 && code < list.size() ? list.get(code) : list.get(list.size() - 1);
    }

    /**
     * Monday (1) to Sunday (7), none selected.
     */
    public static List<PeriodBean> getPeriodList() {
        int[] names = {R.string.week_monday, R.string.week_thesday, R.string.week_wednesday, R.string.week_thursday,
                R.string.week_friday, R.string.week_saturday, R.string.week_sunday};
        List<PeriodBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new PeriodBean(i + 1, JCApplication.getContext().getString(names[i])));
        }
        return list;
    }

    public static String[] getHourList() {
        return numberList(24);
    }

    public static String[] getMinuteList() {
        return numberList(60);
    }

    private static String[] numberList(int count) {
        String[] list = new String[count];
        for (int i = 0; i < count; i++) {
            // Locale.US keeps the digits ASCII in any device locale, giving "00" to "23" or "00"
            // to "59".
            list[i] = String.format(Locale.US, "%02d", i);
        }
        return list;
    }

    /**
     * Health check intervals: up to 12 written in hours, above it in minutes.
     */
    public static String[] getHealthFrequency() {
        Context context = JCApplication.getContext();
        String[] list = new String[HEALTH_MINUTES.length];
        for (int i = 0; i < list.length; i++) {
            int minutes = HEALTH_MINUTES[i];
            // Values below 60 are followed by the health_text13 string and the rest are written as
            // whole hours: 15 gives "15" plus that string, 120 gives "2" plus hour, and 720 gives
            // "12" plus hour.
            list[i] = minutes < 60 ? minutes + context.getString(R.string.health_text13)
                    : minutes / 60 + context.getString(R.string.hour);
        }
        return list;
    }

    /**
     * The intervals of getHealthFrequency in seconds.
     */
    public static int[] getHealthSecondList() {
        int[] list = new int[HEALTH_MINUTES.length];
        for (int i = 0; i < list.length; i++) {
            // 15 minutes become 900 seconds and 720 become 43 200.
            list[i] = HEALTH_MINUTES[i] * 60;
        }
        return list;
    }

    public static int[] getTypeList() {
        return TYPES.clone();
    }

    public static int[] getIconList() {
        int[] icons = new int[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            // The switch tests the type value, not the index, so type 0 is at index 1. Types
            // without a case, including -1, get the placeholder, and 12 and 15 share one icon.
            switch (TYPES[i]) {
                case 0:
                    icons[i] = R.drawable.function_ic_contact_book;
                    break;
                case 1:
                    icons[i] = R.drawable.function_ic_sos;
                    break;
                case 3:
                    icons[i] = R.drawable.function_ic_geofence;
                    break;
                case 10:
                    icons[i] = R.drawable.function_ic_reserve_emergency_power;
                    break;
                case 12:
                case 15:
                    icons[i] = R.drawable.function_ic_timer_reboot;
                    break;
                default:
                    icons[i] = R.drawable.placeholder;
                    break;
            }
        }
        return icons;
    }

    public static String[] getNameList() {
        String[] names = new String[TYPE_NAMES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = JCApplication.getContext().getString(TYPE_NAMES[i]);
        }
        return names;
    }

    /**
     * The five shortcuts shown before the user picks any: call the watch, contacts, SOS, history
     * track and fence.
     */
    public static List<ShortcutEntity> getDefaultShortcutList() {
        int[] icons = getIconList();
        String[] names = getNameList();
        List<ShortcutEntity> list = new ArrayList<>();
        // Indexes 0 to 4 hold types -1, 0, 1, 2 and 3.
        for (int i = 0; i <= 4; i++) {
            list.add(new ShortcutEntity(names[i], icons[i], TYPES[i]));
        }
        return list;
    }

    /**
     * Draws fg over the middle of bg, leaving bg's bottom quarter (a marker's tip) free.
     */
    public static Bitmap mergeBitmapCenter(Bitmap bg, Bitmap fg) {
        Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bg, 0, 0, null);
        // fg gets 80% of the smaller of the width and the upper three quarters of the height: for
        // a 100×120 background, min(100, 90) × 0.8 gives 72.
        int size = (int) (Math.min(bg.getWidth(), bg.getHeight() * 3 / 4) * 0.8f);
        Bitmap scaled = Bitmap.createScaledBitmap(fg, size, size, true);
        // fg is centred in that upper area: x = (100 − 72) / 2 = 14, y = (90 − 72) / 2 = 9.
        // bg.getHeight() * 3 / 4 uses integer division.
        canvas.drawBitmap(scaled, (bg.getWidth() - size) / 2f, (bg.getHeight() * 3 / 4 - size) / 2f, null);
        return result;
    }

    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with no matrix maps the source from its top-left corner, so a 100×60 source shows
        // its left 60×60 square, not the centre one.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
