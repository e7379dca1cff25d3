// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): a change of the camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    private final CameraPosition position;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(CameraPosition position, float zoom, float zoomBy) {
        this.position = position;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition current, float minZoom, float maxZoom) {
        CameraPosition next = position != null ? position
                : new CameraPosition(current.target, Float.isNaN(zoom) ? current.zoom + zoomBy : zoom, current.tilt, current.bearing);
        float clamped = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        return clamped == next.zoom ? next : new CameraPosition(next.target, clamped, next.tilt, next.bearing);
    }
}
