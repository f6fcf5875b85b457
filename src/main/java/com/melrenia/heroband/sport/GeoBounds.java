/*
 * Stores a latitude/longitude rectangle, sorting two opposite corners given in any order into min
 * and max bounds.
 */
package com.melrenia.heroband.sport;

/**
 * 定义地址中的矩形对象，用于处理中国矩阵区域的相关问题
 */
public class GeoBounds {
    public double minLng;
    public double maxLat;
    public double maxLng;
    public double minLat;

    public GeoBounds(double lat1, double lng1, double lat2, double lng2) {

        // E.g. corners (10, 120) and (5, 100) give lat 5..10 and lng 100..120.
        if (lng1 < lng2) {
            this.minLng = lng1;
        } else {
            this.minLng = lng2;
        }

        if (lat1 > lat2){
            this.maxLat=lat1;
        }else {
            this.maxLat=lat2;
        }

        if (lng1 > lng2){
            this.maxLng=lng1;
        }else {
            this.maxLng=lng2;
        }

        if (lat1 < lat2){
            this.minLat=lat1;
        }else {
            this.minLat=lat2;
        }

    }
}
