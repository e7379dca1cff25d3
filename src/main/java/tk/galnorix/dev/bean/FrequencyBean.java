package tk.galnorix.dev.bean;

/**
 * A locate interval in minutes with the battery life it gives, in hours.
 */
public class FrequencyBean {
    private int minute;
    private String hour;

    public FrequencyBean(int minute, String hour) {
        this.minute = minute;
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getHour() {
        return hour;
    }
}
