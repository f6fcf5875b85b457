/*
 * Ends a GPS sport session when the user confirms: short tracks just close the activity, and
 * longer ones are handed with their stats to GoogleLocusActivity.
 */
package com.melrenia.heroband.sport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 用户选择结束运动
 */
class GoogleSportFinishListener implements DialogInterface.OnClickListener {
    final GoogleGpsSportActivity activity;

    GoogleSportFinishListener(GoogleGpsSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.out.println("GPS运动");
        // A null list, or one with fewer than two points, skips the track screen entirely.
        if (activity.latLngList == null || activity.latLngList.size() < 2) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, GoogleLocusActivity.class);
            // The cast needs latLngList to be an ArrayList at runtime, otherwise a
            // ClassCastException is thrown.
            intent.putParcelableArrayListExtra(RecordActivity.EXTRA_SPORT_LATLNG_LIST, (ArrayList<? extends Parcelable>) activity.latLngList);
            // Distance is truncated, not rounded, so 1234.8 becomes "1234"; time and speed are
            // sent as the text currently on screen.
            intent.putExtra(RecordActivity.EXTRA_SPORT_DISTANCE, String.valueOf((int)activity.distance));
            intent.putExtra(RecordActivity.EXTRA_SPORT_TIME, activity.timeText.getText().toString());
            intent.putExtra(RecordActivity.EXTRA_SPORT_SPEED, activity.speedText.getText().toString());
            activity.startActivity(intent);
            activity.finish();
        }

    }
}
