package tk.galnorix.dev.bean;

/**
 * One body temperature reading (health/get-day-temperature). The flag keeps the is-prefix of the
 * JSON key, as in HealthBloodBean.
 */
public class TemperatureRecordBean {
    private String temperature;
    private long createTime;
    private boolean isTemperatureAbnormal;

    public String getTemperature() {
        return temperature;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isIsTemperatureAbnormal() {
        return isTemperatureAbnormal;
    }
}
