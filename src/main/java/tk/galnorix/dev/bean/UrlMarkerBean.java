/*
 * Pairs a url and an online flag with one AMap marker and one Google Maps marker, held in separate
 * fields; either marker may be null.
 */
package tk.galnorix.dev.bean;

import com.amap.api.maps.model.Marker;

public class UrlMarkerBean {

    /**
     * online is a boxed Boolean that starts as null, so unboxing isOnline() in a condition throws
     * until setOnline has stored a value.
     */
    private Boolean online;

    private String url;
    private Marker gdMarker;
    private com.google.android.gms.maps.model.Marker googleMarker;

    public Boolean isOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Marker getGdMarker() {
        return gdMarker;
    }

    public void setGdMarker(Marker gdMarker) {
        this.gdMarker = gdMarker;
    }

    public com.google.android.gms.maps.model.Marker getGoogleMarker() {
        return googleMarker;
    }

    public void setGoogleMarker(com.google.android.gms.maps.model.Marker googleMarker) {
        this.googleMarker = googleMarker;
    }
}
