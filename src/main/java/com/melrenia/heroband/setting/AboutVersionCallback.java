/*
 * Handles the server's reply to a version check for AboutActivity. When the reply's "result" field
 * is the string "1", it copies the version, download link, update texts in both languages and
 * force-update flag into the activity's fields, then calls showUpdate, so those fields are filled
 * before showUpdate reads them. Any other reply shows the installed version name and a black
 * up-to-date status.
 */
package com.melrenia.heroband.setting;

import android.content.Context;
import android.graphics.Color;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrenia.heroband.R;
import com.melrenia.heroband.http.HealthRequest;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.LogUtils;

import org.json.JSONObject;

class AboutVersionCallback extends HealthRequest {
    final AboutActivity activity;

    AboutVersionCallback(AboutActivity aboutActivity, Context context, Response.Listener listener, Response.ErrorListener errorListener) {
        super(context, listener, errorListener);
        this.activity = aboutActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        LogUtils.log("请求服务器版本结果---------------", response.toString());
        // optString returns an empty string for a missing key, so a reply without "result" takes
        // the up-to-date branch instead of throwing.
        if ("1".equals(response.optString("result"))) {
            this.activity.latestVersion = response.optString("and_ver");
            this.activity.downloadLink = response.optString("app_download_link");
            this.activity.updateContentEn = response.optString("update_content_en");
            this.activity.updateContentZh = response.optString("update_content_zh_cn");
            this.activity.forceUpdate = response.optString("force_update");
            this.activity.showUpdate();
            return;
        }
        this.activity.versionText.setText(GpsUtils.getVersionName(this.activity));
        this.activity.updateStatusText.setText(this.activity.getString(R.string.already_new));
        this.activity.updateStatusText.setTextColor(Color.BLACK);
    }

    /**
     * Network errors change nothing, so the version and status views keep what they showed before.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
