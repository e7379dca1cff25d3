// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): a tapped point of interest (none is drawn here to tap).
package com.amap.api.maps.model;

public final class Poi {
}
