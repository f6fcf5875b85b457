/*
 * Drives ChatService end to end against a live BackendServer under Robolectric. One user sends a
 * message, the prefs are switched to the recipient's uid, and the service's periodic fetch must
 * pull the message into its chatStore and post a notification. The foreground test expects the
 * message to be rebroadcast to the app. The background test marks the process as cached and
 * expects no broadcast but the message kept in the "chat_unread" pref, then expects a failure
 * broadcast once the server is down. The service reads the server URL and uid from prefs, so they
 * must be written before it acts.
 */
package com.melrenia.heroband.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.melrenia.heroband.tables.PrefsUtil;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls the broadcasts sent so far, up to 100 rounds of 50 ms (about 5 s), and returns the
     * first one with the given action, or null if none arrives. The list keeps every earlier
     * broadcast, so a second call for the same action returns the old one at once.
     */
    private Intent await(String action) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            // Sleeping gives the service's background work time to progress; idling the main
            // looper then runs whatever that work posted back.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** User "2" sends "hi" to user "1"; then the service, as user "1", fetches it. */
    private ChatService sendAndFetch(BackendServer server) throws Exception {
        PrefsUtil.putString(app, "server_url", server.url());
        PrefsUtil.putString(app, "uid", "2");
        ChatService service = Robolectric.buildService(ChatService.class,
                new Intent().putExtra("c_to", "1").putExtra("c_message", "hi")).create().startCommand(0, 1).get();
        // The send is made as uid "2". The uid is swapped only after the success broadcast, so the
        // fetch below runs as the recipient.
        assertTrue(await("com.android.action_msg_send_success") != null);
        PrefsUtil.putString(app, "uid", "1");
        // Advancing the main looper by one FETCH_INTERVAL triggers the service's next scheduled
        // fetch; the loop then waits up to about 5 s for chatStore to fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ChatService.FETCH_INTERVAL));
        for (int i = 0; i < 100 && service.chatStore.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("hi", service.chatStore.get(0).c_message);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The notification title carries the sender's uid, "2".
        assertEquals("2", shadowOf(notification).getContentTitle().toString());
        return service;
    }

    @Test
    public void sendAndReceiveInForeground() throws Exception {
        BackendServer server = new BackendServer(0, "1.0");
        sendAndFetch(server);
        // In the foreground the received message is rebroadcast, with its JSON in the "message"
        // extra.
        assertTrue(await("com.android.action_msg_receive").getStringExtra("message").contains("\"c_from\":\"2\""));
        server.stop();
    }

    @Test
    public void receiveInBackgroundAndSendFailure() throws Exception {
        // Registers this process as IMPORTANCE_CACHED, so the service sees the app as being in the
        // background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        BackendServer server = new BackendServer(0, "1.0");
        ChatService service = sendAndFetch(server);
        // Background delivery sends no receive broadcast; the message is kept in the "chat_unread"
        // pref instead.
        assertTrue(await("com.android.action_msg_receive") == null);
        assertTrue(PrefsUtil.getString(app, "chat_unread", "").contains("\"c_message\":\"hi\""));

        server.stop();
        // With the server stopped, calling onStartCommand directly with a new start id must end in
        // the send-failure broadcast.
        service.onStartCommand(new Intent().putExtra("c_to", "1").putExtra("c_message", "again"), 0, 2);
        assertTrue(await("com.android.action_msg_send_faild") != null);
    }
}
