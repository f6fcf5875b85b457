/*
 * Turns the reply to a chat send request into one empty handler message on the shared ChatService.
 * Success is what 0, and both a rejected send and a network error are what 2.
 */
package com.melrenia.heroband.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

/**
 * Reply to a sent chat message: what 0 on result "1", else what 2.
 */
class ChatSendCallback extends HealthRequest
{
    final ChatService service;

    ChatSendCallback(ChatService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // optString yields "" when "result" is absent, so a reply missing that field counts as a
        // failure (2), the same as any value other than "1".
        service.handler.sendEmptyMessage("1".equals(response.optString("result")) ? 0 : 2);
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // A transport failure is reported with the same code as a rejected send, so the handler
        // cannot tell the two apart.
        service.handler.sendEmptyMessage(2);
    }
}
