/*
 * Keeps the picked year, month and day in fields that the wheel listeners update and the confirm
 * button reads. setDate may run before the dialog is shown: it clamps and stores the values, and
 * onCreate then moves the wheels to them through showDate. Whenever year or month changes,
 * updateDays rebuilds the day wheel for that month's length and pulls day back into range.
 */
package tk.galnorix.gat.viewutils;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;

import tk.galnorix.gat.viewutils.wheelview.adapters.WheelViewAdapter;
import tk.galnorix.gat.viewutils.wheelview.views.WheelView;
import tk.galnorix.watch.R;

/**
 * A bottom sheet with year, month and day wheels. Confirm hands the picked date (month 1 to 12) to
 * the {@link OnBirthListener} and closes; the day wheel follows the length of the picked month.
 */
public class ChangeBirthDialog extends Dialog {
    private static final int FIRST_YEAR = 1950;

    /**
     * Top of the year wheel, read once when the dialog is built; year wheel index i stands for
     * FIRST_YEAR + i.
     */
    private final int lastYear = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Date shown when setDate is never called: 1 January 2000.
     */
    private int year = 2000;
    private int month = 1;
    private int day = 1;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;
    private OnBirthListener birthListener;

    public interface OnBirthListener {
        void onClick(int year, int month, int day);
    }

    public ChangeBirthDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_birth);
        Window window = getWindow();
        // Anchors the window to the bottom of the screen at full width, with height fitting its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wvYear = findViewById(R.id.wv_birth_year);
        wvMonth = findViewById(R.id.wv_birth_month);
        wvDay = findViewById(R.id.wv_birth_day);
        // Year index is year minus 1950, so 2000 sits at index 50.
        wvYear.setViewAdapter(new NumberAdapter(getContext(), FIRST_YEAR, lastYear));
        wvMonth.setViewAdapter(new NumberAdapter(getContext(), 1, 12));
        // Called before the changing listeners are added, so placing the wheels on the start date
        // does not run them.
        showDate();
        wvYear.addChangingListener((wheel, oldIndex, newIndex) -> {
            // Index back to year, e.g. index 50 gives 2000; the day wheel is then rebuilt because
            // February's length depends on the year.
            year = FIRST_YEAR + newIndex;
            updateDays();
        });
        wvMonth.addChangingListener((wheel, oldIndex, newIndex) -> {
            // Index 0 is January, so month holds 1 to 12 as setDate and the listener expect.
            month = newIndex + 1;
            updateDays();
        });
        // No clamping here, because the day wheel only has rows for days that exist in the picked
        // month.
        wvDay.addChangingListener((wheel, oldIndex, newIndex) -> day = newIndex + 1);
        // cancel rather than dismiss, so an OnCancelListener on the dialog runs; the birth
        // listener is not called.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (birthListener != null) birthListener.onClick(year, month, day);
            // Closes after notifying, whether or not a listener was set.
            dismiss();
        });
    }

    /** Sets the date the wheels show; month is 1 to 12. */
    public void setDate(int year, int month, int day) {
        // Clamps to the year wheel's range, e.g. 1940 becomes 1950 and a year after the current
        // one becomes the current year.
        this.year = Math.max(FIRST_YEAR, Math.min(year, lastYear));
        this.month = Math.max(1, Math.min(month, 12));
        // Clamped against the already clamped year and month, so 2019, 2, 31 becomes 28 February
        // 2019.
        this.day = Math.max(1, Math.min(day, daysIn(this.year, this.month)));
        // Before onCreate the wheels are null; the stored values wait for onCreate's showDate.
        if (wvYear != null) showDate();
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    private void showDate() {
        // Moving the year and month wheels may run their listeners, whose updateDays can change
        // day, so the requested day is saved and put back before the final updateDays.
        int pickedDay = day;
        wvYear.setCurrentItem(year - FIRST_YEAR);
        wvMonth.setCurrentItem(month - 1);
        day = pickedDay;
        updateDays();
    }

    private void updateDays() {
        // For example year 2020 and month 2 give 29 days, so a picked day of 31 becomes 29.
        int days = daysIn(year, month);
        day = Math.min(day, days);
        // A new adapter per change, so the day wheel shows rows 1 to days and its row cache is
        // dropped.
        wvDay.setViewAdapter(new NumberAdapter(getContext(), 1, days));
        wvDay.setCurrentItem(day - 1);
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time so only the fields set below count; month minus 1 because
        // Calendar months start at 0, and getActualMaximum then gives 28 to 31.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Rows min to max, each a dialog_wheelview_item with its number. */
    private static class NumberAdapter implements WheelViewAdapter {
        private final Context context;
        private final int min;
        private final int max;

        NumberAdapter(Context context, int min, int max) {
            this.context = context;
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // Inclusive range, e.g. min 1 and max 12 give 12 rows.
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // The view passed in is reused when there is one, otherwise a row is inflated; parent
            // may be null, as WheelView passes it.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.dialog_wheelview_item, parent, false);
            TextView text = view.findViewById(R.id.tempValue);
            text.setText(String.valueOf(min + index));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(18);
            return view;
        }

        // The numbers never change, so no observer is kept.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // No blank row view is supplied.
            return null;
        }
    }
}
