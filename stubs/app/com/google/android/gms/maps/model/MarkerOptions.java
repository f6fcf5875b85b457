/*
 * Public fields hold position and icon.
 */
package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK's MarkerOptions. */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
