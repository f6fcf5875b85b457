package com.melrenia.heroband.healthy;

import android.content.Context;

import org.json.JSONObject;

import com.melrenia.heroband.net.HealthRequest;

/**
 * Calls onUploadFinished on both success and error, so the activity's follow-up runs whatever the
 * server answers.
 */
class SportMeasureCompleteRequest extends HealthRequest
{

    final SportMeasure activity;

    SportMeasureCompleteRequest(SportMeasure measure, Context context, com.android.volley.s.b_2 listener, com.android.volley.s.a_2 listener2)
    {
        super(context, listener, listener2);
        activity = measure;
    }

    @Override
    public void onErrorResponse(com.android.volley.x error)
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
