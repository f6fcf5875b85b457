/*
 * Runs the GPS sport screens under Robolectric, advancing the main looper's clock by hand and
 * injecting GPS fixes through the shadow LocationManager. runSport grants location, enables GPS,
 * waits out the start countdown, feeds a track, finishes the sport and returns the screen showing
 * its result. The tests then check the stored GpsSportRecord, the track screens
 * (GoogleLocusActivity or the AMap LocusActivity), pause and lock, the GPS and permission prompts,
 * picture saving and RestrictedArea. Most steps take effect only after idle, so each assertion
 * follows an idle call.
 */
package com.melrenia.heroband.sport;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.database.GpsSportRecordDao;
import com.melrenia.heroband.tables.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GpsSportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);

    /**
     * Advances the main looper's clock and runs every task due within that many seconds; 0 runs
     * only what is due now.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void locate(double lat, double lng) {
        // Each fix is stamped with the current wall-clock and elapsed-realtime values, then gets 1
        // s of looper time to be handled.
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        idle(1);
    }

    /**
     * Clicks a button on the most recent dialog, then runs the tasks that the click posts.
     */
    private void clickDialog(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle(0);
    }

    /** Runs a sport on the screen and finishes it; returns the screen. */
    private GoogleGpsSportActivity runSport(Class<? extends GoogleGpsSportActivity> screen, double... track) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, true);
        GoogleGpsSportActivity activity = Robolectric.buildActivity(screen).setup().get();
        TextView countdown = (TextView) activity.findViewById(R.id.sport_countdown_text);
        // Steps the countdown one second at a time. The assert inside requires that "Go" appears
        // only once countdownValue has reached -1.
        while (!activity.isStarted) {
            assertFalse(countdown.getText().toString().equals("Go") && activity.countdownValue != -1);
            idle(1);
        }
        assertEquals("Go", countdown.getText().toString());
        // track holds latitude/longitude pairs; an odd count fails with an
        // ArrayIndexOutOfBoundsException at track[i + 1].
        for (int i = 0; i < track.length; i += 2) {
            locate(track[i], track[i + 1]);
        }
        // Finishing takes two clicks a second apart, and the result layout must be visible 3 s
        // later.
        activity.findViewById(R.id.sport_finish).performClick();
        idle(1);
        activity.findViewById(R.id.sport_finish).performClick();
        idle(3);
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        return activity;
    }

    @Test
    public void sportTracksTimesStoresAndOpensTrack() {
        PrefsUtil.putString(app, "uid", "u1");
        GoogleGpsSportActivity activity = runSport(GoogleGpsSportActivity.class, 30.0, 120.0, 30.001, 120.0);
        String shown = activity.timeText.getText().toString();
        // Two more seconds after finishing must not change the shown time.
        idle(2);
        assertEquals(shown, activity.timeText.getText().toString());
        // The two fixes differ by 0.001 degree of latitude, about 111 m, which is shown as "0.11"
        // km.
        assertEquals("0.11", ((TextView) activity.findViewById(R.id.sport_distance_text)).getText().toString());
        assertEquals(2, activity.latLngList.size());
        assertEquals(1, new GpsSportRecordDao(app).queryByUid("u1").size());
        GpsSportRecord record = new GpsSportRecordDao(app).queryByUid("u1").get(0);
        assertEquals(shown, record.sport_time);
        // Points are stored as one "lat,lng;" entry per fix, in the order received.
        assertEquals("30.0,120.0;30.001,120.0;", record.point_data);

        // Accepting the result dialog opens GoogleLocusActivity and finishes the sport screen. The
        // track screen built from that intent repeats the distance and draws two markers and a
        // two-point line.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleLocusActivity.class.getName(), track.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        GoogleLocusActivity locus = Robolectric.buildActivity(GoogleLocusActivity.class, track).setup().get();
        assertEquals("0.11", ((TextView) locus.findViewById(R.id.locus_distance)).getText().toString());
        assertEquals(2, locus.map.markers.size());
        assertEquals(2, locus.polyline.points.size());
    }

    @Test
    public void pauseStopsTimerAndLockBlocksTouches() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Only permission is granted here; 5 s of looper time is enough for the countdown to end.
        GoogleGpsSportActivity activity = Robolectric.buildActivity(GoogleGpsSportActivity.class).setup().get();
        idle(5);
        assertTrue(activity.isStarted);
        activity.findViewById(R.id.sport_pause).performClick();
        int paused = activity.elapsedSeconds;
        idle(5);
        // While paused, the shown time stays at formatTime of the paused seconds, which takes
        // milliseconds.
        assertEquals(activity.formatTime(paused * 1000), activity.timeText.getText().toString());
        activity.findViewById(R.id.sport_pause).performClick();
        idle(2);
        assertTrue(activity.elapsedSeconds > paused);
        activity.findViewById(R.id.sport_lock).performClick();
        // Once locked, touches on the lock layout are consumed.
        assertTrue(activity.findViewById(R.id.sport_lock_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void fragmentAsksForGpsAndLocatesWithPermissionOnly() {
        // With GPS off, opening the screen shows a prompt, and accepting it opens the location
        // settings.
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, false);
        GoogleGpsSportActivity activity = Robolectric.buildActivity(GoogleGpsSportActivity.class).setup().get();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        GoogleGpsSportFragment fragment = (GoogleGpsSportFragment) activity.getFragmentManager().findFragmentById(R.id.sport_fragment);
        idle(3);
        // Without location permission, no message 1 is queued on locationTestHandler after 3 s. A
        // location permission dialog is shown, and its OK closes it.
        assertFalse(fragment.locationTestHandler.hasMessages(1));
        AlertDialog permission = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(0);
        assertEquals(app.getString(R.string.gps_location_permission), shadowOf(permission).getMessage());
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(permission.isShowing());

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // With permission granted, declining the GPS prompt starts nothing, and message 1 stays
        // pending until a fix arrives.
        activity = Robolectric.buildActivity(GpsSportActivity.class).setup().get();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        fragment = (GoogleGpsSportFragment) activity.getFragmentManager().findFragmentById(R.id.sport_fragment);
        idle(2);
        assertTrue(fragment.locationTestHandler.hasMessages(1));
        locate(30.0, 120.0);
        idle(2);
        // An incoming fix removes the pending message 1.
        assertFalse(fragment.locationTestHandler.hasMessages(1));
    }

    @Test
    public void historyRecordShowsTrackAndSavesPicture() {
        // the extras RecordActivity's list sends for a stored record
        Intent intent = new Intent(app, GoogleLocusActivity.class).putExtra(RecordActivity.EXTRA_SPORT_TIME, "0:10:30")
                .putExtra(RecordActivity.EXTRA_SPORT_DISTANCE, "1.05").putExtra(RecordActivity.EXTRA_SPORT_SPEED, "6.00")
                .putExtra(RecordActivity.EXTRA_SPORT_POINT_DATE, "30.0,120.0;30.1,120.2;30.2,120.4;");
        // The extras mirror a stored record: time, distance, speed and a "lat,lng;" point string
        // with three points.
        GoogleLocusActivity locus = Robolectric.buildActivity(GoogleLocusActivity.class, intent).setup().get();
        idle(0);
        assertEquals("0:10:30", ((TextView) locus.findViewById(R.id.locus_time)).getText().toString());
        assertEquals("1.05", ((TextView) locus.findViewById(R.id.locus_distance)).getText().toString());
        // The second marker carries the my_sport_end icon, the line holds all three points, and
        // the camera is centred on latitude 30.1.
        assertEquals(R.drawable.my_sport_end, locus.map.markers.get(1).icon.resourceId);
        assertEquals(3, locus.polyline.points.size());
        assertEquals(30.1, locus.map.camera.target.latitude, 1e-9);

        locus.findViewById(R.id.locus_screenshot).performClick();
        // Without storage permission the screenshot asks with setting_dialog_storage. Once
        // permission is granted, a second click writes exactly one file to the public Pictures
        // directory.
        assertEquals(app.getString(R.string.setting_dialog_storage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        locus.findViewById(R.id.locus_screenshot).performClick();
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void amapSportOpensAmapTrackOrJustCloses() {
        // With a one-point track on the AMap screen, accepting the result closes it without
        // opening a track screen.
        GoogleGpsSportActivity activity = runSport(GpsSportActivity.class, 30.0, 120.0);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With two points, the lock consumes touches and accepting the result opens the AMap
        // LocusActivity, which draws two markers and a single two-point polyline.
        activity = runSport(GpsSportActivity.class, 30.0, 120.0, 30.0, 120.001);
        activity.findViewById(R.id.sport_lock).performClick();
        assertTrue(activity.findViewById(R.id.sport_lock_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        LocusActivity locus = Robolectric.buildActivity(LocusActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(2, locus.aMap.markers.size());
        assertEquals(2, locus.aMap.polylines.get(0).points.size());
        // Taking a screenshot without storage permission shows the storage prompt, and OK
        // dismisses it.
        locus.findViewById(R.id.locus_screenshot).performClick();
        assertEquals(app.getString(R.string.setting_dialog_storage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void restrictedInBoxesButNotExcludedOnes() {
        // Three pinned coordinates: only the first must count as restricted.
        assertTrue(RestrictedArea.isRestricted(42.8899, 96.33));
        assertFalse(RestrictedArea.isRestricted(22.284, 101.8652));
        assertFalse(RestrictedArea.isRestricted(10, 10));
    }
}
