// Stand-in for the AMap search SDK (a remote geocoding service): an address and its parts.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;
    private String city;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    // The addresses given here carry only the city and the whole address; the finer parts are unknown.
    public String getDistrict() {
        return null;
    }

    public String getTownship() {
        return null;
    }

    public String getBuilding() {
        return null;
    }
}
