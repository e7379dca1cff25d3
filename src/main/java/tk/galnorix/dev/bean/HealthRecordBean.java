/*
 * Bean of averaged health values, each a String, with date fields for the main readings,
 * temperature and sleep; the accessors store and return values unchanged.
 */
package tk.galnorix.dev.bean;

public class HealthRecordBean{

    /**
     * Averages arrive as text, so the caller shows or parses them; this class computes nothing
     * from them.
     */
    private String avgHrate;
    private String avgHpres;
    private String avgLpres;
    private String avgBoxy;
    private String temperatureDate;
    private String avgTemperature;

    private String sleepDate;
    private String sleepMinute;

    public String getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(String sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public String getAvgTemperature() {
        return avgTemperature;
    }

    public void setAvgTemperature(String avgTemperature) {
        this.avgTemperature = avgTemperature;
    }
    /**
     * Paired with avgTemperature; nothing here requires the two to be set together.
     */
    public String getTemperatureDate() {
        return temperatureDate;
    }


    public void setTemperatureDate(String temperatureDate) {
        this.temperatureDate = temperatureDate;
    }


    /**
     * Declared after several methods, but it is an ordinary instance field like the others; where
     * it is declared has no effect on behaviour.
     */
    private String healthDate;

    public String getAvgHrate() {
        return avgHrate;
    }

    public void setAvgHrate(String avgHrate) {
        this.avgHrate = avgHrate;
    }

    public String getAvgHpres() {
        return avgHpres;
    }

    public void setAvgHpres(String avgHpres) {
        this.avgHpres = avgHpres;
    }

    public String getAvgLpres() {
        return avgLpres;
    }

    public void setAvgLpres(String avgLpres) {
        this.avgLpres = avgLpres;
    }

    public String getAvgBoxy() {
        return avgBoxy;
    }

    public void setAvgBoxy(String avgBoxy) {
        this.avgBoxy = avgBoxy;
    }

    public String getHealthDate() {
        return healthDate;
    }

    public void setHealthDate(String healthDate) {
        this.healthDate = healthDate;
    }
}
