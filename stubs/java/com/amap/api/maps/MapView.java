// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): an empty view that owns an AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map.attach(this);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        // Nothing is drawn here, so there is no drawing to start again.
    }

    public void onPause() {
        // Nothing is drawn here, so there is no drawing to stop.
    }

    public AMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.clear();
    }
}
