/*
 * Wraps one POST to the backend. post builds the URL and puts the request on a queue shared by
 * every instance. It registers this object for both the reply and the failure, so behaviour comes
 * from overriding the two callbacks, which do nothing here.
 */
package com.melrenia.heroband.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.PrefsUtil;

import org.json.JSONObject;

import java.util.Map;

/**
 * Receives the backend's JSON reply to one request: subclasses handle onResponse and
 * onErrorResponse.
 */
public class HealthRequest implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Created on the first post and never stopped. A Volley queue dispatches on its own threads
     * and delivers replies on the main thread.
     */
    private static RequestQueue queue;
    protected Context context;

    public HealthRequest(Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        this.context = context;
    }

    /**
     * POSTs the parameters as JSON to the backend's base URL (the "server_url" setting, by
     * default the string resource) plus the path.
     */
    public void post(String path, Map<String, ?> params) {
        String url = PrefsUtil.getString(context, "server_url", context.getString(R.string.server_url)) + path;
        // The class lock means concurrent first posts create one queue, not two.
        synchronized (HealthRequest.class) {
            if (queue == null) {
                // NoCache keeps no replies, so every post reaches the network.
                queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
                queue.start();
            }
        }
        // new JSONObject(params) turns the map into the request body. The same object serves as
        // both the success and the error listener.
        queue.add(new JsonObjectRequest(JsonObjectRequest.Method.POST, url, new JSONObject(params), this, this));
    }

    @Override
    public void onResponse(JSONObject response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
