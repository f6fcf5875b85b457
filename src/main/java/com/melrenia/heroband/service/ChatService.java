/*
 * Runs a polling loop and one-shot sends against the chat backend, using itself as the Runnable.
 * onCreate posts the loop once on the handler. Each run() posts a receive request and re-posts
 * itself, and onDestroy removes it. Start intents that carry a message become send requests. The
 * callbacks write inForeground and queue results on the same handler, which also reads chatStore,
 * the notification helper and storeMessage.
 */
package com.melrenia.heroband.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melrenia.heroband.bean.ChatInfo;
import com.melrenia.heroband.tables.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat with the backend: fetches the user's pending messages every FETCH_INTERVAL ms and sends
 * the message of a start intent (extras "c_to", "c_message"). Results reach ChatMessageHandler.
 */
public class ChatService extends Service implements Runnable
{
    static final long FETCH_INTERVAL = 5000;
    /**
     * A list shared with the handler side of the service, alive for the service's lifetime.
     */
    final List<ChatInfo> chatStore = new ArrayList<ChatInfo>();
    /**
     * Written by ChatReceiveCallback on every fetch reply that has a messages array. Before the
     * first such reply it is false.
     */
    boolean inForeground;
    ChatNotificationHelper notificationHelper;
    ChatMessageHandler handler;

    @Override
    public void onCreate()
    {
        super.onCreate();
        notificationHelper = new ChatNotificationHelper(this);
        handler = new ChatMessageHandler(this);
        // Posting (not calling) run() starts the first fetch without a delay and puts every later
        // fetch on the handler's thread.
        handler.post(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // After a sticky restart the system may pass a null intent, and plain start intents carry
        // no message. Both cases send nothing and just keep the service alive.
        if (intent != null && intent.hasExtra("c_message"))
        {
            Map<String, String> params = new HashMap<String, String>();
            // When no uid is stored, "" is sent.
            params.put("uid", getStoredUid());
            params.put("c_to", intent.getStringExtra("c_to"));
            params.put("c_message", intent.getStringExtra("c_message"));
            new ChatSendCallback(this, this, null, null).post("chat/send", params);
        }
        return START_STICKY;
    }

    /**
     * Fetches the pending messages, then schedules the next fetch.
     */
    @Override
    public void run()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", getStoredUid());
        new ChatReceiveCallback(this, this, null, null).post("chat/receive", params);
        // The next fetch is scheduled whether or not this request succeeds, so polling continues
        // at a fixed 5 s cadence until onDestroy.
        handler.postDelayed(this, FETCH_INTERVAL);
    }

    @Override
    public void onDestroy()
    {
        // Without this the self-reposting run() would keep firing on the handler after the service
        // is gone.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * The logged-in user's uid ("getUserId" would clash with Context's hidden int getUserId()).
     */
    String getStoredUid()
    {
        return PrefsUtil.getString(this, "uid", "");
    }

    /**
     * Keeps a message that came while the app was in the background, one JSON per line.
     */
    void storeMessage(String message)
    {
        // Appends to the existing "chat_unread" text, so after two calls the value is "a\nb\n". A
        // reader must split on "\n" and drop the trailing empty entry.
        PrefsUtil.putString(this, "chat_unread", PrefsUtil.getString(this, "chat_unread", "") + message + "\n");
    }
}
