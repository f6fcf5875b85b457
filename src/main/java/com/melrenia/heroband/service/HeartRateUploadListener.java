/*
 * Volley callbacks for a heart-rate upload. When the response's result is "1", the current offline
 * heart-rate JSON is marked as uploaded in the health data manager; any other result, and any
 * error, leaves it unmarked.
 */
package com.melrenia.heroband.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

class HeartRateUploadListener extends HealthRequest
{
    final BleService service;

    HeartRateUploadListener(BleService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        String result = response.optString("result");
        if ("1".equals(result))
            service.healthDataManager.markHeartRateUploaded(service.offlineHeartRateJson.toString());
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
