/*
 * Drives the cycle screens under Robolectric. CycleInitActivity checks a start date, cycle length
 * and period length, stores them in UserSettings, then starts CycleActivity and finishes.
 * CycleActivity's month view gives each day a scheme name and paints it in the colour
 * CycleColorResolver returns. Every test reads the same UserSettings as the activities, so it sees
 * what they saved; the refusal test shows the defaults are an empty start and a length of 28.
 */
package com.melrenia.heroband.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.DatePicker;
import android.widget.EditText;

import com.haibin.calendarview.f;
import com.melrenia.heroband.R;
import com.melrenia.heroband.cycle.util.CycleColorResolver;
import com.melrenia.heroband.settings.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CycleActivityTest {
    /**
     * Built over the application the activities run in, so the assertions read back exactly what
     * the screens saved.
     */
    private final UserSettings settings = new UserSettings(RuntimeEnvironment.getApplication());

    @Test
    public void initStoresTheCycleAndOpensTheCalendar() {
        CycleInitActivity activity = Robolectric.buildActivity(CycleInitActivity.class,
                new Intent().putExtra("CYCLE_INIT_TAG_TYPE", "CYCLE_INIT_TAG_C")).setup().get();
        ((DatePicker) activity.findViewById(R.id.cycle_init_start)).updateDate(2026, 10, 3);
        ((EditText) activity.findViewById(R.id.cycle_init_length)).setText("30");
        ((EditText) activity.findViewById(R.id.cycle_init_period)).setText("4");
        activity.findViewById(R.id.cycle_init_save).performClick();
        // DatePicker months are zero-based: updateDate(2026, 10, 3) is November, so the stored
        // text is "2026-11-03", with the month as 10 + 1 and the day padded to two digits.
        assertEquals("2026-11-03", settings.getCycleStartDay());
        assertEquals(30, settings.getCycleLength());
        assertEquals(4, settings.getPeriodLength());
        assertEquals(CycleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A second, fresh activity loads the stored start into its picker. getMonth() returns 10
        // again, and the joined text has no padding, so it reads "2026-10-3".
        DatePicker picker = Robolectric.buildActivity(CycleInitActivity.class).setup().get().findViewById(R.id.cycle_init_start);
        assertEquals("2026-10-3", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
    }

    @Test
    public void initRefusesLengthsThatAreNotWholeOrPeriodOutsideCycle() {
        CycleInitActivity activity = Robolectric.buildActivity(CycleInitActivity.class).setup().get();
        // Each pair is {cycle length, period length}: an empty period, a zero cycle, a zero cycle
        // with a period of 1, a period longer than its cycle (6 > 5) and a fractional length.
        String[][] refused = {{"28", ""}, {"0", "0"}, {"0", "1"}, {"5", "6"}, {"2.5", "1"}};
        for (String[] lengths : refused) {
            ((EditText) activity.findViewById(R.id.cycle_init_length)).setText(lengths[0]);
            ((EditText) activity.findViewById(R.id.cycle_init_period)).setText(lengths[1]);
            activity.findViewById(R.id.cycle_init_save).performClick();
        }
        // One toast per click shows that every pair was refused. The empty start and the default
        // 28 show that nothing was stored.
        assertEquals(refused.length, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.cycle_init_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", settings.getCycleStartDay());
        assertEquals(28, settings.getCycleLength());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void schemesFromTheSettingsDrawnInTheirColours() {
        Calendar today = Calendar.getInstance();
        // Starting the cycle on the 1st of the current month puts all the checked days inside the
        // displayed month.
        settings.setCycleStart(String.format(Locale.US, "%d-%02d-01", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1));
        settings.setCycleLength(28);
        settings.setPeriodLength(5);
        CycleActivity activity = Robolectric.buildActivity(CycleActivity.class).setup().get();
        List<f> days = activity.monthView.getDays();
        // first is the position of the first entry whose d() is true. Day n of the month is then
        // found at first + n - 1.
        int first = days.indexOf(days.stream().filter(f::d).findFirst().get());
        // expected and dayOfMonth pair by index. With a cycle of 28 and a period of 5, days 1 and
        // 5 are period, 6 and 20 are safe, 10 and 19 are fertile, and 15 is ovulation.
        String[] expected = {"period", "period", "safe", "fertile", "ovulation", "fertile", "safe"};
        int[] dayOfMonth = {1, 5, 6, 10, 15, 19, 20};
        for (int k = 0; k < dayOfMonth.length; k++) {
            assertEquals(expected[k], days.get(first + dayOfMonth[k] - 1).g());
        }
        // The class runs with native graphics, so drawing the view into an ARGB bitmap yields real
        // pixels to compare.
        Bitmap bitmap = Bitmap.createBitmap(activity.monthView.getWidth(), activity.monthView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.monthView.draw(new Canvas(bitmap));
        // a period day other than today (today is drawn as the selected day)
        int cell = first + (today.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 0);
        // The sampled pixel lies 6 px inside the cell's top-left corner. The column is cell % 7
        // sevenths of the width. The row is cell / 7 times the height over the row count
        // days.size() / 7. For example, cell 10 in a 700 px wide bitmap gives x = 3 * 100 + 6 =
        // 306.
        assertEquals(CycleColorResolver.getSchemeColor(activity, "period"), bitmap.getPixel(
                cell % 7 * bitmap.getWidth() / 7 + 6, cell / 7 * bitmap.getHeight() / (days.size() / 7) + 6));

        // With the start cleared, a newly built activity leaves every day without a scheme.
        settings.setCycleStart("");
        for (f day : Robolectric.buildActivity(CycleActivity.class).setup().get().monthView.getDays()) {
            assertNull(day.g());
        }
    }
}
