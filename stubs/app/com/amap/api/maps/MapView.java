package com.amap.api.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the AMap SDK's map view: an empty view holding its AMap. */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }
}
