/*
 * Mutable holder of one network's MAC, name and signal.
 */
package tk.galnorix.dev.bean;

/**
 * A Wi-Fi network the phone sees, uploaded to help locate the watch.
 */
public class LocateWifiBean {
    private String mac;
    private String name;
    private int signal;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example LocateWifiBean{mac='aa', name='home', signal=40}.
        return "LocateWifiBean{mac='" + mac + "', name='" + name + "', signal=" + signal + "}";
    }
}
