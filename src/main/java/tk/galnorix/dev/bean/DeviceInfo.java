/*
 * Mutable bean holding one device's settings: schedules, volumes, modes, frequencies and several
 * on/off switches, keyed by id and imei. Each private field has a plain accessor pair with no
 * checks or conversion. Fields mix primitive and boxed types: the int and boolean fields default
 * to 0 and false and can never be null, while the Integer and Boolean fields start null and stay
 * null until set, which lets a caller tell an unset value from false or 0. Times and periods are
 * held as Strings in whatever format the caller supplies.
 */
package tk.galnorix.dev.bean;

public class DeviceInfo {
    /**
     * Boxed Integer, so null means no value was set; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer healthFrequency;
    /**
     * Boxed like healthFrequency, with the same null rule; locationFrequency below is a primitive
     * int and reads 0 when never set.
     */
    private Integer temperatureFrequency;
    private boolean alarm;
    private boolean autoSleep;
    /**
     * Held as text with no format check; nothing in this class compares it with endBootUp or
     * orders the two.
     */
    private String beginBootUp;
    private String beginSleep;
    /**
     * One of five Boolean fields (with bootUpStatus, keyBrd, lowBatLeftStatus and stranger) whose
     * is-getters return the boxed Boolean, so a condition such as if (info.isBluetooth()) throws
     * NullPointerException when the value was never set.
     */
    private Boolean bluetooth;
    private Boolean bootUpStatus;
    /**
     * Volumes are plain ints with no bounds check; any int, including a negative one, is stored as
     * given.
     */
    private int callVolume;
    /**
     * A String here, while several other beans in this package hold createTime as a long, so the
     * values are not interchangeable without conversion.
     */
    private String createTime;
    private boolean disturb;
    private String disturbInfo;
    private String endBootUp;
    private String endSleep;
    private int goOnMinute;
    private int id;
    private String imei;
    private Boolean keyBrd;
    private String language;
    private int locationFrequency;
    /**
     * Kept as a String, while lowBatLeftStatus is a nullable Boolean and lowBatWarn a primitive
     * boolean, so the three start as null, null and false.
     */
    private String lowBatLeft;
    private Boolean lowBatLeftStatus;
    private boolean lowBatWarn;
    private int modeMinute;
    private String modeTime;
    private String powerOff;
    private String powerOn;
    private String powerPeriod;
    private int remindVolume;
    /**
     * Plain int whose values are not defined in this class; an unset field reads 0, which cannot
     * be told apart from an explicit 0.
     */
    private int sceneMode;
    private Boolean stranger;
    private int targetStep;
    /**
     * Held as text and not parsed or validated here.
     */
    private String timezone;
    private int voiceVolume;
    private int workMode;

    public Integer getHealthFrequency() {
        return healthFrequency;
    }

    public void setHealthFrequency(Integer healthFrequency) {
        this.healthFrequency = healthFrequency;
    }

    public Integer getTemperatureFrequency() {
        return temperatureFrequency;
    }

    public void setTemperatureFrequency(Integer temperatureFrequency) {
        this.temperatureFrequency = temperatureFrequency;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isAutoSleep() {
        return autoSleep;
    }

    public void setAutoSleep(boolean autoSleep) {
        this.autoSleep = autoSleep;
    }

    public String getBeginBootUp() {
        return beginBootUp;
    }

    public void setBeginBootUp(String beginBootUp) {
        this.beginBootUp = beginBootUp;
    }

    public String getBeginSleep() {
        return beginSleep;
    }

    public void setBeginSleep(String beginSleep) {
        this.beginSleep = beginSleep;
    }

    /**
     * Returns the boxed value as stored; check for null before using it in a condition.
     */
    public Boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(Boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public Boolean isBootUpStatus() {
        return bootUpStatus;
    }

    public void setBootUpStatus(Boolean bootUpStatus) {
        this.bootUpStatus = bootUpStatus;
    }

    public int getCallVolume() {
        return callVolume;
    }

    public void setCallVolume(int callVolume) {
        this.callVolume = callVolume;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public void setDisturb(boolean disturb) {
        this.disturb = disturb;
    }

    public String getDisturbInfo() {
        return disturbInfo;
    }

    public void setDisturbInfo(String disturbInfo) {
        this.disturbInfo = disturbInfo;
    }

    public String getEndBootUp() {
        return endBootUp;
    }

    public void setEndBootUp(String endBootUp) {
        this.endBootUp = endBootUp;
    }

    public String getEndSleep() {
        return endSleep;
    }

    public void setEndSleep(String endSleep) {
        this.endSleep = endSleep;
    }

    public int getGoOnMinute() {
        return goOnMinute;
    }

    public void setGoOnMinute(int goOnMinute) {
        this.goOnMinute = goOnMinute;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Same null rule as isBluetooth: the getter hands back the stored Boolean, null included.
     */
    public Boolean isKeyBrd() {
        return keyBrd;
    }

    public void setKeyBrd(Boolean keyBrd) {
        this.keyBrd = keyBrd;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getLocationFrequency() {
        return locationFrequency;
    }

    public void setLocationFrequency(int locationFrequency) {
        this.locationFrequency = locationFrequency;
    }

    public String getLowBatLeft() {
        return lowBatLeft;
    }

    public void setLowBatLeft(String lowBatLeft) {
        this.lowBatLeft = lowBatLeft;
    }

    public Boolean isLowBatLeftStatus() {
        return lowBatLeftStatus;
    }

    public void setLowBatLeftStatus(Boolean lowBatLeftStatus) {
        this.lowBatLeftStatus = lowBatLeftStatus;
    }

    public boolean isLowBatWarn() {
        return lowBatWarn;
    }

    public void setLowBatWarn(boolean lowBatWarn) {
        this.lowBatWarn = lowBatWarn;
    }

    public int getModeMinute() {
        return modeMinute;
    }

    public void setModeMinute(int modeMinute) {
        this.modeMinute = modeMinute;
    }

    public String getModeTime() {
        return modeTime;
    }

    public void setModeTime(String modeTime) {
        this.modeTime = modeTime;
    }

    public String getPowerOff() {
        return powerOff;
    }

    public void setPowerOff(String powerOff) {
        this.powerOff = powerOff;
    }

    public String getPowerOn() {
        return powerOn;
    }

    public void setPowerOn(String powerOn) {
        this.powerOn = powerOn;
    }

    public String getPowerPeriod() {
        return powerPeriod;
    }

    public void setPowerPeriod(String powerPeriod) {
        this.powerPeriod = powerPeriod;
    }

    public int getRemindVolume() {
        return remindVolume;
    }

    public void setRemindVolume(int remindVolume) {
        this.remindVolume = remindVolume;
    }

    public int getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }

    public Boolean isStranger() {
        return stranger;
    }

    public void setStranger(Boolean stranger) {
        this.stranger = stranger;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getVoiceVolume() {
        return voiceVolume;
    }

    public void setVoiceVolume(int voiceVolume) {
        this.voiceVolume = voiceVolume;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }
}
