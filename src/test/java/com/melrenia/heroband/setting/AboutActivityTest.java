/*
 * Checks AboutActivity's update check against a BackendServer whose second constructor argument is
 * the version it reports. open points the server_url pref at the server, starts the activity and
 * polls until updateStatusText gets text or the poll budget runs out, so the assertions run only
 * after the reply has been applied. A newer version yields an update message with a download link,
 * an equal version yields the already_new status, and an unreachable server leaves the views
 * empty.
 */
package com.melrenia.heroband.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.PrefsUtil;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity open(BackendServer server, int polls) throws Exception {
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "server_url", server.url());
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each poll sleeps 50 ms and drains the main looper; 100 polls allow about 5 s for the
        // reply.
        for (int i = 0; i < polls && activity.updateStatusText.length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void showsNewerVersionOrUpToDate() throws Exception {
        BackendServer server = new BackendServer(0, "1.1");
        AboutActivity activity = open(server, 100);
        // The server can be stopped before the asserts because the views were already filled
        // during open.
        server.stop();
        assertEquals("1.1", activity.versionText.getText().toString());
        assertTrue(activity.updateContentText.getText().toString().contains("Version 1.1 is available."));
        // The download link ends in the reported version, so server version 1.1 gives
        // "download/1.1.apk".
        assertTrue(activity.updateContentText.getText().toString().endsWith("download/1.1.apk"));

        server = new BackendServer(0, "1.0");
        activity = open(server, 100);
        server.stop();
        assertEquals("1.0", activity.versionText.getText().toString());
        assertEquals(activity.getString(R.string.already_new), activity.updateStatusText.getText().toString());
        // When the app is up to date, the status text is shown in the fixed color 0xFF000000.
        assertEquals(0xFF000000, activity.updateStatusText.getCurrentTextColor());
    }

    @Test
    public void serverDownLeavesViews() throws Exception {
        BackendServer server = new BackendServer(0, "1.1");
        // The server is stopped before the activity opens, so the check cannot reach it. 20 polls
        // (about 1 s) are enough to show that nothing gets filled in.
        server.stop();
        AboutActivity activity = open(server, 20);
        assertEquals("", activity.versionText.getText().toString());
        assertEquals("", activity.updateStatusText.getText().toString());
    }
}
