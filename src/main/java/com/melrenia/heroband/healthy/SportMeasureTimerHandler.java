/*
 * Runs the sport screen's one-second measurement loop. Each unpaused type-1 tick shows the latest
 * heart rate with systolic and diastolic estimates from GpsUtils, records the rate, reschedules
 * itself and lowers the countdown. At zero it stops sampling and computes a HealthResult from
 * every recorded rate. It then reports an error, saves and sends a jiaozhun result, or stores,
 * scores, sends and shows a normal result. While time remains, each tick restarts the pulse
 * animation.
 */
package com.melrenia.heroband.healthy;

import android.os.Handler;
import android.os.Message;

import com.melrenia.heroband.R;
import com.melrenia.heroband.model.HealthResult;
import com.melrenia.heroband.cache.LastResultHolder;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.tables.DeviceConfig;
import com.melrenia.heroband.tables.GpsUtils;

class SportMeasureTimerHandler extends Handler
{

    final SportMeasure activity;

    SportMeasureTimerHandler(SportMeasure measure)
    {
        activity = measure;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(msg.what == 1)
        {
            System.out.println("\u5012\u8BA1\u65F6log=====");
            // A paused tick neither reschedules nor counts down, so the loop stays stopped until
            // type 1 is posted again.
            if(!activity.paused)
            {
                int heart_rate = activity.heartRate;
                // A rate of 0 or outside 50 to 200, such as 45 or 210, shows dashes. The raw value
                // is still added to heartRateSamples below, so calcResult also sees it.
                if(heart_rate == 0 || heart_rate > 200 || heart_rate < 50)
                {
                    activity.heartRateView.setText("- -");
                    activity.systolicView.setText("- -");
                    activity.diastolicView.setText("- -");
                } else
                {
                    activity.heartRateView.setText(String.valueOf(activity.heartRate));
                    activity.systolicView.setText(String.valueOf(GpsUtils.calcSystolic(activity.heartRate, activity.userAge, activity.userGender)));
                    activity.diastolicView.setText(String.valueOf(GpsUtils.calcDiastolic(activity.heartRate, activity.userAge, activity.userGender)));
                }
                activity.heartRateSamples.add(activity.heartRate);
                // The next tick is queued before the end check, so on the final tick one more
                // message is already pending when sampling stops.
                activity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
                activity.countdown = activity.countdown - 1;
                activity.countdownView.setText(String.valueOf(activity.countdown));
                if(activity.countdown <= 0)
                {
                    if(activity.bleService != null)
                        activity.bleService.stopSampling();
                    BleService.measuring = false;
                    activity.finishSampling();
                    HealthResult healthResult = GpsUtils.calcResult(activity.heartRateSamples, activity.measureType, activity.userAge, activity.userGender);
                    // The result's heart rate is a string. A null result, "0", or a parsed value
                    // above 200 or below 50 shows an error and returns before any saving or
                    // sending.
                    if(healthResult == null || healthResult.getHeartRate().equals("0") || Integer.parseInt(healthResult.getHeartRate()) > 200 || Integer.parseInt(healthResult.getHeartRate()) < 50)
                    {
                        if(activity.isJiaozhun)
                            activity.showErrorMessage(activity.getString(R.string.jioazhun_error));
                        else
                            activity.showErrorMessage(activity.getString(R.string.measure_error));
                        return;
                    }
                    if(activity.isJiaozhun)
                    {
                        // Below 50 the stored rate becomes 50. Otherwise, if
                        // DeviceConfig.maxDiastolic exceeds 110, it becomes 110. In any other case
                        // the live heartRate is kept. The value used here is the latest reading,
                        // not the rate inside healthResult.
                        int heartvalue = activity.heartRate;
                        if(heartvalue < 50)
                        {
                            heartvalue = 50;
                            activity.healthData.setHeartRate(heartvalue);
                        } else
                        if(DeviceConfig.maxDiastolic > 110)
                        {
                            heartvalue = 110;
                            activity.healthData.setHeartRate(heartvalue);
                        } else
                        {
                            activity.healthData.setHeartRate(activity.heartRate);
                        }
                        // The saved and sent pressures come from healthData, not healthResult, and
                        // sendJiaozhun takes diastolic first, then systolic.
                        activity.saveResult(activity.measureType, activity.healthData.getSystolic(), activity.healthData.getDiastolic(), activity.healthData.getHeartRate());
                        if(activity.bleService != null)
                            activity.bleService.sendJiaozhun(activity.healthData.getDiastolic(), activity.healthData.getSystolic());
                    } else
                    {
                        LastResultHolder.save(healthResult);
                        // The score is computed only when age and height are non-empty. Both must
                        // parse as integers, since Integer.parseInt throws NumberFormatException
                        // otherwise.
                        if(activity.ageInput != null && !activity.ageInput.equals("") && activity.heightInput != null && !activity.heightInput.equals(""))
                        {
                            // LastResultHolder.lastValue is parsed as well, so it must also hold
                            // an integer string at this point.
                            int healthIndex = GpsUtils.calcHealthScore(Integer.parseInt(activity.ageInput), Integer.parseInt(activity.heightInput), activity.genderInput, Integer.parseInt(LastResultHolder.lastValue));
                            System.out.println("\u5065\u5EB7\u503C = " + healthIndex);
                            // Scores outside 1 to 100 are stored as 0; for example, -5 and 120
                            // both give 0.
                            if(healthIndex > 0 && healthIndex <= 100)
                                activity.healthData.setHealthScore(healthIndex);
                            else
                                activity.healthData.setHealthScore(0);
                        }
                        if(activity.bleService != null)
                            activity.bleService.sendResult(healthResult);
                        activity.showResult(healthResult);
                        activity.onResultReady(healthResult);
                        activity.onMeasureFinished();
                    }
                } else
                {
                    // Runs only on ticks that leave the countdown above zero.
                    activity.pulseView.startAnimation(activity.pulseAnimation);
                }
            }
        }
    }
}
