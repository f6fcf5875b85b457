/*
 * Volley callbacks for a configuration upload. A result of "1" marks the current config JSON as
 * uploaded in the health data manager, then lets the BleService continue its config upload
 * sequence.
 */
package com.melrenia.heroband.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

class ConfigUploadListener extends HealthRequest
{
    final BleService service;

    ConfigUploadListener(BleService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        // optString returns an empty string when "result" is absent, so equals never sees null.
        String result = response.optString("result");
        if (result.equals("1"))
        {
            service.healthDataManager.markConfigUploaded(service.configJson.toString());
            service.continueConfigUpload();
        }
    }

    /**
     * Errors are ignored, so the upload sequence does not continue after a failed request.
     */
    @Override
    public void onErrorResponse(VolleyError error) {}
}
