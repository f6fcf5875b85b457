/*
 * Runs one timed ECG measurement against BleService. onCreate binds to the service and registers a
 * receiver for the ECG, PPG and heart actions. The measure button either starts sampling, a
 * countdown on tickHandler and ecgHandler, or, while it reads stop, asks before stopping. Samples
 * pass through addEcgSample into hrvCalculator and waveSamples. finishMeasure undoes the start
 * steps and shows a result dialog. The button text decides what a click does, and the static
 * BleService.measuring flag is visible to the whole process.
 */
package com.melrenia.heroband.healthy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.view.EcgChartView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * ECG measurement: the measure button starts sampling on the band and a countdown; the ECG
 * samples go to the HRV calculator and, paced by the wave timer, to the two charts. At the end
 * the result dialog offers the HRV report.
 */
public class EcgMeasure extends Activity
    implements View.OnClickListener
{

    /**
     * The countdown starts from this value, and the wave timer is built for the same span in
     * milliseconds: 60 × 1000 = 60000.
     */
    static final int MEASURE_SECONDS = 60;
    // A packet whose samples do not move (swing less than this) is a flat line, not an ECG.
    static final int MIN_SIGNAL_SWING = 1;
    /**
     * May be null. Every use is guarded, so a click before it is set still starts the countdown
     * and flags without telling the band to sample.
     */
    BleService bleService;
    Button measureButton;
    TextView countdownView;
    int countdown;
    /**
     * Set true by finishMeasure and onDestroy and cleared when a measurement starts.
     */
    boolean paused;
    Handler tickHandler;
    Handler ecgHandler;
    View leadOffView;
    View signalValidView;
    /**
     * Chooses which dialog finishMeasure shows; this class only reads it.
     */
    boolean signalInvalid;
    List<Integer> ppgSamples = new ArrayList<Integer>();
    String ppgDataText = "";
    int heartRate;
    CountDownTimer waveTimer;
    /**
     * Appended at the tail by addEcgSample and emptied when a measurement finishes.
     */
    final LinkedList<Integer> waveSamples = new LinkedList<Integer>();
    EcgChartView ecgChart;
    EcgChartView ecgInterpChart;
    int currentValue;
    int previousValue;
    HrvCalculator hrvCalculator = new HrvCalculator();
    private EcgMeasureServiceConnection connection;
    private EcgMeasureDataReceiver dataReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_measure);
        measureButton = (Button)findViewById(R.id.ecg_measure_button);
        measureButton.setOnClickListener(this);
        countdownView = (TextView)findViewById(R.id.ecg_countdown);
        leadOffView = findViewById(R.id.ecg_lead_off);
        signalValidView = findViewById(R.id.ecg_signal_valid);
        ecgChart = (EcgChartView)findViewById(R.id.ecg_chart);
        ecgInterpChart = (EcgChartView)findViewById(R.id.ecg_interp_chart);
        tickHandler = new EcgMeasureCountdownHandler(this);
        ecgHandler = new EcgMeasureHandler(this);
        waveTimer = new EcgMeasureWaveTimer(this, MEASURE_SECONDS * 1000L);
        connection = new EcgMeasureServiceConnection(this);
        // BIND_AUTO_CREATE creates the service if it is not running. onDestroy releases this
        // binding.
        bindService(new Intent(this, BleService.class), connection, BIND_AUTO_CREATE);
        dataReceiver = new EcgMeasureDataReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("TAG_SEND_ECG_ACTION");
        filter.addAction("TAG_SEND_PPG_ACTION");
        filter.addAction("TAG_SEND_HEART_ACTION");
        // From Android 13 a receiver says whether other apps may reach it; the band service is ours.
        if(Build.VERSION.SDK_INT >= 33)
            registerReceiver(dataReceiver, filter, RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(dataReceiver, filter);
    }

    @Override
    public void onClick(View view)
    {
        // The branch rests on the button text, so the text must read measure_stop exactly while a
        // measurement runs; onClick sets it on start and finishMeasure resets it.
        if(measureButton.getText().toString().equals(getString(R.string.measure_stop)))
        {
            new AlertDialog.Builder(this).setMessage(R.string.ecg_stop_message)
                .setPositiveButton(R.string.measure_stop, new EcgMeasureStopListener(this))
                .setNegativeButton(R.string.ecg_continue, new EcgMeasureCancelClickListener(this)).show();
            return;
        }
        if(bleService != null)
            bleService.startSampling();
        // Set even while unbound. onDestroy checks it before asking the service to stop.
        BleService.measuring = true;
        hrvCalculator.setCollecting(true);
        // Each start resets the countdown to 60 and clears paused.
        countdown = MEASURE_SECONDS;
        countdownView.setText(String.valueOf(countdown));
        paused = false;
        measureButton.setText(R.string.measure_stop);
        // The first tick arrives one second later; ecgHandler gets message 18 at once. These what
        // values must be the ones the two handlers act on.
        tickHandler.sendEmptyMessageDelayed(1, 1000L);
        ecgHandler.sendEmptyMessage(18);
    }

    void addEcgSample(int value)
    {
        // Each sample reaches both consumers in this order: the HRV calculator first, then the
        // queue the wave timer draws from.
        hrvCalculator.addSample(value);
        waveSamples.add(value);
    }

    /**
     * Swing is max minus min over the packet: {5, 5, 5} gives 0 and fails, {5, 6, 5} gives 1 and
     * passes.
     */
    boolean isSignalValid(int data[])
    {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for(int value : data)
        {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return max - min >= MIN_SIGNAL_SWING;
    }

    /**
     * Ends sampling; the result dialog offers the HRV report unless the last packet's signal
     * was poor.
     */
    void finishMeasure()
    {
        // paused is set before anything is stopped, and the wave queue is emptied after the timer
        // is cancelled.
        paused = true;
        if(bleService != null)
            bleService.stopSampling();
        BleService.measuring = false;
        waveTimer.cancel();
        waveSamples.clear();
        hrvCalculator.setCollecting(false);
        measureButton.setText(R.string.measure_start);
        // A poor signal gets a single-button notice. Otherwise the dialog offers the HRV report, a
        // retry or ignore.
        if(signalInvalid)
            new AlertDialog.Builder(this).setMessage(R.string.ecg_signal_poor)
                .setPositiveButton(R.string.dialog_yes, new EcgMeasureNoOpClickListener(this)).show();
        else
            new AlertDialog.Builder(this).setMessage(R.string.ecg_result_message)
                .setPositiveButton(R.string.ecg_hrv_report, new EcgMeasureHrvReportListener(this))
                .setNeutralButton(R.string.ecg_retry, new EcgMeasureRetryClickListener(this))
                .setNegativeButton(R.string.ecg_ignore, new EcgMeasureIgnoreClickListener(this)).show();
    }

    @Override
    protected void onDestroy()
    {
        // The same teardown as finishMeasure but without dialogs. Sampling is stopped only if a
        // measurement is still flagged as running.
        paused = true;
        waveTimer.cancel();
        if(BleService.measuring && bleService != null)
        {
            bleService.stopSampling();
            BleService.measuring = false;
        }
        // The receiver and the binding are released before super.onDestroy, matching the register
        // and bind in onCreate, so neither outlives the activity.
        unregisterReceiver(dataReceiver);
        unbindService(connection);
        super.onDestroy();
    }
}
