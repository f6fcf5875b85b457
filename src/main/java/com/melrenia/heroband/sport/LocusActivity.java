/*
 * Draws the same track on AMap. showTrack converts the Google points, adds the line and start and
 * end markers and centres the camera. Screenshots and the dialog dismiss listener go through AMap
 * counterparts. The base class's map field stays null here, and takeScreenShot, its only user, is
 * overridden.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.melrenia.heroband.R;

/**
 * 运动轨迹 (高德地图): GoogleLocusActivity's screen with the track drawn on AMap.
 */
public class LocusActivity extends GoogleLocusActivity {
    AMap aMap;

    @Override
    void showTrack(ViewGroup mapLayout) {
        MapView aMapView = new MapView(this);
        mapLayout.addView(aMapView);
        mapView = aMapView;
        aMap = aMapView.getMap();
        PolylineOptions options = new PolylineOptions();
        // pathPoints holds Google LatLng values, so each one is copied into an AMap LatLng with
        // the same latitude and longitude.
        for (com.google.android.gms.maps.model.LatLng latLng : pathPoints) {
            options.add(new LatLng(latLng.latitude, latLng.longitude));
        }
        // Needs at least one point; with exactly one, start and end are the same point.
        LatLng start = options.points.get(0);
        LatLng end = options.points.get(options.points.size() - 1);
        aMap.addPolyline(options);
        aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.my_sport_start)));
        aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.my_sport_end)));
        // Centres on the midpoint of start and end, not of the whole track, at zoom 16; start
        // (30.0, 120.0) and end (30.2, 120.4) give (30.1, 120.2).
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2), 16F));
    }

    @Override
    void takeScreenShot() {
        aMap.getMapScreenShot(new LocusScreenShotListener(this));
    }

    @Override
    DialogInterface.OnClickListener newDismissListener() {
        return new LocusDismissListener(this);
    }
}
