/*
 * Holds one do-not-disturb range. Only the enable flag and the start and end times have setters;
 * the id, name and repeat days stay as parsed.
 */
package tk.galnorix.dev.bean;

import java.util.List;

/**
 * One class-time do-not-disturb range (disturb/get-disturb; also cached).
 */
public class ClassDisableBean {
    private int id;
    private String name;
    private boolean enable;
    /**
     * Start and end are plain strings; nothing here checks that the start comes before the end.
     */
    private String startTime;
    private String endTime;
    private List<Integer> period;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }
}
