/*
 * Checks location permission through the fragment's host activity and starts locating only when it
 * is granted.
 */
package com.melrenia.heroband.sport;

import com.melrenia.heroband.tables.PermissionUtils;

/**
 * 检查定位权限，已授权则开始定位
 * Permission Check
 */
class GpsSportPermissionRunnable implements Runnable{
    private final GoogleGpsSportFragment fragment;

    GpsSportPermissionRunnable(GoogleGpsSportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 检查定位权限
        if (PermissionUtils.hasLocationPermission(fragment.getActivity())){
            fragment.startLocating();
        }else {
            // A missing permission is only logged; nothing is requested or retried here.
            System.out.println("获取定位权限 未授权");
        }
    }
}
