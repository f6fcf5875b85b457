package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Google Maps SDK's Polyline: the points it was drawn with. */
public class Polyline {
    public final List<LatLng> points;

    public Polyline(List<LatLng> points) {
        this.points = new ArrayList<LatLng>(points);
    }
}
