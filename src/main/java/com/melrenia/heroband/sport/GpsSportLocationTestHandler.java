/*
 * Replays the pulse animation on the fragment's location image every 2 seconds while locating,
 * until isStopped is set.
 */
package com.melrenia.heroband.sport;

import android.os.Handler;
import android.os.Message;

/**
 * 定位中循环播放动画的Handler
 */
class GpsSportLocationTestHandler extends Handler{

    private final GoogleGpsSportFragment fragment;

    GpsSportLocationTestHandler(GoogleGpsSportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1 && !fragment.isStopped) {
            // Reposting happens before the animation starts; once isStopped is true no repost is
            // made and the loop ends.
            fragment.locationTestHandler.sendEmptyMessageDelayed(1, 2000L);
            fragment.locationImage.startAnimation(fragment.pulseAnimation);
            System.out.println("定位测试 = UI变化");
        }
    }
}
