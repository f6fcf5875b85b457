/*
 * Volley callbacks for an offline heart-rate upload that only report the outcome. The raw response
 * is logged under the "BleService" tag, then one fixed console line is printed for a result of "1"
 * and a different one for anything else. Nothing on the service is updated.
 */
package com.melrenia.heroband.service;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import com.melrenia.heroband.http.HealthRequest;
import com.melrenia.heroband.tables.LogUtils;

class OfflineHeartRateResponseListener extends HealthRequest
{
    final BleService service;

    OfflineHeartRateResponseListener(BleService service, Context context, Response.Listener responseListener, Response.ErrorListener errorListener)
    {
        super(context, responseListener, errorListener);
        this.service = service;
    }

    @Override
    public void onResponse(JSONObject response)
    {
        LogUtils.log("BleService", response.toString());
        String result = response.optString("result");
        if ("1".equals(result))
            System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e \u5065\u5eb7 = \u540e\u53f0\u8fd4\u56de\u6210\u529f\uff01");
        else
            System.out.println("\u79bb\u7ebf\u5fc3\u7535\u6570\u636e \u5065\u5eb7 = \u540e\u53f0\u8fd4\u56de\u5931\u8d25");
    }

    /**
     * Network errors are dropped without a log line.
     */
    @Override
    public void onErrorResponse(VolleyError error) {}
}
