package tk.galnorix.dev.bean;

import java.util.List;

/**
 * One watch alarm from alarm/get-alarm (also cached: the field names are the JSON keys).
 */
public class AlarmClockBean {
    private int id;
    private String name;
    private boolean enable;
    private String alarmTime;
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

    public String getAlarmTime() {
        return alarmTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }
}
