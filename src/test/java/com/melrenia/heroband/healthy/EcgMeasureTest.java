/*
 * Tests EcgMeasure's live ECG screen and the HrvCalculator behind its report, using a synthetic
 * signal. start binds a real BleService through Robolectric's bind-service hook, opens the
 * activity and presses measure. send broadcasts one second of samples as a TAG_SEND_ECG_ACTION
 * packet, then advances the main looper by a second, which drives the countdown. BleService's
 * static measuring flag shows whether collection is on. indexes feeds a whole signal straight into
 * a fresh HrvCalculator to pin the index rules without the UI.
 */
package com.melrenia.heroband.healthy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.service.BleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EcgMeasureTest {
    /** An ECG at 250 Hz: a slow wave plus an R spike of 1000 after each RR interval (ms) in turn. */
    static int[] ecg(int seconds, int... rrMs) {
        // The base wave has amplitude 100 and repeats about every 251 samples (2π · 40).
        int[] s = new int[seconds * HrvCalculator.SAMPLE_RATE];
        for (int i = 0; i < s.length; i++) s[i] = (int) (100 * Math.sin(i / 40.0));
        // The first spike is at sample 100. Each interval moves on rr / 4 samples, as a sample is
        // 4 ms at 250 Hz, so 800 ms spaces spikes 200 samples apart (75 bpm). Spikes are five
        // samples wide, from +400 at the edges up to +1000. The t + 2 bound keeps the widest
        // offset in range. k cycles through rrMs, so {800, 880} alternates.
        for (int t = 100, k = 0; t + 2 < s.length; t += rrMs[k++ % rrMs.length] / 4)
            for (int d = -2; d <= 2; d++) s[t + d] += 1000 - 300 * Math.abs(d);
        return s;
    }

    private BleService service;
    private ActivityController<EcgMeasure> controller;

    private EcgMeasure start() {
        service = Robolectric.setupService(BleService.class);
        // Registering this binder connects the activity's bind to this same instance, which is why
        // a.bleService equals service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(null));
        controller = Robolectric.buildActivity(EcgMeasure.class).setup();
        EcgMeasure a = controller.get();
        a.measureButton.performClick();
        return a;
    }

    /** Sends second s of the signal as one packet, then lets a second pass. */
    private void send(EcgMeasure a, int[] signal, int s, int tuoluo) {
        // Each packet is 250 samples starting at s * 250, so s counts seconds into the signal.
        a.sendBroadcast(new Intent("TAG_SEND_ECG_ACTION").putExtra("ecg_tuoluo", tuoluo)
                .putExtra("ecg_data", Arrays.copyOfRange(signal, s * 250, s * 250 + 250)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void measureRoutesPacketsToViewsChartsAndFields() {
        EcgMeasure a = start();
        assertTrue(BleService.measuring);
        assertEquals(service, a.bleService);
        assertEquals("Stop", a.measureButton.getText().toString());
        int[] sig = ecg(3, 800);
        // A flag of 1 shows signalValidView and 0 shows leadOffView, each hiding the other.
        send(a, sig, 0, 1);
        assertEquals(View.VISIBLE, a.signalValidView.getVisibility());
        assertEquals(View.GONE, a.leadOffView.getVisibility());
        send(a, sig, 1, 0);
        assertEquals(View.VISIBLE, a.leadOffView.getVisibility());
        assertEquals(View.GONE, a.signalValidView.getVisibility());
        // A packet that is zero apart from three small values is not flagged invalid, but one of
        // only zeros is.
        send(a, Arrays.copyOf(new int[] {3, 5, 4}, 250), 0, 1);
        assertFalse(a.signalInvalid);
        send(a, new int[250], 0, 1);
        assertTrue(a.signalInvalid);
        // Four one-second packets have passed, and the countdown shows 56. The finish test's 60
        // packets run it out.
        assertEquals("56", a.countdownView.getText().toString());
        assertEquals(0, a.previousValue);
        // PPG samples accumulate as comma-terminated text, and the heart extra is kept as given. A
        // plain idle suffices because no time needs to pass.
        a.sendBroadcast(new Intent("TAG_SEND_PPG_ACTION").putExtra("ppg_data", new int[] {12, 15}));
        a.sendBroadcast(new Intent("TAG_SEND_HEART_ACTION").putExtra("ecg_heart", 72));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12,15,", a.ppgDataText);
        assertEquals(72, a.heartRate);
        controller.destroy();
        assertFalse(BleService.measuring);
    }

    @Test
    public void stopAsksFirstThenEndsCollection() {
        EcgMeasure a = start();
        // Spikes every 800, 600 and 400 ms are 75, 100 and 150 bpm.
        int[] calm = ecg(10, 800), brisk = ecg(20, 600), fast = ecg(40, 400);
        for (int s = 0; s < 10; s++) send(a, calm, s, 1);
        a.measureButton.performClick();
        // The negative answer keeps collecting. The positive answer stops it, so the forty fast
        // seconds sent afterwards are not counted.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(BleService.measuring);
        assertEquals("Stop", a.measureButton.getText().toString());
        for (int s = 10; s < 20; s++) send(a, brisk, s, 1);
        a.measureButton.performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        for (int s = 0; s < 40; s++) send(a, fast, s, 1);
        assertFalse(BleService.measuring);
        // both rates before the stop count (RR spread), the fast one after it does not
        assertTrue(a.hrvCalculator.getLoadIndex() < 50);
        assertEquals(100, a.hrvCalculator.getHeartIndex());
    }

    @Test
    public void finishOffersTheHrvReport() {
        EcgMeasure a = start();
        int[] sig = ecg(60, 800, 880);
        // Sixty one-second packets end collection and raise an alert. Its positive button starts
        // HrvIndexActivity with an intent, which is replayed here to build the report.
        for (int s = 0; s < 60; s++) send(a, sig, s, 1);
        assertFalse(BleService.measuring);
        assertEquals("Start", a.measureButton.getText().toString());
        click(AlertDialog.BUTTON_POSITIVE);
        HrvIndexActivity report = Robolectric.buildActivity(HrvIndexActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // These are the health 85 and load 60 that indexRule expects for the same alternating
        // 800/880 signal.
        assertEquals("Health index: 85", ((TextView) report.findViewById(R.id.hrv_health)).getText().toString());
        assertEquals("Load index: 60", ((TextView) report.findViewById(R.id.hrv_load)).getText().toString());
    }

    private static int[] indexes(int[] signal) {
        HrvCalculator c = new HrvCalculator();
        // Samples count only while collecting, and the indexes are read once collecting has
        // stopped.
        c.setCollecting(true);
        for (int v : signal) c.addSample(v);
        c.setCollecting(false);
        return new int[] {c.getHealthIndex(), c.getFatigueIndex(), c.getLoadIndex(), c.getQualityIndex(), c.getHeartIndex()};
    }

    @Test
    public void indexRule() {
        // health, fatigue, load, quality, heart
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, indexes(new int[2500]));
        assertArrayEquals(new int[] {85, 0, 60, 100, 100}, indexes(ecg(30, 800, 880)));
        // A steady 150 bpm scores heart 0 and a steady 40 bpm (1500 ms) scores heart 60, both with
        // fatigue and load at 100. Alternating 800 and 2400 ms halves quality to 50.
        assertArrayEquals(new int[] {25, 100, 100, 100, 0}, indexes(ecg(30, 400)));
        assertArrayEquals(new int[] {40, 100, 100, 100, 60}, indexes(ecg(30, 1500)));
        assertArrayEquals(new int[] {37, 100, 100, 50, 100}, indexes(ecg(30, 800, 2400)));
    }
}
