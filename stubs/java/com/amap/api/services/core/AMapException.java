// Stand-in for the AMap search SDK (a remote geocoding service): its checked error.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
