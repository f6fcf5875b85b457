/*
 * HealthRequest subclass that logs the server reply. When the reply's result field equals "1", it
 * saves measureType with healthData's pressures and heart rate through saveResult. Errors and any
 * other result are only logged.
 */
package com.melrenia.heroband.healthy;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;
import com.melrenia.heroband.tables.LogUtils;

class SportMeasureUploadRequest extends HealthRequest
{

    final SportMeasure activity;

    SportMeasureUploadRequest(SportMeasure measure, Context context, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(context, listener, errorListener);
        activity = measure;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        LogUtils.log("SportEcgMeasure", "error");
        System.out.println("\u5065\u5EB7 = \u540E\u53F0\u9519\u8BEF");
    }

    @Override
    public void onResponse(JSONObject response)
    {
        LogUtils.log("SportEcgMeasure", response.toString());
        // optString gives an empty string for a missing key, so a reply without result takes the
        // failure branch instead of throwing.
        if("1".equals(response.optString("result")))
        {
            System.out.println("\u5065\u5EB7 = \u540E\u53F0\u8FD4\u56DE\u6210\u529F\uFF01");
            activity.saveResult(activity.measureType, activity.healthData.getSystolic(), activity.healthData.getDiastolic(), activity.healthData.getHeartRate());
        } else
        {
            System.out.println("\u5065\u5EB7 = \u540E\u53F0\u8FD4\u56DE\u5931\u8D25");
        }
    }
}
