/*
 * Runs the GPS part of the sport screen. Once the view exists it asks the user to turn GPS on when
 * the provider is off, then posts a permission check to locationTestHandler. startLocating
 * subscribes to GPS updates and sends a message to the same handler. Every location goes straight
 * to the hosting GoogleGpsSportActivity, and onDestroy unsubscribes. isStopped turns true on the
 * first location or on destroy.
 */
package com.melrenia.heroband.sport;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.GpsUtils;

/**
 * 运动页面的定位部分: locates with the GPS provider and hands each fix to the sport screen.
 */
public class GoogleGpsSportFragment extends Fragment implements LocationListener {
    /**
     * Set true by the first location update and by onDestroy; nothing in this class sets it back
     * to false.
     */
    boolean isStopped;
    ImageView locationImage;
    Animation pulseAnimation;
    Handler locationTestHandler = new GpsSportLocationTestHandler(this);
    private LocationManager locationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gps_sport, container, false);
        locationImage = (ImageView) view.findViewById(R.id.location_image);
        // Fades from full to 20% opacity over one second; it is built here but not started in this
        // class.
        pulseAnimation = new AlphaAnimation(1F, 0.2F);
        pulseAnimation.setDuration(1000L);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the dialog depends on the GPS switch; the permission runnable below is posted
        // either way.
        if (!GpsUtils.isGpsEnabled(getActivity())) {
            showGpsDialog(new GoogleGpsFragmentLocationSettingsListener(this), new GoogleGpsFragmentDismissListener(this));
        }
        // post queues the runnable on the handler instead of running it inside onViewCreated.
        locationTestHandler.post(new GpsSportPermissionRunnable(this));
    }

    // 弹出未打开GPS的提示框
    void showGpsDialog(DialogInterface.OnClickListener settingsListener, DialogInterface.OnClickListener dismissListener) {
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.open_gps))
                .setPositiveButton(getString(R.string.dialog_yes), settingsListener)
                .setNegativeButton(getString(R.string.dialog_no), dismissListener).show();
    }

    /**
     * No permission check here: callers must already hold location permission, or
     * requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    void startLocating() {
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // At most one update a second with no minimum distance, so updates keep coming while the
        // user stands still.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0F, this);
        locationTestHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The cast on the next line requires the host to be a GoogleGpsSportActivity or a subclass
        // such as GpsSportActivity.
        isStopped = true;
        ((GoogleGpsSportActivity) getActivity()).onLocation(location);
    }

    @Override
    public void onDestroy() {
        isStopped = true;
        // locationManager stays null when startLocating never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
