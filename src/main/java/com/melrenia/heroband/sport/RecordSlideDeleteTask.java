/*
 * Deletes the record chosen for slide-delete: removes it from the adapter's list, deletes it from
 * storage by its time, then refreshes the adapter so the list redraws without it.
 */
package com.melrenia.heroband.sport;

/**
 * 拓展滑动删除的延迟操作
 */
class RecordSlideDeleteTask implements Runnable {
    private final RecordSlideDeleteListener listener;

    RecordSlideDeleteTask(RecordSlideDeleteListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.owner.gpsRecords.remove(listener.record);
        listener.owner.activity.recordDao.deleteByTime(listener.record.time);
        listener.owner.activity.recordAdapter.notifyDataSetChanged();
    }
}
