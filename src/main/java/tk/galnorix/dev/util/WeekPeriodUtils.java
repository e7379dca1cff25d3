/*
 * Turns a list of weekday numbers into one localized label. A null list gives an empty string,
 * seven entries give the everyday label, and five entries with neither 6 nor 7 give the workday
 * label. Any other list is spelled out day by day in list order, joined with " 、 ". All text comes
 * from string resources of the application context.
 */
package tk.galnorix.dev.util;

import android.content.Context;

import java.util.List;

import tk.galnorix.dev.app.JCApplication;
import tk.galnorix.watch.R;

public class WeekPeriodUtils {
    // 1 = 周一 ... 7 = 周日

    public static String getWeekString(List<Integer> weekPeriod) {
        String weekStr = "";
        if (weekPeriod == null) {
            return "";
        }
        Context application = JCApplication.getContext();
        // Only the count is checked, so a seven-entry list with duplicates such as [1,1,2,3,4,5,6]
        // still yields the everyday label.
        if (weekPeriod.size() == 7) {
            return application.getResources().getString(R.string.week_everyday);
        }
        if (isWorkDay(weekPeriod)) {
            return application.getResources().getString(R.string.week_workday);
        }
        // Numbers outside 1 to 7 match no case and add nothing, so an empty list or [0, 9] returns
        // "".
        for (int i = 0; i < weekPeriod.size(); i++) {
            switch (weekPeriod.get(i)) {
                case 1:
                    weekStr += application.getResources().getString(R.string.week_monday) + " 、 ";
                    break;
                case 2:
                    weekStr += application.getResources().getString(R.string.week_thesday) + " 、 ";
                    break;
                case 3:
                    weekStr += application.getResources().getString(R.string.week_wednesday) + " 、 ";
                    break;
                case 4:
                    weekStr += application.getResources().getString(R.string.week_thursday) + " 、 ";
                    break;
                case 5:
                    weekStr += application.getResources().getString(R.string.week_friday) + " 、 ";
                    break;
                case 6:
                    weekStr += application.getResources().getString(R.string.week_saturday) + " 、 ";
                    break;
                case 7:
                    weekStr += application.getResources().getString(R.string.week_sunday) + " 、 ";
                    break;
            }
        }
        // The separator " 、 " is three characters, so this removes the trailing one; [1,3] becomes
        // "Mon 、 Wed 、 " and then "Mon 、 Wed".
        if (weekStr.contains(" 、 ")) {
            weekStr = weekStr.substring(0, weekStr.length() - 3);
        }
        return weekStr;
    }

    /**
     * True only for exactly five entries with no 6 or 7; [1,2,3,4,5] passes, and so does
     * [1,1,2,3,4], since duplicates are not checked.
     */
    private static boolean isWorkDay(List<Integer> weekPeriod) {
        try {
            if (weekPeriod.size() == 5) {
                if (!weekPeriod.contains(6) && !weekPeriod.contains(7)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean isWeekend(List<Integer> weekPeriod) {
        try {
            if (weekPeriod.size() == 2 && weekPeriod.contains(6) && weekPeriod.contains(7)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
