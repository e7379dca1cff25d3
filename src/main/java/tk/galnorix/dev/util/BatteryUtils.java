/*
 * Estimates a device's remaining battery time from its OS type, battery capacity, location-report
 * frequency and current charge rate. calAvailableTime maps the OS and frequency to a consumption
 * figure and a factor from the constant tables. It combines them as sqrt(capacity² + consumption²)
 * × factor × rate and rounds the result to one decimal place. BatteryConfig and staticInfo hold a
 * keyed configuration record alongside this calculation.
 */
package tk.galnorix.dev.util;

import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.HashMap;

public class BatteryUtils {
    public static final String ANDROID="ADOS";
    public static final String RTOS="RTOS";
    public static final int frequency_10=10;
    public static final int frequency_30=30;
    public static final int frequency_60=60;
    /**
     * Frequency values are the only switch cases; any other frequency falls through to the 1440
     * consumption and factor.
     */
    public static final int frequency_1440=1440;

    public static final  int  android_resume_10=18;
    public static final  int  android_resume_30=12;
    public static final  int  android_resume_60=10;
    public static final  int  android_resume_1440=8;

    public static final int rtos_resume_10=14;
    public static final int rtos_resume_30=9;
    public static final int rtos_resume_60=7;
    public static final int rtos_resume_1440=5;



    public static final float attenuation=0.000273f;

    public static final  float  android_factor_10=0.056f;
    public static final  float  android_factor_30=0.083f;
    public static final  float  android_factor_60=0.1f;
    public static final  float  android_factor_1440=0.125f;

    public static final float rtos_factor_10=0.071f;
    public static final float rtos_factor_30=0.111f;
    public static final float rtos_factor_60=0.143f;
    public static final float rtos_factor_1440=0.2f;

    public static final  int TOTAL_POWER_DEFAULT=750;  //电池容量



    static class BatteryConfig{
        public BatteryConfig(String OS, int total_power, int locate_frequency, int consumption_power, float power_factor) {
            // The key is a plain concatenation, for example "RTOS" + 500 + 10 gives "RTOS50010",
            // so distinct inputs could in principle produce the same key.
            this.key=OS+total_power+locate_frequency;
            this.OS=OS;
            this.totalPower=total_power;
            this.locateFrequency=locate_frequency;
            this.consumption=consumption_power;
            this.factor=power_factor;
        }
        String key;
        String OS;
        int totalPower;
        int locateFrequency;
        int consumption;
        float factor;

    }

    public static final HashMap<String,BatteryConfig> staticInfo=new HashMap<>();

    static {
        new BatteryConfig(RTOS,500,10,36,0.07f);
    }


    /**
     *  根据当前硬件配置计算与之配合的剩余电量
     */
    public static String calAvailableTime(String OS, int totalPower,int locateFrequency, double rate){
        int consumption;
        float factor;
        // Any OS string other than "ADOS" takes the RTOS branch; a null OS throws a
        // NullPointerException here.
        boolean isAndroid=OS.equals(ANDROID);
        if(isAndroid){
            switch (locateFrequency){
                case frequency_10:
                    consumption=android_resume_10;
                    factor=android_factor_10;
                    break;
                case frequency_30:
                    consumption=android_resume_30;
                    factor=android_factor_30;
                    break;
                case frequency_60:
                    consumption=android_resume_60;
                    factor=android_factor_60;
                    break;
                default:
                    consumption=android_resume_1440;
                    factor=android_factor_1440;
                    break;
            }
        }else{
            switch (locateFrequency){
                case frequency_10:
                    consumption=rtos_resume_10;
                    factor=rtos_factor_10;
                    break;
                case frequency_30:
                    consumption=rtos_resume_30;
                    factor=rtos_factor_30;
                    break;
                case frequency_60:
                    consumption=rtos_resume_60;
                    factor=rtos_factor_60;
                    break;
                default:
                    consumption=rtos_resume_1440;
                    factor=rtos_factor_1440;
                    break;
            }
        }

        Logger.d("频率"+locateFrequency+"容量："+totalPower+"功耗："+consumption+"系数："+factor+"剩余电量："+rate);
        System.out.println("频率"+locateFrequency+"容量："+totalPower+"功耗："+consumption+"系数："+factor+"剩余电量："+rate);


        // Capacity dominates this hypotenuse: with 750 and consumption 18, sqrt(562500 + 324) ≈
        // 750.216.
        double available= Math.sqrt(totalPower * totalPower + consumption * consumption);
        DecimalFormat numberFormat=new DecimalFormat("#.0");
        // The value is rounded to one decimal twice, by Math.round over tenths and again by the
        // pattern. For example, ADOS at 750 capacity, frequency 10 and rate 0.5 gives 750.216 ×
        // 0.056 × 0.5 ≈ 21.006, which becomes "21.0". The pattern "#.0" prints no leading zero, so
        // 0.5 becomes ".5".
        return numberFormat.format(Math.round(available*factor*rate*10) / (double)10);
    }

}
