package tk.galnorix.dev.bean;

import java.util.List;

/**
 * One time range in which an app on the watch may run (app-status/detail).
 */
public class AppManageTimeBean {
    private int id;
    private boolean enable;
    private String startTime;
    private String endTime;
    private List<Integer> period;

    public int getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }
}
