/*
 * Turns chat events posted to a ChatService's handler into broadcasts. A what of 0 or 2 announces
 * send success or failure. A what of 1 parses the incoming message JSON and adds it to the chat
 * store, then either broadcasts it or stores it, depending on whether the service is in the
 * foreground.
 */
package com.melrenia.heroband.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melrenia.heroband.bean.ChatInfo;
import com.melrenia.heroband.tables.JsonUtil;

class ChatMessageHandler extends Handler
{
    final ChatService service;

    ChatMessageHandler(ChatService service)
    {
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // messages are handled on that thread.
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Intent intent = new Intent();
        switch(msg.what)
        {
        case 0:
            intent.setAction("com.android.action_msg_send_success");
            service.sendBroadcast(intent);
            break;

        case 1:
            // msg.obj must be a String here, because the same raw text is both parsed and
            // forwarded unchanged.
            ChatInfo chatInfo = JsonUtil.fromJson((String)msg.obj, ChatInfo.class);
            service.chatStore.add(chatInfo);
            if (service.inForeground)
            {
                intent.setAction("com.android.action_msg_receive");
                intent.putExtra("message", (String)msg.obj);
                service.sendBroadcast(intent);
            } else
            {
                service.storeMessage((String)msg.obj);
            }
            // This runs in both branches, so every received message raises a notification.
            service.notificationHelper.showNotification(chatInfo.c_from_nme, service.getStoredUid(), chatInfo.c_message, chatInfo.c_from);
            break;

        case 2:
            intent.setAction("com.android.action_msg_send_faild");
            service.sendBroadcast(intent);
            break;
        }
    }
}
