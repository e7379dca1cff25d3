package tk.galnorix.gat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tk.galnorix.dev.util.NormalUtil;

/**
 * Date helpers: day strings "yyyy-MM-dd" for day ranges, "yyyy-MM-dd HH:mm:ss" for record times,
 * and the baby's birthday, which is stored as "yyyy-MM-dd".
 */
public class DateConversion {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The day of date, "yyyy-MM-dd". */
    public static String getFormatDate(Date date) {
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(date);
    }

    public static String getToday() {
        return daysAgo(0);
    }

    public static String getYesterday() {
        return daysAgo(1);
    }

    public static String getBeforeYesterday() {
        return daysAgo(2);
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return getFormatDate(calendar.getTime());
    }

    /** A time in milliseconds, as text, to "yyyy-MM-dd HH:mm:ss"; "" when it is not a number. */
    public static String Date2String(String millis) {
        try {
            return NormalUtil.parseNormalTime(Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Rewrites a "yyyy-MM-dd HH:mm:ss" time in pattern, or in the same form when pattern is null;
     * "" when time is not such a time.
     */
    public static String TimeChange(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat(DAY_TIME, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(pattern == null ? DAY_TIME : pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * A birthday written with any separators ("2015-3-8", "2015/03/08", "2015.3.8") in the stored
     * form "yyyy-MM-dd"; text without three numbers comes back unchanged.
     */
    public static String normalizeBirthday(String birthday) {
        int[] date = parseDateNumbers(birthday);
        return date.length == 3 ? formatBirthday(date[0], date[1], date[2]) : birthday;
    }

    /** The numbers in a date, in order: {year, month, day} for a full date, fewer or more otherwise. */
    public static int[] parseDateNumbers(String date) {
        String trimmed = date == null ? "" : date.replaceAll("\\D+", " ").trim();
        if (trimmed.isEmpty()) return new int[0];
        String[] parts = trimmed.split(" ");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return numbers;
    }

    /** The stored form of a birthday; month is 1 to 12. */
    public static String formatBirthday(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** Full years from the birthday to today; 0 when the birthday is not a full date. */
    public static int getAge(String birthday) {
        int[] date = parseDateNumbers(birthday);
        if (date.length != 3) return 0;
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - date[0];
        int month = today.get(Calendar.MONTH) + 1;
        if (month < date[1] || (month == date[1] && today.get(Calendar.DAY_OF_MONTH) < date[2])) {
            age--;
        }
        return Math.max(age, 0);
    }
}
