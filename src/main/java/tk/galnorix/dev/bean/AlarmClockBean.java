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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }

    public void setPeriod(List<Integer> period) {
        this.period = period;
    }
}
