/*
 * HealthRequest subclass whose success and error callbacks both call onUploadFinished on the sport
 * measure activity. The activity therefore gets the same call whether the request works or fails,
 * and the response body is ignored.
 */
package com.melrenia.heroband.healthy;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

class SportMeasureCompleteRequest extends HealthRequest
{

    final SportMeasure activity;

    SportMeasureCompleteRequest(SportMeasure measure, Context context, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(context, listener, errorListener);
        activity = measure;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.onUploadFinished();
    }

    @Override
    public void onResponse(JSONObject response)
    {
        activity.onUploadFinished();
    }
}
