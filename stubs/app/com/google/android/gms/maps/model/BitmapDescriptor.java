package com.google.android.gms.maps.model;

/** Stand-in for the Google Maps SDK's BitmapDescriptor: the resource it shows. */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
