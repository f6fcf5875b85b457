/*
 * Shows the five indexes carried by the launching intent as int extras, each in its own TextView
 * through a string resource that takes the number as its argument. A missing extra shows as 0.
 */
package com.melrenia.heroband.healthy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melrenia.heroband.R;

/**
 * The HRV report: the five indexes EcgMeasureHrvReportListener puts in the extras.
 */
public class HrvIndexActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrv_index);
        Intent intent = getIntent();
        show(R.id.hrv_health, R.string.hrv_health, intent.getIntExtra("HrvIndexHealth", 0));
        show(R.id.hrv_fatigue, R.string.hrv_fatigue, intent.getIntExtra("HrvIndexFatigue", 0));
        show(R.id.hrv_load, R.string.hrv_load, intent.getIntExtra("HrvIndexLoad", 0));
        show(R.id.hrv_quality, R.string.hrv_quality, intent.getIntExtra("HrvIndexQuality", 0));
        show(R.id.hrv_heart, R.string.hrv_heart, intent.getIntExtra("HrvIndexHeart", 0));
    }

    /**
     * labelId must name a format string with one integer placeholder, since getString fills it
     * with index.
     */
    private void show(int viewId, int labelId, int index)
    {
        ((TextView)findViewById(viewId)).setText(getString(labelId, index));
    }
}
