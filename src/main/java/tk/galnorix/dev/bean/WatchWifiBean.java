package tk.galnorix.dev.bean;

/**
 * A Wi-Fi network saved on or seen by the watch (wifi/list, push 9053); select is local.
 */
public class WatchWifiBean {
    private int id;
    private String name;
    private int single;
    private int wifiStatus;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSingle() {
        return single;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
