package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK's BitmapDescriptorFactory. */
public class BitmapDescriptorFactory {
    /**
     * Unlike the SDK, which throws until the maps are initialized, this works at any time.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
