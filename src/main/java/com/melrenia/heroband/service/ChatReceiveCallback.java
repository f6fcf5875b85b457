/*
 * Handles the server's reply to a pending-message fetch. It records whether the app is in the
 * foreground on the shared ChatService, then queues each message on the service's handler as a
 * what 1 message carrying the message's JSON text.
 */
package com.melrenia.heroband.service;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

/**
 * Reply to the fetch of pending messages: each one goes to the handler as what 1 with its JSON.
 * A failed fetch is left to the next one.
 */
class ChatReceiveCallback extends HealthRequest
{
    final ChatService service;

    ChatReceiveCallback(ChatService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // A reply without a "messages" array ends here. Nothing is dispatched, and inForeground
        // keeps its previous value.
        JSONArray messages = response.optJSONArray("messages");
        if (messages == null)
            return;
        // The foreground flag is set before any message is queued. The handler therefore sees, for
        // this whole batch, the process importance measured when the reply arrived.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        service.inForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Messages are posted in array order. Each one is converted to a String, so the handler
        // receives text rather than the JSONObject itself.
        for (int i = 0; i < messages.length(); i++)
            service.handler.obtainMessage(1, messages.optJSONObject(i).toString()).sendToTarget();
    }
}
