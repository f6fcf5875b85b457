/*
 * Receives the AMap screenshot and, with storage permission, combines it with a capture of the
 * activity's mapView over rootLayout and saves it; without permission it only shows the
 * storage-settings message.
 */
package com.melrenia.heroband.sport;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.GpsUtils;
import com.melrenia.heroband.tables.ImageUtils;
import com.melrenia.heroband.tables.PermissionUtils;

/**
 * 生成运动记录截屏并缓存
 */
class LocusScreenShotListener implements AMap.OnMapScreenShotListener{
    private final LocusActivity activity;

    LocusScreenShotListener(LocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        // A null screenshot is dropped before any permission check, so nothing is saved or shown.
        if (bitmap == null){
            return;
        }

        // 检查存储权限
        if(PermissionUtils.hasStoragePermission(activity)){
            System.out.println("SD卡权限 已获取");
            Bitmap bp = GpsUtils.captureView(activity.mapView); //截图Mapview
            Bitmap finalBitmap = ImageUtils.composeBitmap(activity.rootLayout, bitmap, bp, 0, 0);
            GpsUtils.saveBitmap(finalBitmap, activity);

        }else {
            System.out.println("SD卡权限 未获取");
            activity.showMessage(activity.getString(R.string.setting_dialog_storage));
        }
    }

    /**
     * Only the two-argument callback does work; this single-bitmap overload runs no code.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }
}
