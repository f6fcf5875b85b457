package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's map (not served here): it keeps what is added to it and
 * snapshots its view; it draws no map. Names as the app calls them.
 */
public class GoogleMap {
    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public final List<Polyline> polylines = new ArrayList<Polyline>();
    public CameraUpdate camera;
    private final View view;

    GoogleMap(View view) {
        this.view = view;
    }

    public void a(MarkerOptions options) {
        markers.add(options);
    }

    public Polyline a(PolylineOptions options) {
        Polyline polyline = new Polyline(options.points);
        polylines.add(polyline);
        return polyline;
    }

    public void b(CameraUpdate update) {
        camera = update;
    }

    public void snapshot(SnapshotReadyCallback callback) {
        // The SDK hands the snapshot over later; here the callback runs before snapshot returns,
        // with the view drawn as it is.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
