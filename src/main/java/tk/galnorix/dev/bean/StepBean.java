package tk.galnorix.dev.bean;

/**
 * 测量步数返回参数
 */
public class StepBean {
    /**
     * Fields default to 0, so an unfilled result reads as zero.
     */
    public int step;          //步数
    public double kcal;       //千卡
    public double distance;   //距离
}
