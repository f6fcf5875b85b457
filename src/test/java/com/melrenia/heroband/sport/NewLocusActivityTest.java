/*
 * Checks that NewLocusActivity, opened from a NewRecordActivity row, lays out a device sport
 * record according to its UI type. It reuses RecordActivityTest's static helpers and context, and
 * NewRecordActivityTest.device, to seed two device records for uid "u1". Rows are opened through
 * the list's item click and the intent that click starts.
 */
package com.melrenia.heroband.sport;

import static com.melrenia.heroband.sport.RecordActivityTest.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.*;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.PrefsUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NewLocusActivityTest {
    /**
     * Clicking a row records the intent it starts. The detail activity is built from that intent,
     * so the row's extras decide what it shows.
     */
    NewLocusActivity open(NewRecordActivity list, int position) {
        ((ListView) list.findViewById(R.id.new_record_list)).performItemClick(null, position, position);
        return Robolectric.buildActivity(NewLocusActivity.class, next(list)).setup().get();
    }

    @Test
    public void showsRowsByUiType() {
        // The shared static context must be set before device() uses it.
        c = RuntimeEnvironment.getApplication();
        PrefsUtil.putString(c, "uid", "u1");
        NewRecordActivityTest.device("2026-12-01 08:15:00", "2", "0:05:00");
        NewRecordActivityTest.device("2026-12-03 08:00:00", "1", "0:01:00");
        NewRecordActivity list = Robolectric.buildActivity(NewRecordActivity.class).setup().get();

        // Rows are newest first, so position 1 is the 2026-12-01 record with UI type "2".
        NewLocusActivity a = open(list, 1);
        assertEquals("2026-12-01", text(a, R.id.public_head_title));
        assertEquals("08:15", text(a, R.id.new_locus_text_start_time));
        assertEquals("1000", text(a, R.id.new_locus_text_step));
        // The stored distance "1234" is shown as "1.24" with the unit "km".
        assertEquals("1.24", text(a, R.id.new_locus_text_discance));
        assertEquals("km", text(a, R.id.new_locus_text_discance_unit));
        assertNotNull(a.findViewById(R.id.new_locus_img_type).getBackground());
        a.findViewById(R.id.public_head_back).performClick();
        assertTrue(a.isFinishing());

        // Position 0 is the UI type "1" record: its calories are shown, and the step and distance
        // rows are hidden.
        a = open(list, 0);
        assertEquals("50", text(a, R.id.new_locus_text_kacal));
        assertEquals(View.GONE, a.findViewById(R.id.new_locus_lin_step).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.new_locus_lin_discance).getVisibility());
    }
}
