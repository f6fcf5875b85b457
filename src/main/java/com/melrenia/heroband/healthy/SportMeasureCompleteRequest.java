package com.melrenia.heroband.healthy;

import android.content.Context;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;

/**
 * Calls onUploadFinished on both success and error, so the activity's follow-up runs whatever the
 * server answers.
 */
class SportMeasureCompleteRequest extends HealthRequest
{

    final SportMeasure activity;

    SportMeasureCompleteRequest(SportMeasure measure, Context context, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener listener2)
    {
        super(context, listener, listener2);
        activity = measure;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        activity.onUploadFinished();
    }

    @Override
    public void onResponse(JSONObject response)
    {
        activity.onUploadFinished();
        "1".equals(response.optString("result"));
    }
}
