/*
 * Serializable bean for one fence definition with public fields, plus two small nested value types
 * whose toString builds JSON-style text by string concatenation.
 */
package tk.galnorix.dev.bean;

import java.io.Serializable;

public class FenceBean implements Serializable {

    public String points;
    public int radius;
    public String name;
    public String createTime;
    public boolean status;
    public int studentId;
    public int id;
    public int fenceShape;
    public boolean inStatus;
    public boolean outStatus;
    public String inTimeRegion;
    public String outTimeRegion;
    public int[] inPeriod;
    public int[] outPeriod;

    public static class TimeRegion {
        /**
         * The defaults cover the whole day, so a new TimeRegion spans 00:00 to 23:59 until
         * changed; toString inserts both values as they are, giving {"startTime":00:00,
         * "endTime":23:59}.
         */
        public String startTime = "00:00";
        public String endTime = "23:59";

        @Override
        public String toString() {
            return "{\"startTime\":" + startTime + ", \"endTime\":" + endTime + "}";
        }
    }

    public static class LatLng {
        public double lat;
        public double lng;

        public LatLng() {

        }

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        /**
         * Copies latitude and longitude from the map library's LatLng; with lat 39.9 and lng
         * 116.4, toString then prints {"lat":39.9, "lng":116.4}.
         */
        public LatLng(com.amap.api.maps.model.LatLng latLng) {
            this.lat = latLng.latitude;
            this.lng = latLng.longitude;
        }

        @Override
        public String toString() {
            return "{\"lat\":" + lat + ", \"lng\":" + lng + "}";
        }
    }
}
