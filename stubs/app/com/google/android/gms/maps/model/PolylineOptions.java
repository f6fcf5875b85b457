package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Maps SDK's PolylineOptions; a(point) = add. */
public class PolylineOptions {
    public final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions a(LatLng point) {
        points.add(point);
        return this;
    }
}
