package com.amap.api.maps.model;

/** Stand-in for the AMap SDK's BitmapDescriptor: the resource it shows. */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
