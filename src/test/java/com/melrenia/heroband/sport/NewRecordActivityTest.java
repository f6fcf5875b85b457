/*
 * Checks NewRecordActivity's merged list of device sport records and GPS sport records for uid
 * "u1", newest first. device() seeds a DeviceSportRecord with fixed step, calorie and distance
 * values through RecordActivityTest's shared static context c, so c must be set before device() is
 * called. The test covers the empty state, the count and total minutes, the add button, which row
 * type opens which screen, and starting a GPS sport.
 */
package com.melrenia.heroband.sport;

import static com.melrenia.heroband.sport.RecordActivityTest.*;
import static org.junit.Assert.*;

import android.content.*;
import android.view.View;
import android.widget.*;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.DeviceSportRecord;
import com.melrenia.heroband.database.DeviceSportRecordDao;
import com.melrenia.heroband.tables.PrefsUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NewRecordActivityTest {
    static void device(String date, String uiType, String duration) {
        DeviceSportRecord r = new DeviceSportRecord();
        r.setUid("u1");
        r.setDevice_date(date);
        r.setDevice_ui_type(uiType);
        r.setDevice_sport_type("3");
        r.setDevice_sport_duration(duration);
        r.setDevice_step("1000");
        r.setDevice_calories("50");
        r.setDevice_distance("1234");
        new DeviceSportRecordDao(c).insert(r);
    }

    @Test
    public void mergesNewestFirstOpensAndAdds() {
        c = RuntimeEnvironment.getApplication();
        NewRecordActivity empty = Robolectric.buildActivity(NewRecordActivity.class).setup().get();
        // With no uid and no records, the no-data view is shown and the count reads "0".
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lin_heart_record_nodata).getVisibility());
        assertEquals("0", text(empty, R.id.sport_times));

        PrefsUtil.putString(c, "uid", "u1");
        device("2026-12-01 08:00:00", "2", "0:05:00");
        device("2026-12-03 08:00:00", "1", "0:01:00");
        insert("u1", "2026-12-02 08:00:00", "0:30:00");
        NewRecordActivity a = Robolectric.buildActivity(NewRecordActivity.class).setup().get();
        // Two device records and one GPS record give a count of 3 and a total of "37" minutes.
        assertEquals("3", text(a, R.id.new_revord_text_count));
        assertEquals("37", text(a, R.id.sport_time_min));

        a.findViewById(R.id.button_sport_ins).performClick();
        // The add button inserts one more device record, for 3 in all.
        assertEquals(3, new DeviceSportRecordDao(c).queryByUid("u1").size());
        ListView list = a.findViewById(R.id.new_record_list);
        PrefsUtil.putString(c, "map_engine", "amap");
        // Position 2 is the oldest row, the 2026-12-01 device record; it opens NewLocusActivity
        // and the list stays open.
        list.performItemClick(null, 2, 2);
        Intent i = next(a);
        assertEquals(NewLocusActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(a.isFinishing());
        // Position 1 is the 2026-12-02 GPS record. With map_engine set to "amap", it opens
        // LocusActivity with that date and closes the list.
        list.performItemClick(null, 1, 1);
        i = next(a);
        assertEquals(LocusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2026-12-02 08:00:00", i.getStringExtra(RecordActivity.EXTRA_SPORT_DATE));
        assertTrue(a.isFinishing());
        // With GPS on, the start button opens GpsSportActivity.
        gps(true);
        a.findViewById(R.id.sport_start).performClick();
        assertEquals(GpsSportActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
