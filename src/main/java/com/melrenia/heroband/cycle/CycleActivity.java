/*
 * Builds a week view and a month view for today, gathers the entries both return from getDays into
 * one list and sets a scheme and scheme colour on each. The views are then added to the calendar
 * layout. markSchemes derives every scheme from the start day, cycle length and period length
 * stored in UserSettings by CycleInitActivity.
 */
package com.melrenia.heroband.cycle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.f;
import com.melrenia.heroband.R;
import com.melrenia.heroband.cycle.calendarview.SimpleMonthView;
import com.melrenia.heroband.cycle.calendarview.SimpleWeekView;
import com.melrenia.heroband.cycle.util.CycleColorResolver;
import com.melrenia.heroband.settings.UserSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The cycle calendar: this week and this month, each day marked with its scheme worked out from
 * the stored cycle settings.
 */
public class CycleActivity extends Activity {
	/** The text colour of today's cell. */
	public static int highlightTextColor = 0xFF1E88E5;

	SimpleWeekView weekView;
	SimpleMonthView monthView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycle);
		// Calendar months are 0-based, hence the +1 for the title. Locale.US keeps the digits
		// ASCII whatever the device language.
		Calendar today = Calendar.getInstance();
		((TextView) findViewById(R.id.cycle_month)).setText(String.format(Locale.US, "%d-%02d",
				today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1));
		weekView = new SimpleWeekView(this);
		weekView.setWeek(today);
		monthView = new SimpleMonthView(this);
		monthView.setMonth(today);
		// A new list, so adding the month's entries goes into this copy and not into whatever the
		// week view returned.
		List<f> days = new ArrayList<f>(weekView.getDays());
		days.addAll(monthView.getDays());
		markSchemes(days);
		LinearLayout calendar = (LinearLayout) findViewById(R.id.cycle_calendar);
		calendar.addView(weekView);
		calendar.addView(monthView);
	}

	/**
	 * Days on from the last period's start, counted in whole cycles: the period's days first, the
	 * ovulation day 14 days before the next period, the fertile window 5 days before it to 4 days
	 * after it, the rest safe. Without a start date no day gets a scheme.
	 */
	private void markSchemes(List<f> days) {
		UserSettings userPrefs = new UserSettings(this);
		String start = userPrefs.getCycleStartDay();
		// With no start day stored the entries keep whatever scheme they already had.
		if (start.isEmpty()) {
			return;
		}
		// Expects the "yyyy-MM-dd" string CycleInitActivity writes. Its month is 1-based, so 1 is
		// taken off for GregorianCalendar.
		String[] date = start.split("-");
		long startMillis = new GregorianCalendar(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1,
				Integer.parseInt(date[2])).getTimeInMillis();
		int cycleLength = userPrefs.getCycleLength();
		// The ovulation position counts 14 back from the next cycle's start: a 28-day cycle gives
		// 14, a 35-day cycle gives 21.
		int ovulation = cycleLength - 14;
		for (f day : days) {
			// rounded, as a day across a daylight saving change is not 24 hours long
			int position = Math.floorMod(Math.round((day.getTimeInMillis() - startMillis) / 86400000d), cycleLength);
			// Period is tested first, so it wins where it overlaps the other ranges. With cycle 28
			// and period 5: positions 0-4 are period, 14 is ovulation, 9-13 and 15-18 are fertile,
			// and the rest are safe.
			String scheme = position < userPrefs.getPeriodLength() ? "period" : position == ovulation ? "ovulation"
					: position >= ovulation - 5 && position <= ovulation + 4 ? "fertile" : "safe";
			day.setScheme(scheme);
			day.setSchemeColor(CycleColorResolver.getSchemeColor(this, scheme));
		}
	}
}
