/*
 * Runs a timed heart-rate measurement against the bound BleService. onCreate reads the profile,
 * registers for the band's heart-rate broadcasts and binds the service, whose connection fills
 * bleService. startMeasure arms timerHandler with message 1 once a second. The static
 * BleService.measuring flag, set by startSampling, tells onResume, onBackPressed and onDestroy
 * whether a measurement is live. Results go to the server through onResultReady and to the user
 * through onUploadFinished. onDestroy stops sampling and undoes the registration and binding made
 * in onCreate.
 */
package com.melrenia.heroband.healthy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.HealthData;
import com.melrenia.heroband.database.UserDataStore;
import com.melrenia.heroband.database.UserInfoDao;
import com.melrenia.heroband.model.HealthResult;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.PrefsUtil;

/**
 * Heart-rate and blood-pressure measurement: 30 s of samples from the band, or, with extra
 * measure_type "jiaozhun", the calibration measurement.
 */
public class SportMeasure extends Activity
    implements DialogInterface.OnDismissListener
{

    /**
     * Receives message 1, the once-a-second tick. finishSampling and onDestroy remove it so that
     * no tick outlives the measurement.
     */
    final SportMeasureTimerHandler timerHandler = new SportMeasureTimerHandler(this);
    final SportMeasureHeartReceiver heartReceiver = new SportMeasureHeartReceiver(this);
    final SportMeasureServiceConnection connection = new SportMeasureServiceConnection(this);
    /**
     * Cleared at each start, so the list holds only the current measurement's readings.
     */
    final ArrayList<Integer> heartRateSamples = new ArrayList<Integer>();
    boolean paused;
    int heartRate;
    /**
     * Seconds left, set to 30 at each start.
     */
    int countdown;
    int userAge;
    int userGender;
    String ageInput;
    String heightInput;
    String genderInput;
    String measureType;
    boolean isJiaozhun;
    HealthData healthData;
    BleService bleService;
    TextView heartRateView;
    TextView systolicView;
    TextView diastolicView;
    TextView countdownView;
    View startButton;
    View pulseView;
    Animation pulseAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_measure);
        heartRateView = (TextView)findViewById(R.id.sport_measure_heart_rate);
        systolicView = (TextView)findViewById(R.id.sport_measure_systolic);
        diastolicView = (TextView)findViewById(R.id.sport_measure_diastolic);
        countdownView = (TextView)findViewById(R.id.sport_measure_countdown);
        startButton = findViewById(R.id.sport_measure_start);
        pulseView = findViewById(R.id.sport_measure_pulse);
        // Grows the pulse view by 20% about its own centre over 500 ms.
        pulseAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(500L);
        healthData = new HealthData(this);
        measureType = getIntent().getStringExtra("measure_type");
        // Without the extra the screen measures as "sport", the type sent with every upload.
        if(measureType == null)
            measureType = "sport";
        isJiaozhun = measureType.equals("jiaozhun");
        // Age in years from the stored birthday ("yyyy-M-d"), "" while none is stored.
        String birthday = PrefsUtil.getString(this, "birthday", "");
        // Only the year field counts, so the age ignores whether this year's birthday has passed
        // yet.
        ageInput = birthday.equals("") ? "" : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.split("-")[0]));
        // userAge stays 0 while no birthday is stored.
        userAge = ageInput.equals("") ? 0 : Integer.parseInt(ageInput);
        heightInput = String.valueOf(new UserSettings(this).getHeight());
        // The sex the profile keeps in the user row: "0" male, "1" female.
        genderInput = new UserInfoDao(this).queryColumns("sex").get(0);
        // A stored value that is not a number makes parseInt throw here.
        userGender = Integer.parseInt(genderInput);
        IntentFilter filter = new IntentFilter("TAG_SEND_HEART_ACTION");
        // From API 33 a receiver registered for a custom action must state whether it is exported;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        if(Build.VERSION.SDK_INT >= 33)
            registerReceiver(heartReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(heartReceiver, filter);
        // bleService stays null until the connection callback runs, so a start tapped before then
        // counts down without telling the band to sample.
        bindService(new Intent(this, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /** The start button: samples on the band and counts down from 30, one tick a second. */
    public void startMeasure(View view)
    {
        // Enabled health data marks a measurement in progress; onDismiss reads this to decide
        // whether to close the screen.
        healthData.setEnabled(true);
        heartRateSamples.clear();
        countdown = 30;
        countdownView.setText(String.valueOf(countdown));
        startButton.setEnabled(false);
        if(bleService != null)
            bleService.startSampling();
        // The first tick comes a second after the start. Removing message 1 is what stops the
        // countdown.
        timerHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    /** Drops the tick still queued and makes the screen ready for the next measurement. */
    void finishSampling()
    {
        timerHandler.removeMessages(1);
        pulseView.clearAnimation();
        startButton.setEnabled(true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        // A measurement still live on return restarts the tick a second from now. Removing first
        // keeps one tick queued, not two.
        if(BleService.measuring)
        {
            timerHandler.removeMessages(1);
            timerHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    /** Stopping a measurement early asks first. */
    @Override
    public void onBackPressed()
    {
        // With nothing measuring, back closes the screen at once without a dialog.
        if(!BleService.measuring)
        {
            finish();
            return;
        }
        // The dismiss listener fires after either button, so onDismiss decides from healthData
        // whether to finish.
        new AlertDialog.Builder(this).setMessage(R.string.sport_measure_stop_ask)
            .setPositiveButton(R.string.dialog_yes, new SportMeasureStopListener(this))
            .setNegativeButton(R.string.dialog_no, new SportMeasureCancelClickListener(this))
            .setOnDismissListener(this).show();
    }

    /** The stop dialog closed: the screen ends once its listener disabled the health data. */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(!healthData.isEnabled())
            finish();
    }

    @Override
    protected void onDestroy()
    {
        timerHandler.removeMessages(1);
        // Only a live measurement with a bound service is stopped. The flag is cleared here
        // because stopSampling leaves it set.
        if(BleService.measuring && bleService != null)
        {
            bleService.stopSampling();
            BleService.measuring = false;
        }
        // These calls pair with the registration and binding in onCreate.
        unregisterReceiver(heartReceiver);
        unbindService(connection);
        super.onDestroy();
    }

    void showErrorMessage(String message)
    {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_prompt).setMessage(message)
            .setPositiveButton(R.string.dialog_yes, new SportMeasureOkClickListener(this))
            .setNegativeButton(R.string.dialog_no, new SportMeasureIgnoreClickListener(this)).show();
    }

    /** Stores a measurement for today in the local health store. */
    void saveResult(String type, int systolic, int diastolic, int heart)
    {
        // The values are stored as numbers, with today's date and the given type.
        new UserDataStore(this).insert(DateUtils.getToday(), type, systolic, diastolic, heart);
    }

    void showResult(HealthResult result)
    {
        heartRateView.setText(result.getHeartRate());
        systolicView.setText(result.getSystolic());
        diastolicView.setText(result.getDiastolic());
    }

    /** Uploads the result; SportMeasureUploadRequest stores it once the server took it. */
    void onResultReady(HealthResult result)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", PrefsUtil.getString(this, "uid", ""));
        params.put("measure_type", measureType);
        params.put("heart_rate", result.getHeartRate());
        params.put("systolic", result.getSystolic());
        params.put("diastolic", result.getDiastolic());
        // The health score is taken from healthData at upload time, not from result.
        params.put("health_score", String.valueOf(healthData.getHealthScore()));
        params.put("time", DateUtils.getNowDateTime());
        // The request is its own reply listener, which is why no separate listeners are passed in.
        new SportMeasureUploadRequest(this, this, null, null).post("health/upload", params);
    }

    /** Tells the server the measurement is complete. */
    void onMeasureFinished()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", PrefsUtil.getString(this, "uid", ""));
        params.put("measure_type", measureType);
        new SportMeasureCompleteRequest(this, this, null, null).post("health/complete", params);
    }

    void onUploadFinished()
    {
        new AlertDialog.Builder(this).setMessage(R.string.sport_measure_done)
            .setPositiveButton(R.string.dialog_yes, new SportMeasureNoOpClickListener(this)).show();
    }
}
