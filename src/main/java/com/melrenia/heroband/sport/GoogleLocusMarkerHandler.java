/*
 * On any message, passes every point of the activity's pathPoints to its polylineOptions; then, if
 * the map exists, hands the map start and end MarkerOptions with their icons, keeps the value
 * returned for the polyline options in activity.polyline, and supplies a camera update centred
 * between the path's ends.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrenia.heroband.R;

/**
 * 绘制轨迹-添加起点和终点标签
 * Create Google Marker
 */
class GoogleLocusMarkerHandler extends Handler {
    final GoogleLocusActivity activity;

    GoogleLocusMarkerHandler(GoogleLocusActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        for (LatLng latLng : activity.pathPoints) {
            System.out.println("运动轨迹 = X = "+latLng.latitude+"  Y = "+latLng.longitude);
            activity.polylineOptions.a(latLng);
        }

        // 刷新标签
        LatLng startMarkerPoint = activity.pathPoints.get(0);
        LatLng endMarkerPoint = activity.pathPoints.get(activity.pathPoints.size() - 1);

        // When map is null only a log line is written, though the points were already handed to
        // polylineOptions above.
        if (activity.map != null) {
            MarkerOptions startMarkerOptions = new MarkerOptions();
            startMarkerOptions.position(startMarkerPoint);

            startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_sport_start));
            activity.map.a(startMarkerOptions);

            MarkerOptions endMarkerOptions = new MarkerOptions();
            endMarkerOptions.position(endMarkerPoint);

            endMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_sport_end));
            activity.map.a(endMarkerOptions);

            activity.polyline = activity.map.a(activity.polylineOptions);
            // The target is the midpoint of the two ends, e.g. start (30.0, 120.0) and end (30.2,
            // 120.4) give (30.1, 120.2), at zoom 16.
            LatLng targetCameraPoint = new LatLng((startMarkerPoint.latitude + endMarkerPoint.latitude) / 2, (startMarkerPoint.longitude + endMarkerPoint.longitude) / 2);
            activity.map.b(CameraUpdateFactory.newLatLngZoom(targetCameraPoint, 16F));
            System.out.println("运动轨迹 不等于空");
        }else {
            System.out.println("运动轨迹 等于空了");
        }
    }
}
