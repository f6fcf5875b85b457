/*
 * Runs a GPS workout with Google Maps. onCreate wires the views, adds GoogleGpsSportFragment once
 * and starts the countdown handler. startSport begins the one-second timer, and onLocation turns
 * each fix into distance, average speed and the track. Finish drives the progress handler, and
 * stopSport saves a record when there is a track. The three handlers and the listeners act on this
 * activity's package-visible fields. Pause, start and destroy keep the handler queues in step.
 */
package com.melrenia.heroband.sport;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.database.GpsSportRecordDao;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.LanguageUtil;
import com.melrenia.heroband.tables.PermissionUtils;
import com.melrenia.heroband.tables.PrefsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * GPS运动 (谷歌地图); GpsSportActivity runs the same flow for AMap.
 */
public class GoogleGpsSportActivity extends Activity implements View.OnClickListener {
    /**
     * These values feed the handler classes, which read and change them on this activity.
     */
    int countdownValue = 3;
    boolean isCancelled;
    boolean isFinished;
    boolean isPaused;
    boolean isStarted;
    /**
     * The count of timer ticks in seconds, advanced by the timer handler. Speed is computed from
     * it.
     */
    int elapsedSeconds;
    int progressValue;
    int maxProgress = 100;
    long progressDelay = 20L;
    double distance;   //运动距离 米
    List<LatLng> latLngList = new ArrayList<LatLng>();
    private Location lastLocation;
    private String startTime;
    TextView countdownText;
    TextView timeText;
    TextView speedText;
    private TextView distanceText;
    View progressLayout;
    View resultLayout;
    private View lockLayout;
    ProgressBar progressBar;
    Handler countdownHandler = new GoogleCountdownHandler(this);
    Handler timerHandler = new GoogleTimerHandler(this);
    Handler progressHandler = new GoogleProgressHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_sport);
        countdownText = (TextView) findViewById(R.id.sport_countdown_text);
        timeText = (TextView) findViewById(R.id.sport_time_text);
        speedText = (TextView) findViewById(R.id.sport_speed_text);
        distanceText = (TextView) findViewById(R.id.sport_distance_text);
        progressLayout = findViewById(R.id.sport_progress_layout);
        resultLayout = findViewById(R.id.sport_result_layout);
        lockLayout = findViewById(R.id.sport_lock_layout);
        progressBar = (ProgressBar) findViewById(R.id.sport_progress);
        progressBar.setMax(maxProgress);
        // While it is visible, the lock overlay takes touches through this listener, so the
        // controls underneath cannot be pressed.
        lockLayout.setOnTouchListener(newTouchListener());
        findViewById(R.id.sport_pause).setOnClickListener(this);
        findViewById(R.id.sport_lock).setOnClickListener(this);
        findViewById(R.id.sport_unlock).setOnClickListener(this);
        findViewById(R.id.sport_finish).setOnClickListener(this);
        // After recreation the FragmentManager restores the fragment itself. Adding it again would
        // create a second fragment.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.sport_fragment, newFragment()).commit();
        }
        if (!PermissionUtils.hasLocationPermission(this)) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.gps_location_permission))
                    .setPositiveButton(getString(R.string.dialog_yes), new GoogleSportDismissListener(this)).show();
        }
        // The countdown starts right away, even while the permission dialog is showing.
        countdownHandler.sendEmptyMessage(1);
    }

    GoogleGpsSportFragment newFragment() {
        return new GoogleGpsSportFragment();
    }

    View.OnTouchListener newTouchListener() {
        return new GoogleSportTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sport_pause:
                isPaused = !isPaused;
                // Clearing the anchor means the first fix after resuming starts a new segment, so
                // the ground covered while paused is not counted as distance.
                lastLocation = null;
                if (!isPaused && isStarted) {
                    // Removing before sending leaves exactly one pending tick, so repeated pause
                    // and resume cannot make the clock run faster.
                    timerHandler.removeMessages(1);
                    timerHandler.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case R.id.sport_lock:
                lockLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sport_unlock:
                lockLayout.setVisibility(View.GONE);
                break;
            case R.id.sport_finish:
                progressLayout.setVisibility(View.VISIBLE);
                // Any queued progress message is dropped first, so the progress sequence restarts
                // from a single message.
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessage(1);
                break;
        }
    }

    void startSport() {
        findViewById(R.id.sport_countdown_layout).setVisibility(View.GONE);
        isStarted = true;
        // The start time is captured here and saved later as the record's time.
        startTime = DateUtils.getNowDateTime();
        timerHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    /** A fix from the fragment; taken only while the sport runs. */
    void onLocation(Location location) {
        if (!isStarted || isPaused) {
            return;
        }
        if (lastLocation != null) {
            // The first fix, and the first after a pause, only sets the anchor and adds no
            // distance.
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
        latLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
        distanceText.setText(LanguageUtil.formatDecimal(2, (float) distance / 1000));
        // 平均速度 km/h
        speedText.setText(LanguageUtil.formatDecimal(2, elapsedSeconds == 0 ? 0 : (float) (distance / elapsedSeconds * 3.6)));
    }

    String formatTime(long millis) {
        long seconds = millis / 1000;
        // Hours are not wrapped. For example, 3725000 ms → 3725 s → "1:02:05".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Ends the sport, stores it when it has a track and asks to show the track. */
    void stopSport() {
        isStarted = false;
        // With fewer than two points no record is stored, but the finish dialog still appears.
        if (latLngList.size() >= 2) {
            StringBuilder points = new StringBuilder();
            for (LatLng latLng : latLngList) {
                // Points are saved as "lat,lng;" pairs joined with no separator between pairs,
                // with a trailing ';'.
                points.append(latLng.latitude).append(',').append(latLng.longitude).append(';');
            }
            GpsSportRecord record = new GpsSportRecord();
            record.uid = PrefsUtil.getString(this, "uid", "");
            // Time and speed are saved exactly as the screen shows them.
            record.sport_time = timeText.getText().toString();
            record.time = startTime;
            record.with_speed = speedText.getText().toString();
            record.distance = LanguageUtil.formatDecimal(2, (float) distance / 1000);
            // Weight times kilometres times 1.036, truncated. For example, 60 and 5000 m give 60 ×
            // 5 × 1.036 = 310.8 → "310".
            record.calories_value = String.valueOf((int) (new UserSettings(this).getWeight() * distance / 1000 * 1.036));
            record.point_data = points.toString();
            new GpsSportRecordDao(this).insert(record);
        }
        new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_prompt)).setMessage(getString(R.string.gps_sport_finished))
                .setCancelable(false).setPositiveButton(getString(R.string.dialog_yes), new GoogleSportFinishListener(this)).show();
    }

    void stopTimers() {
        // Only the countdown and timer queues are cleared here. The progress queue is cleared
        // separately in onDestroy.
        countdownHandler.removeMessages(1);
        timerHandler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        // The flags are set before the queues are cleared. Removing every handler's what 1
        // messages keeps pending ticks from reaching a destroyed activity.
        isCancelled = true;
        isFinished = true;
        stopTimers();
        progressHandler.removeMessages(1);
        super.onDestroy();
    }
}
