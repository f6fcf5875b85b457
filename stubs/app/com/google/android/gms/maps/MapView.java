package com.google.android.gms.maps;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Google Maps SDK's map view: an empty view holding its GoogleMap. */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
    }

    public GoogleMap getMap() {
        return map;
    }
}
