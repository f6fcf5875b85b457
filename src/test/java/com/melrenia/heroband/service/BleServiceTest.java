/*
 * Runs BleService against a Band object opened on the MAC saved as bracelet_mac, with a local
 * BackendServer for uploads. connect saves the settings and calibration values before creating the
 * service, then idles five seconds, in which the service reaches the band and sends its setup
 * frames. band.received keeps every frame the band got, and band.send pushes frames to the
 * service. waitFor polls up to 5 s in 50 ms steps while draining the main looper, for work that
 * ends asynchronously such as uploads.
 */
package com.melrenia.heroband.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrenia.heroband.bean.HealthData;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.PrefsUtil;

import backend.BackendServer;
import band.Band;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private Band band;
    private BleService service;

    @Before
    public void connect() throws Exception {
        server = new BackendServer(0, "1.0");
        PrefsUtil.putString(app, "server_url", server.url());
        PrefsUtil.putString(app, "bracelet_mac", "00:11:22:33:44:55");
        UserSettings settings = new UserSettings(app);
        // The stored target of 8750 reaches the band as 8000, and the weight of 65 appears in the
        // personal-info payload.
        settings.setTarget(8750);
        settings.setWeight(65);
        settings.setCycleStart("2026-01-01");
        settings.setCycleLength(30);
        new HealthData(app).setSystolic(130);
        new HealthData(app).setDiastolic(85);
        band = new Band("00:11:22:33:44:55");
        service = Robolectric.buildService(BleService.class).create().get();
        idle(5);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void setupReachesTheBandInOrderWithStoredSettings() {
        // expected and commands pair by index. The null entry leaves the TIME payload uncompared.
        int[][] expected = {{0x5AA5}, null, {1, 24, 170, 65}, {8000}, {1}, {130, 85},
                {1, 31, 5, 3, 2, 5, 4, 1, 5}, {2026, 1, 1, 30, 1, 31, 5, 3, 2, 5, 4, 1, 5}};
        int[] commands = {PacketBuilder.SYS, PacketBuilder.TIME, PacketBuilder.PERSONAL_INFO, PacketBuilder.TARGET_STEPS,
                PacketBuilder.LANGUAGE, PacketBuilder.CALIBRATION, PacketBuilder.CYCLE, PacketBuilder.SWITCH};
        assertEquals(commands.length, band.received.size());
        for (int i = 0; i < commands.length; i++) {
            // Byte 1 of each frame holds its command, and PacketBuilder.parse turns the frame back
            // into its values.
            assertEquals(commands[i], band.received.get(i)[1]);
            if (expected[i] != null) {
                assertArrayEquals(expected[i], PacketBuilder.parse(band.received.get(i)));
            }
        }
    }

    @Test
    public void sampledFramesBecomeBroadcasts() {
        // One second of sampling yields, as the first two broadcasts, an ECG one with flag 1 and 8
        // samples and a PPG one with 8 samples. It also yields a heart broadcast carrying 72.
        service.startSampling();
        idle(1);
        service.stopSampling();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent ecg = sent.get(0), ppg = sent.get(1);
        assertEquals("TAG_SEND_ECG_ACTION", ecg.getAction());
        assertEquals(1, ecg.getIntExtra("ecg_tuoluo", 0));
        assertEquals(8, ecg.getIntArrayExtra("ecg_data").length);
        assertEquals("TAG_SEND_PPG_ACTION", ppg.getAction());
        assertEquals(8, ppg.getIntArrayExtra("ppg_data").length);
        assertEquals(72, sent.stream().filter(i -> i.getAction().equals("TAG_SEND_HEART_ACTION")).findFirst().get()
                .getIntExtra("ecg_heart", 0));
        // After stopSampling, another second adds no broadcasts.
        int count = sent.size();
        idle(1);
        assertEquals(count, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void bloodPressureIsMarkedUploadedOnlyOnResultOne() throws Exception {
        byte[] frame = PacketBuilder.frame(PacketBuilder.BLOOD_PRESSURE, 128, 84, 70);
        band.send(frame);
        waitFor(() -> service.pendingRequest == null);
        // With no uid saved, the request ends without the data being marked uploaded.
        assertFalse(service.healthDataManager.isUploaded("blood_pressure", service.bloodPressureJson.toString()));
        PrefsUtil.putString(app, "uid", "7");
        band.send(frame);
        waitFor(() -> service.pendingRequest == null);
        // Once uid 7 is saved, the same frame is marked uploaded and the server holds a single
        // post.
        assertTrue(service.healthDataManager.isUploaded("blood_pressure", service.bloodPressureJson.toString()));
        assertEquals(1, server.posted("health/blood_pressure", "7").size());
    }

    @Test
    public void offlineTimerFinishesAfterItsCountOrWhenFramesStop() throws Exception {
        PrefsUtil.putString(app, "uid", "7");
        // Frames carry 60 + i and are sent half a second apart.
        for (int i = 0; i < 22; i++) {
            band.send(PacketBuilder.frame(PacketBuilder.OFFLINE_HEART_RATE, 60 + i, 5, 9));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // After frame 79, one more frame (80) is sent before the finished batch is uploaded.
            if (i == 19) {
                assertEquals(0, service.offlineRetryCount);
                // the next transfer starts before the finished batch is sent
                band.send(PacketBuilder.frame(PacketBuilder.OFFLINE_HEART_RATE, 80, 5, 9));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                waitFor(() -> service.healthDataManager.isUploaded("heart_rate", service.offlineHeartRateJson.toString()));
                // Skipping i = 20 makes 81 the next value sent.
                i++;
            }
        }
        // Three seconds without frames let the timer finish the second batch.
        idle(3);
        waitFor(() -> server.posted("health/heart_rate", "7").size() == 2);
        List<JSONObject> rates = server.posted("health/heart_rate", "7");
        // The first post holds 60 through 80, including the frame sent early. The second repeats
        // those values and adds 81.
        String batch = "60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80";
        assertEquals(batch, rates.get(0).getString("heart_rate"));
        assertEquals(batch + ",81", rates.get(1).getString("heart_rate"));
        // Across both batches, the config endpoint receives a single post.
        assertEquals(1, server.posted("health/config", "7").size());
    }
}
