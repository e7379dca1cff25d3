/*
 * Sleep summary kept entirely as public strings with no accessors, so callers read, write and
 * parse each value themselves.
 */
package tk.galnorix.dev.bean;

/**
 * 睡眠汇总
 */
public class SleepRecord {
    public String totalDeep;                   //深睡总时间
    public String totalLight;                  //浅睡总时间
    public String lastSleepBegin;              //当时睡眠时间
    public String lastSleepEnd;                //当时醒来时间
    public String lastSleepMinute;             //当时睡眠时间（分钟）
    public String lastDateTime;                //最后一次的历史睡眠时间
}
