/*
 * Holds one power timer. Only the name, the enable flag and the two times have setters, so an edit
 * changes those while the id and the repeat days stay as parsed.
 */
package tk.galnorix.dev.bean;

import java.util.List;

/**
 * One power-on/power-off timer of the watch (bootup/get-boot-off; also cached).
 */
public class BootTimerBean {
    private int id;
    private String name;
    private boolean enable;
    /**
     * Both times are kept as plain strings; this class does not check their format or their order.
     */
    private String powerupTime;
    private String shutdownTime;
    private List<Integer> period;

    public int getId() {
        return id;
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

    public String getPowerupTime() {
        return powerupTime;
    }

    public void setPowerupTime(String powerupTime) {
        this.powerupTime = powerupTime;
    }

    public String getShutdownTime() {
        return shutdownTime;
    }

    public void setShutdownTime(String shutdownTime) {
        this.shutdownTime = shutdownTime;
    }

    public List<Integer> getPeriod() {
        return period;
    }
}
