/*
 * Collects ECG samples between setCollecting(true) and setCollecting(false), then scores them
 * once. Switching off runs compute, which overwrites all five indexes, and the getters only read
 * those stored results. Switching on clears the earlier samples but keeps the last indexes until
 * the next switch-off. addSample ignores values while collection is off.
 */
package com.melrenia.heroband.healthy;

import java.util.ArrayList;
import java.util.List;

/**
 * Heart rate variability from the ECG samples collected during a measurement. R peaks are the
 * local maxima above 60% of the signal's range, at least 0.25 s apart; the RR intervals between
 * them (kept when 300-2000 ms) give the mean heart rate, SDNN and RMSSD. The indexes, 0-100:
 * heart 100 for 60-100 bpm, 2 less per bpm outside; load 100 - SDNN; fatigue 100 - 2 * RMSSD;
 * quality the share of kept intervals; health the mean of heart, 100 - load, 100 - fatigue and
 * quality. With fewer than two kept intervals every index is 0.
 */
class HrvCalculator
{

    static final int SAMPLE_RATE = 250;
    private final List<Integer> samples = new ArrayList<Integer>();
    private boolean collecting;
    private int heart;
    private int load;
    private int fatigue;
    private int quality;
    private int health;

    void setCollecting(boolean collecting)
    {
        // Starting drops the previous run's samples. Stopping computes from whatever the list
        // holds, so stopping twice computes the same samples again.
        if(collecting)
            samples.clear();
        else
            compute();
        this.collecting = collecting;
    }

    void addSample(int value)
    {
        if(collecting)
            samples.add(value);
    }

    private void compute()
    {
        // Every early return below leaves all the indexes at 0.
        heart = load = fatigue = quality = health = 0;
        if(samples.isEmpty())
            return;
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for(int value : samples)
        {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // The threshold is 60% of the way from min to max, in integer math; for example, min 100
        // and max 600 give 100 + 500 * 6 / 10 = 400.
        int threshold = min + (max - min) * 6 / 10;
        List<Integer> rr = new ArrayList<Integer>();
        int intervals = 0;
        int lastPeak = -1;
        // The first and last samples have only one neighbour, so they are never peaks.
        for(int i = 1; i < samples.size() - 1; i++)
        {
            int value = samples.get(i);
            // A flat signal (max equal to min) yields no peaks. A peak must rise above its left
            // neighbour and not fall below its right, so a plateau counts at its first sample. A
            // candidate within SAMPLE_RATE / 4 = 62 samples (248 ms) of the last peak is skipped
            // and does not move lastPeak.
            if(max > min && value >= threshold && value > samples.get(i - 1) && value >= samples.get(i + 1)
                    && (lastPeak < 0 || i - lastPeak >= SAMPLE_RATE / 4))
            {
                if(lastPeak >= 0)
                {
                    intervals++;
                    // Converts a sample gap to milliseconds: peaks 200 samples apart give 200 *
                    // 1000 / 250 = 800 ms. intervals counts every gap between peaks, kept or not,
                    // and is the denominator of quality.
                    int ms = (i - lastPeak) * 1000 / SAMPLE_RATE;
                    if(ms >= 300 && ms <= 2000)
                        rr.add(ms);
                }
                lastPeak = i;
            }
        }
        // At least two kept intervals are needed, since RMSSD divides by rr.size() - 1.
        if(rr.size() < 2)
            return;
        double mean = 0;
        for(int ms : rr)
            mean += ms;
        mean /= rr.size();
        double variance = 0;
        double successive = 0;
        for(int i = 0; i < rr.size(); i++)
        {
            variance += (rr.get(i) - mean) * (rr.get(i) - mean);
            if(i > 0)
                successive += Math.pow(rr.get(i) - rr.get(i - 1), 2);
        }
        // For example, a mean of 800 ms gives 60000 / 800 = 75 bpm, inside 60-100, so heart is
        // 100; 120 bpm gives 100 - 2 * 20 = 60.
        int bpm = (int)Math.round(60000 / mean);
        int outside = bpm < 60 ? 60 - bpm : bpm > 100 ? bpm - 100 : 0;
        heart = clamp(100 - 2 * outside);
        // SDNN is the population standard deviation of the kept intervals in ms. An SDNN of 30
        // gives load 70, and 100 ms or more gives 0.
        load = clamp(100 - (int)Math.round(Math.sqrt(variance / rr.size())));
        // RMSSD is taken over the rr.size() - 1 successive differences. An RMSSD of 20 ms gives
        // fatigue 60, and 50 ms or more gives 0.
        fatigue = clamp(100 - 2 * (int)Math.round(Math.sqrt(successive / (rr.size() - 1))));
        // intervals is at least rr.size() here, so quality stays within 0-100 without clamping; 8
        // kept of 10 gives 80.
        quality = rr.size() * 100 / intervals;
        // Integer division rounds down; for example, heart 100, load 70, fatigue 60 and quality 80
        // give (100 + 30 + 40 + 80) / 4 = 62.
        health = (heart + (100 - load) + (100 - fatigue) + quality) / 4;
    }

    private static int clamp(int index)
    {
        return Math.max(0, Math.min(100, index));
    }

    int getHealthIndex()
    {
        return health;
    }

    int getFatigueIndex()
    {
        return fatigue;
    }

    int getLoadIndex()
    {
        return load;
    }

    int getQualityIndex()
    {
        return quality;
    }

    int getHeartIndex()
    {
        return heart;
    }
}
