/*
 * Row model that can carry heart and blood readings, temperature, running, rope skipping, steps
 * and sleep in one object, all as Strings, with viewType and dataType as ints alongside them. Each
 * private field has a plain accessor pair that stores and returns the value unchanged. Nothing
 * here fills one group from another or checks that the fields of a group are set together, so any
 * group the caller never sets stays null.
 */
package tk.galnorix.dev.bean;

public class HealthData {
    /**
     * Plain int with no constants defined in this class; an unset value reads 0, which callers
     * cannot tell apart from an explicit 0.
     */
    private int viewType;
    private int dataType;
    /**
     * Date for the heart and blood readings, held as text; temperature, steps and sleep carry
     * their own date or time fields, so one object may hold values from different days.
     */
    private String healthDate;
    /**
     * 心率
     */
    private String hrate;
    /**
     * 高压
     */
    private String hpres;
    /**
     * 低压
     */
    private String lpres;
    /**
     * 血氧
     */
    private String boxy;
    /**
     * 体温
     */
    private String temperature;
    /**
     * Kept separate from healthDate, so temperature can carry its own date text.
     */
    private String temperatureDate;
    /**
     * 跑步公里
     */
    private String run;
    /**
     * 跑步时间
     */
    private String runTime;

    /**
     * 跳绳次数
     */
    private String ropeNum;
    /**
     * 跳绳时间
     */
    private String ropeTime;

    /**
     * 步数
     */
    private String step;
    /**
     * 目标步数
     */
    private String stepTarget;
    /**
     * 步数时间
     */
    private String stepTime;

    /**
     * 睡眠时间
     */
    private String sleepDate;
    /**
     * 睡眠时长
     */
    private String sleepMinute;
    /**
     * 睡眠开始
     */
    private String sleepBegin;
    /**
     * 睡眠结束
     */
    private String sleepEnd;


    /**
     * Returns the stored text as it is; converting it to a number is up to the caller, and a null
     * or empty value passes straight through.
     */
    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Step count and target are separate Strings, so any progress ratio must parse both and guard
     * against a zero or empty target.
     */
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    public String getStepTime() {
        return stepTime;
    }

    public void setStepTime(String stepTime) {
        this.stepTime = stepTime;
    }

    public String getRopeNum() {
        return ropeNum;
    }

    public void setRopeNum(String ropeNum) {
        this.ropeNum = ropeNum;
    }

    public String getRopeTime() {
        return ropeTime;
    }

    public void setRopeTime(String ropeTime) {
        this.ropeTime = ropeTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperatureDate() {
        return temperatureDate;
    }

    public void setTemperatureDate(String temperatureDate) {
        this.temperatureDate = temperatureDate;
    }

    public String getHrate() {
        return hrate;
    }

    public void setHrate(String hrate) {
        this.hrate = hrate;
    }

    public String getHpres() {
        return hpres;
    }

    public void setHpres(String hpres) {
        this.hpres = hpres;
    }

    public String getLpres() {
        return lpres;
    }

    public void setLpres(String lpres) {
        this.lpres = lpres;
    }

    public String getBoxy() {
        return boxy;
    }

    public void setBoxy(String boxy) {
        this.boxy = boxy;
    }

    public String getHealthDate() {
        return healthDate;
    }

    public void setHealthDate(String healthDate) {
        this.healthDate = healthDate;
    }

    /**
     * Sleep length is text, so any arithmetic with sleepBegin and sleepEnd requires the caller to
     * parse all three.
     */
    public String getSleepMinute() {
        return sleepMinute;
    }

    public void setSleepMinute(String sleepMinute) {
        this.sleepMinute = sleepMinute;
    }

    public String getSleepBegin() {
        return sleepBegin;
    }

    public void setSleepBegin(String sleepBegin) {
        this.sleepBegin = sleepBegin;
    }

    public String getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(String sleepEnd) {
        this.sleepEnd = sleepEnd;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }
}
