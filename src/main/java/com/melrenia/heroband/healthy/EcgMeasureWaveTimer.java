/*
 * Empties EcgMeasure's waveSamples queue at the band's own pace, so the charts advance in real
 * time however the samples arrived. The activity's queue and handler are state it shares with the
 * activity, read on every tick until the countdown ends.
 */
package com.melrenia.heroband.healthy;

import android.os.CountDownTimer;

/**
 * Paces the charts: every tick hands the handler the samples of one tick's time at the band's
 * rate, each as a raw point (17) and as an interpolated point (19).
 */
class EcgMeasureWaveTimer extends CountDownTimer
{

    static final long TICK = 40L;
    final EcgMeasure activity;

    EcgMeasureWaveTimer(EcgMeasure measure, long millis)
    {
        super(millis, TICK);
        activity = measure;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // At 250 samples a second and 40 ms a tick this takes at most 250 * 40 / 1000 = 10
        // samples. An empty queue ends the tick early, and onFinish does nothing.
        for(int i = 0; i < HrvCalculator.SAMPLE_RATE * TICK / 1000 && !activity.waveSamples.isEmpty(); i++)
        {
            int value = activity.waveSamples.poll();
            activity.ecgHandler.obtainMessage(17, 0, value).sendToTarget();
            activity.ecgHandler.obtainMessage(19, 0, value).sendToTarget();
        }
    }

    @Override
    public void onFinish()
    {
    }
}
