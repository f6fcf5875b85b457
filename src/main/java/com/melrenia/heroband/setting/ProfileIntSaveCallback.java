/*
 * Handles the server's reply to a profile change that carries one integer, held from construction.
 * Only when "result" is "1" does it confirm with a toast and store the value through
 * userPrefs.setWearWay. Any other result, or a network error, shows a failure toast and leaves the
 * stored value as it was.
 */
package com.melrenia.heroband.setting;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrenia.heroband.R;
import com.melrenia.heroband.http.HealthRequest;

import org.json.JSONObject;

class ProfileIntSaveCallback extends HealthRequest {
    final ProfileActivity activity;
    final int value;

    ProfileIntSaveCallback(ProfileActivity profileActivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, int value) {
        super(context, listener, errorListener);
        this.activity = profileActivity;
        this.value = value;
    }

    @Override
    public void onResponse(JSONObject response) {
        if ("1".equals(response.optString("result"))) {
            Toast.makeText(this.context, R.string.change_ok, Toast.LENGTH_SHORT).show();
            // The value is stored only after the server accepts it, so a rejected or failed
            // request leaves the local wear way unchanged.
            this.activity.userPrefs.setWearWay(this.value);
            return;
        }
        Toast.makeText(this.context, R.string.change_defeat, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.context, R.string.net_worse_try_again, Toast.LENGTH_SHORT).show();
    }
}
