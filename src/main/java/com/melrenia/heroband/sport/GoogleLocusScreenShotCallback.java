/*
 * Receives the Google map snapshot and, when storage permission is held, combines it with a
 * capture of the activity's mapView over rootLayout and saves the result; without permission it
 * only shows the storage-settings message.
 */
package com.melrenia.heroband.sport;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.ImageUtils;
import com.melrenia.heroband.tables.PermissionUtils;

/**
 * 谷歌运动轨迹截屏缓存
 */
class GoogleLocusScreenShotCallback implements GoogleMap.SnapshotReadyCallback{
    private final GoogleLocusActivity activity;

    GoogleLocusScreenShotCallback(GoogleLocusActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // 检查存储权限
        if(PermissionUtils.hasStoragePermission(activity)){
            System.out.println("SD卡权限 已获取");
            Bitmap bp = GpsUtils.captureView(activity.mapView);//截图Mapview
            Bitmap finalBitmap = ImageUtils.composeBitmap(activity.rootLayout, bitmap, bp, 0, 0);
            GpsUtils.saveBitmap(finalBitmap, activity);
        }else {
            // Nothing is saved or retried here when permission is missing; the snapshot has to be
            // requested again after it is granted.
            System.out.println("SD卡权限 未获取");
            activity.showMessage(activity.getString(R.string.setting_dialog_storage));
        }
    }
}
