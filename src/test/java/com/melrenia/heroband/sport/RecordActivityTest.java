/*
 * Checks RecordActivity's list of GPS sport records. It also holds the static helpers that the
 * other sport list tests import: the shared context c, which each test must set first, a view-text
 * lookup, the next started intent, the GPS provider switch, and a GpsSportRecord insert with fixed
 * step and distance. The test covers the empty screen with GPS off, then three records for uid
 * "u1": totals, deleting a row, starting a sport and opening a stored record.
 */
package com.melrenia.heroband.sport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import com.melrenia.heroband.R;
import com.melrenia.heroband.bean.GpsSportRecord;
import com.melrenia.heroband.database.GpsSportRecordDao;
import com.melrenia.heroband.tables.PrefsUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /**
     * Static and shared with other test classes through static imports; it stays null until a test
     * assigns it, and the helpers below depend on it.
     */
    static Context c;

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent the activity started and removes it from the queue, or returns null
     * if there is none.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static void gps(boolean on) {
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", on);
    }

    static void insert(String uid, String time, String sportTime) {
        GpsSportRecord r = new GpsSportRecord();
        r.uid = uid;
        r.time = time;
        r.sport_time = sportTime;
        r.step_value = 900;
        r.distance = "3.22";
        new GpsSportRecordDao(c).insert(r);
    }

    @Test
    public void listsDeletesOpensAndStarts() {
        c = RuntimeEnvironment.getApplication();
        gps(false);
        RecordActivity empty = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lin_heart_record_nodata).getVisibility());
        assertEquals("0", text(empty, R.id.sport_time_min));
        // With GPS off, the start button shows a prompt whose OK opens the location settings.
        empty.findViewById(R.id.sport_start).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(empty).getAction());

        PrefsUtil.putString(c, "uid", "u1");
        insert("u1", "2026-12-01 08:00:00", "0:10:30");
        insert("u1", "2026-12-02 08:00:00", "1:00:00");
        insert("u1", "2026-12-03 08:00:00", "0:00:10");
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertEquals("3", text(a, R.id.sport_times));
        // The durations 0:10:30, 1:00:00 and 0:00:10 add up to 70 min 40 s, shown as "71".
        assertEquals("71", text(a, R.id.sport_time_min));
        ListView list = a.findViewById(R.id.list_record);
        // Clicking the holder view of row 0, the newest record, deletes that record. The looper is
        // advanced 500 ms before the list and the database are both checked for 2 records.
        list.getAdapter().getView(0, null, list).findViewById(R.id.holder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, new GpsSportRecordDao(c).queryByUid("u1").size());

        gps(true);
        a.findViewById(R.id.sport_start).performClick();
        // With GPS on and no map_engine pref set yet, the start button opens
        // GoogleGpsSportActivity.
        assertEquals(GoogleGpsSportActivity.class.getName(), next(a).getComponent().getClassName());
        PrefsUtil.putString(c, "map_engine", "amap");
        // After map_engine is switched to "amap", position 1 is the 2026-12-01 record, because the
        // 12-03 record was deleted. It opens LocusActivity with its date and closes the list.
        list.performItemClick(null, 1, 1);
        Intent i = next(a);
        assertEquals(LocusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2026-12-01 08:00:00", i.getStringExtra(RecordActivity.EXTRA_SPORT_DATE));
        assertTrue(a.isFinishing());
    }
}
