/*
 * Handles a tap on a record's slide-delete button: fades the row out, closes its slide menu and
 * schedules RecordSlideDeleteTask to remove the record.
 */
package com.melrenia.heroband.sport;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.melrenia.heroband.bean.GpsSportRecord;

/**
 * 拓展滑动删除的操作事件集合
 */
class RecordSlideDeleteListener implements View.OnClickListener {
    final RecordActivity.RecordAdapter owner;
    final GpsSportRecord record;

    RecordSlideDeleteListener(RecordActivity.RecordAdapter recordAdapter, GpsSportRecord gpsRecord) {
        this.owner = recordAdapter;
        this.record = gpsRecord;
    }

    @Override
    public void onClick(View view) {
        // 新建一个渐变动画 1.0（100%）——>0.0（0%）过渡
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        // The 500 ms delay used for the removal matches this animation's duration, so the record
        // leaves the list only after the fade ends.
        animation.setDuration(500); // 设定过渡时间
        record.getSlideView().startAnimation(animation); // 执行渐变动画
        // 关闭菜单
        record.getSlideView().close();
        // 执行删除延迟
        owner.activity.handler.postDelayed(new RecordSlideDeleteTask(this), 500);
    }

}
