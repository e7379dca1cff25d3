/*
 * Immutable holder for a Wi-Fi network name and password, set once in the constructor and read
 * through getters; toString prints both values.
 */
package com.bradator.lpad.model;

public class WifiSetting {

    private final String ssid;

    private final String password;

    public WifiSetting(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public String toString() {
        return "WifiSetting{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
