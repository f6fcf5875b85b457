package com.melrenia.heroband.setting;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrenia.heroband.R;
import com.melrenia.heroband.http.HealthRequest;

import org.json.JSONObject;

/**
 * Saves one integer profile value locally only after the server confirms the change.
 */
class ProfileIntSaveCallback extends HealthRequest {
    final ProfileActivity activity;
    final int value;

    ProfileIntSaveCallback(ProfileActivity profileActivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, int i) {
        super(context, listener, errorListener);
        this.activity = profileActivity;
        this.value = i;
    }

    @Override
    public void onResponse(JSONObject response) {
        if ("1".equals(response.optString("result"))) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, R.string.change_ok, 0).show();
            // Stored locally only on result "1", so a rejected change leaves the old value.
            this.activity.userPrefs.saveIntValue(this.value);
            return;
        }
        Toast.makeText(this.context, R.string.change_defeat, 0).show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network failure leaves the local value untouched.
        Toast.makeText(this.context, R.string.net_worse_try_again, 0).show();
    }
}
