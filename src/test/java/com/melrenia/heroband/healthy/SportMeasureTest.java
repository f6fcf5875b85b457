/*
 * Covers SportMeasure's timed measurement from start to stored and uploaded result. A local
 * BackendServer receives uploads. setUp points server_url at it, saves uid 7 and a birthday, and
 * binds BleService. start opens the activity with an optional measure_type, presses start and
 * feeds one heart-rate broadcast. tick advances the main looper one second at a time, and a
 * measurement ends after 30. Results reach HealthData, UserDataStore rows under today's date and,
 * for plain measurements, a health/upload post. awaitReplies polls because those replies arrive
 * asynchronously.
 */
package com.melrenia.heroband.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.HealthData;
import com.melrenia.heroband.database.UserDataStore;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SportMeasureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final HealthData health = new HealthData(app);
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // url() gives the address the server listens on, saved below as server_url for the
        // activity to use.
        server = new BackendServer(0, "1.0");
        PrefsUtil.putString(app, "server_url", server.url());
        PrefsUtil.putString(app, "uid", "7");
        // The birthday sets the age that the last test's rules depend on; that test later clears
        // it and then moves it to 1940.
        PrefsUtil.putString(app, "birthday", "1990-1-1");
        // Registering the binder connects the activity's bind to a real BleService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<SportMeasure> start(String type, int heart) {
        ActivityController<SportMeasure> controller = Robolectric.buildActivity(SportMeasure.class,
                new Intent(app, SportMeasure.class).putExtra("measure_type", type)).setup();
        // A null measure_type runs a plain measurement. "jiaozhun" runs a calibration, which
        // stores a row tagged that way instead of uploading.
        controller.get().findViewById(R.id.sport_measure_start).performClick();
        feed(heart);
        return controller;
    }

    private void feed(int heart) {
        app.sendBroadcast(new Intent("TAG_SEND_HEART_ACTION").putExtra("ecg_heart", heart));
        // tick(0) only drains pending work, so the broadcast is delivered without time passing.
        tick(0);
    }

    private void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Waits up to 5 s for a measurement's replies: the upload's stores a record, the completion's shows a dialog. */
    private void awaitReplies(int dialogs, int records) throws InterruptedException {
        UserDataStore store = new UserDataStore(app);
        // At most 100 rounds of 50 ms, about 5 s. It stops early once enough dialogs have been
        // shown and enough rows stored today. It never fails by itself; the asserts that follow
        // do.
        for (int i = 0; i < 100 && (ShadowDialog.getShownDialogs().size() < dialogs || store.queryByDate(DateUtils.getToday()).size() < records); i++) {
            Thread.sleep(50);
            tick(0);
        }
    }

    private String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void measureShowsCachesUploadsAndStores() throws Exception {
        SportMeasure activity = start(null, 80).get();
        tick(1);
        // One second after a reading of 80 bpm, the systolic field shows 139.
        assertEquals("139", ((TextView) activity.findViewById(R.id.sport_measure_systolic)).getText().toString());
        // Thirty seconds in all end measuring, leaving a health score of 90 for 80 bpm.
        tick(29);
        assertFalse(BleService.measuring);
        assertEquals(90, health.getHealthScore());
        awaitReplies(1, 1);
        assertEquals(activity.getString(R.string.sport_measure_done), message());
        // The upload under uid 7 carries heart_rate as the text "80", and the stored row's first
        // column is "sport".
        assertEquals("80", server.posted("health/upload", "7").get(0).getString("heart_rate"));
        assertEquals("sport", new UserDataStore(app).queryByDate(DateUtils.getToday()).get(0)[0]);
    }

    @Test
    public void measuresWhileServiceNotConnected() throws Exception {
        SportMeasure activity = Robolectric.buildActivity(SportMeasure.class).setup().get();
        // With no service the measurement still completes, with the same score and replies.
        activity.bleService = null;
        activity.findViewById(R.id.sport_measure_start).performClick();
        feed(80);
        tick(30);
        assertEquals(90, health.getHealthScore());
        awaitReplies(1, 1);
    }

    @Test
    public void calibrationStoresAndKeepsHeartRate() {
        health.setSystolic(130);
        start("jiaozhun", 80);
        tick(30);
        assertEquals(80, health.getHeartRate());
        // The row holds the tag, the systolic 130 set beforehand, 70 and the heart rate 80.
        assertEquals("jiaozhun,130,70,80", String.join(",", new UserDataStore(app).queryByDate(DateUtils.getToday()).get(0)));
    }

    @Test
    public void stopAsksFirst() {
        ActivityController<SportMeasure> controller = start(null, 80);
        // Back asks first. The negative answer keeps measuring and HealthData enabled. The
        // positive answer disables it and finishes, and destroying the activity clears measuring.
        controller.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tick(0);
        assertTrue(health.isEnabled());
        assertTrue(BleService.measuring);
        controller.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tick(0);
        assertFalse(health.isEnabled());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertFalse(BleService.measuring);
    }

    @Test
    public void rulesRangeLimitsAndEmptyAge() throws Exception {
        // A reading of 30 bpm shows "- -" after one second and ends in measure_error.
        SportMeasure activity = start(null, 30).get();
        tick(1);
        assertEquals("- -", ((TextView) activity.findViewById(R.id.sport_measure_systolic)).getText().toString());
        tick(29);
        assertEquals(activity.getString(R.string.measure_error), message());
        // A calibration fed 0 ends in jioazhun_error.
        activity = start("jiaozhun", 0).get();
        tick(30);
        assertEquals(activity.getString(R.string.jioazhun_error), message());
        // The earlier score of 5 is replaced by 0 after a 200 bpm measurement. Dialog and row
        // counts are cumulative across this test's runs, so this third run needs three dialogs and
        // one row.
        health.setHealthScore(5);
        start(null, 200);
        tick(30);
        assertEquals(0, health.getHealthScore());
        awaitReplies(3, 1);
        // An empty birthday also yields a score of 0, and the run still adds a fourth dialog and a
        // second row.
        PrefsUtil.putString(app, "birthday", "");
        start(null, 90);
        tick(30);
        assertEquals(0, health.getHealthScore());
        awaitReplies(4, 2);
        // With a 1940 birthday, calibration limits 200 bpm to 110.
        PrefsUtil.putString(app, "birthday", "1940-1-1");
        start("jiaozhun", 200);
        tick(30);
        assertEquals(110, health.getHeartRate());
        start("jiaozhun", 80);
        tick(29);
        // A reading of 40 fed in the final second replaces the 80 and is limited to 50.
        feed(40);
        tick(1);
        assertEquals(50, health.getHeartRate());
    }
}
