/*
 * Shows a finished sport's time, distance and speed and draws its track on a map. onCreate reads
 * the intent through RecordActivity's extra keys and builds pathPoints either from a parcelled
 * LatLng list or from a point string. It then calls showTrack, which subclasses override to use
 * another map. The screenshot button goes through takeScreenShot, and showMessage takes its
 * dismiss listener from newDismissListener, which can also be overridden.
 */
package com.melrenia.heroband.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动轨迹 (谷歌地图): the track of a history record (point_data "lat,lng;...", distance in km) or
 * of the sport just finished (its points, distance in metres). LocusActivity shows it on AMap.
 */
public class GoogleLocusActivity extends Activity implements View.OnClickListener {
    List<LatLng> pathPoints;
    View rootLayout;
    View mapView;
    GoogleMap map;
    PolylineOptions polylineOptions = new PolylineOptions();
    Polyline polyline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locus);
        rootLayout = findViewById(R.id.locus_root);
        Intent intent = getIntent();
        String distance = intent.getStringExtra(RecordActivity.EXTRA_SPORT_DISTANCE);
        // A present list marks a sport just finished; its absence means a history record, and the
        // point string extra is then required.
        pathPoints = intent.getParcelableArrayListExtra(RecordActivity.EXTRA_SPORT_LATLNG_LIST);
        if (pathPoints == null) {
            pathPoints = new ArrayList<LatLng>();
            // Each ';' part must be 'lat,lng' with parseable numbers, or NumberFormatException
            // ends onCreate; a trailing ';' is harmless since split drops trailing empty parts.
            for (String point : intent.getStringExtra(RecordActivity.EXTRA_SPORT_POINT_DATE).split(";")) {
                String[] latLng = point.split(",");
                pathPoints.add(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
            }
        } else {
            // Metres to kilometres with two decimals, e.g. "1234.5" gives "1.23"; the distance
            // extra must then be numeric text.
            distance = LanguageUtil.formatDecimal(2, Float.valueOf(distance) / 1000);
        }
        ((TextView) findViewById(R.id.locus_time)).setText(intent.getStringExtra(RecordActivity.EXTRA_SPORT_TIME));
        ((TextView) findViewById(R.id.locus_distance)).setText(distance);
        ((TextView) findViewById(R.id.locus_speed)).setText(intent.getStringExtra(RecordActivity.EXTRA_SPORT_SPEED));
        // onClick ignores which view was tapped, so this button is the only one wired to it.
        findViewById(R.id.locus_screenshot).setOnClickListener(this);
        showTrack((ViewGroup) findViewById(R.id.locus_map));
    }

    void showTrack(ViewGroup mapLayout) {
        // The map view is built in code and added to the locus_map container; mapView is a plain
        // View field, which LocusActivity fills with its own map view.
        MapView googleMapView = new MapView(this);
        mapLayout.addView(googleMapView);
        mapView = googleMapView;
        map = googleMapView.getMap();
        new GoogleLocusMarkerHandler(this).sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        takeScreenShot();
    }

    void takeScreenShot() {
        // The snapshot arrives later through the callback, not as a return value.
        map.snapshot(new GoogleLocusScreenShotCallback(this));
    }

    // 权限提示框
    void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_prompt)).setMessage(message)
                .setPositiveButton(getString(R.string.dialog_yes), newDismissListener()).show();
    }

    DialogInterface.OnClickListener newDismissListener() {
        return new GoogleLocusDismissListener(this);
    }
}
