package com.melrenia.heroband.sport;

/**
 * 拓展滑动删除的延迟操作
 */
class RecordSlideDeleteTask implements Runnable {
    private final RecordSlideDeleteListener clickTask;

    RecordSlideDeleteTask(RecordSlideDeleteListener recordSlideDeleteListener) {
        clickTask = recordSlideDeleteListener;
    }
    @Override
    public void run() {
        // The row leaves the list and the database before notifyDataSetChanged redraws;
        // deleteByTime gets only the record's time.
        clickTask.owner.gpsRecords.remove(clickTask.record);
        clickTask.owner.activity.recordDao.deleteByTime(clickTask.record.time);
        clickTask.owner.activity.recordAdapter.notifyDataSetChanged();
    }
}
