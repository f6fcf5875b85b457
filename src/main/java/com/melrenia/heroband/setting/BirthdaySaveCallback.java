/*
 * Handles the server's reply to a birthday change on the profile screen. The new birthday string
 * is held from construction and is written to the "birthday" preference and shown in the birthday
 * view only when "result" is "1". Any other result, or a network error, just shows a toast and
 * leaves the stored and shown values as they were.
 */
package com.melrenia.heroband.setting;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrenia.heroband.R;
import com.melrenia.heroband.http.HealthRequest;
import com.melrenia.heroband.tables.PrefsUtil;

import org.json.JSONObject;

class BirthdaySaveCallback extends HealthRequest {
    final ProfileActivity activity;
    final String birthday;

    BirthdaySaveCallback(ProfileActivity profileActivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, String birthday) {
        super(context, listener, errorListener);
        this.activity = profileActivity;
        this.birthday = birthday;
    }

    @Override
    public void onResponse(JSONObject response) {
        // optString gives an empty string for a missing key, so this equals call never runs on
        // null.
        if (response.optString("result").equals("1")) {
            Toast.makeText(this.context, R.string.change_ok, Toast.LENGTH_SHORT).show();
            PrefsUtil.putString(this.context, "birthday", this.birthday);
            this.activity.birthdayText.setText(this.birthday);
            return;
        }
        Toast.makeText(this.context, R.string.change_defeat, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.context, R.string.net_worse_try_again, Toast.LENGTH_SHORT).show();
    }
}
