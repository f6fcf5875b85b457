/*
 * Maps a cycle scheme name to a colour resource and returns the resolved colour int. Every test is
 * written as literal.equals(scheme), so a null scheme falls through to the default colour instead
 * of throwing.
 */
package com.melrenia.heroband.cycle.util;

import android.content.Context;

import com.melrenia.heroband.R;

/**
 * The calendar colours of a day's cycle scheme: "period", "ovulation", "fertile", "safe", or null
 * for a day without one.
 */
public class CycleColorResolver {
	public static int getSchemeColor(Context context, String scheme) {
		// Any string other than the four names, like null, gets cycle_none.
		return context.getResources().getColor("period".equals(scheme) ? R.color.cycle_period
				: "ovulation".equals(scheme) ? R.color.cycle_ovulation
				: "fertile".equals(scheme) ? R.color.cycle_fertile
				: "safe".equals(scheme) ? R.color.cycle_safe : R.color.cycle_none);
	}

	/** Light text on the dark period and ovulation cells, dark text elsewhere. */
	public static int getSchemeTextColor(Context context, String scheme) {
		return context.getResources().getColor("period".equals(scheme) || "ovulation".equals(scheme)
				? R.color.cycle_text_light : R.color.cycle_text_dark);
	}
}
