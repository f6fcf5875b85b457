/*
 * Volley callbacks for a blood-pressure upload. A result of "1" marks the current blood-pressure
 * JSON as uploaded, and both the response path and the error path clear the service's
 * pendingRequest.
 */
package com.melrenia.heroband.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

class UploadCallbackListener extends HealthRequest
{
    final BleService service;

    UploadCallbackListener(BleService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        String result = response.optString("result");
        if (result.equals("1"))
            service.healthDataManager.markBloodPressureUploaded(service.bloodPressureJson.toString());
        // pendingRequest is cleared even when the result is not "1".
        service.pendingRequest = null;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        service.pendingRequest = null;
    }
}
