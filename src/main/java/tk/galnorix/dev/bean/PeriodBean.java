package tk.galnorix.dev.bean;

/**
 * A weekday (1 = Monday ... 7 = Sunday) with its label, selectable in the repeat pickers.
 */
public class PeriodBean {
    private int period;
    private String week;
    private boolean select;

    public PeriodBean(int period, String week) {
        this.period = period;
        this.week = week;
    }

    public int getPeriod() {
        return period;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
