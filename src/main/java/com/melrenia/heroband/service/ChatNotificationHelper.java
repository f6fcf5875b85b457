/*
 * Posts each incoming chat message as a system notification titled with the sender's name. The
 * constructor fetches the notification manager and, on API 26 and later, registers the "chat"
 * channel. showNotification then builds the notification against that channel and posts it under a
 * tag and id that set which earlier notification it replaces.
 */
package com.melrenia.heroband.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.melrenia.heroband.R;

/**
 * Shows incoming chat messages as notifications, one per sender.
 */
class ChatNotificationHelper
{
    static final String CHANNEL = "chat";
    final Context context;
    final NotificationManager manager;

    ChatNotificationHelper(Context context)
    {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Registering the channel here, before any notify call,
        // lets every later notification find it.
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.chat_channel), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Tagged with the receiving user's id, numbered by the sender, so a sender's newer message
     * replaces the older one.
     */
    void showNotification(String fromName, String userId, String message, String from)
    {
        // On API 26 and later, the builder must name the channel registered in the constructor.
        // Older versions use the builder with no channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(fromName).setContentText(message).setAutoCancel(true);
        // Android treats tag plus id as the notification's identity. A second message from the
        // same sender to the same user therefore has the same pair, and it replaces the first
        // message instead of stacking.
        manager.notify(userId, from.hashCode(), builder.build());
    }
}
