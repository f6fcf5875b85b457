/*
 * Decides whether a coordinate lies inside any rectangle of restrictedBoxes while lying in none of
 * excludedBoxes, using inclusive bounds checks.
 */
package com.melrenia.heroband.sport;

/**
 * 定义中国区域内的经纬度矩形，用于判断位置是否处于限制区域内
 */
public class RestrictedArea {

	// 设置限制区域 内地经纬度
	public static GeoBounds[] restrictedBoxes = new GeoBounds[] {
			new GeoBounds(49.2204, 79.4462, 42.8899, 96.33),

			new GeoBounds(54.1415, 109.6872, 39.3742, 135.0002),

			new GeoBounds(42.8899, 73.1246, 29.5297, 124.143255),

			new GeoBounds(29.5297, 82.9684, 26.7186, 97.0352),

			new GeoBounds(29.5297, 97.0253, 20.414096, 124.367395),

			new GeoBounds(20.414096, 107.975793, 17.871542, 111.744104) };

	// 设置排除区域 内地经纬度
	public static GeoBounds[] excludedBoxes = new GeoBounds[] {
			new GeoBounds(22.284, 101.8652, 20.0988, 106.665),

			new GeoBounds(21.5422, 106.4525, 20.4878, 108.051),

			new GeoBounds(55.8175, 109.0323, 50.3257, 119.127),

			new GeoBounds(55.8175, 127.4568, 49.5574, 137.0227),

			new GeoBounds(44.8922, 131.2662, 42.5692, 137.0227) };

	/**
	 * 经纬度判断当前位置是否处于限制区域内
	 * @param lat 纬度
	 * @param lng 经度
	 * @return true-在限制区域内且不在排除区域内
	 */
	public static boolean isRestricted(double lat, double lng) {
		// 限制区域检索
		for (int i = 0; i < restrictedBoxes.length; i++) {
			// The result does not depend on which restricted box matched: e.g. (39.9, 116.4) first
			// matches the second box, falls in no excluded box, and so returns true.
			if (isInBounds(restrictedBoxes[i], lat, lng)) {
				// 排除区域检索
				for (int j = 0; j < excludedBoxes.length; j++) {
					if (isInBounds(excludedBoxes[j], lat, lng)) {
						return false;
					}
				}
				return true;
			}
		}
		// Outside every restricted box, including any area covered only by an excluded box, the
		// answer is false.
		return false;
	}

	/**
	 * 根据经纬度判断是否在该区域
	 * @param bounds (自定义)对象
	 * @param lat 纬度
	 * @param lng 经度
	 * @return true-如果该经纬度存在于给定的区域
	 */
	public static boolean isInBounds(GeoBounds bounds, double lat, double lng) {
		// Edges count as inside, so a point lying exactly on minLat or maxLng matches.
		if (bounds.minLng <= lng && bounds.maxLng >= lng
				&& bounds.maxLat >= lat && bounds.minLat <= lat)
			return true;
		return false;
	}


}
