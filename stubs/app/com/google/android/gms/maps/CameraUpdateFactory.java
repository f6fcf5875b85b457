package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Google Maps SDK's CameraUpdateFactory. */
public class CameraUpdateFactory {
    /**
     * Unlike the Google Maps SDK, which throws until the maps are initialized, this works at any
     * time.
     */
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
