/*
 * Plain holder for a place's coordinates, address text and type.
 */
package tk.galnorix.gat.maputil;

public class GooglePoiItem {
    public double latitude,longitude;
    public String address;
    public String type;
}
