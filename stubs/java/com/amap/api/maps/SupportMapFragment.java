// Stand-in for the AMap 3D map SDK (a renderer, not runnable here): a fragment whose empty view owns
// an AMap; the map exists from the start, as getMap() is read before the view is made.
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        map.attach(view);
        return view;
    }

    public AMap getMap() {
        return map;
    }
}
