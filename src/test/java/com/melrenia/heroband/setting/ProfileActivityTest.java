/*
 * Exercises ProfileActivity's editing flows against a BackendServer for uid "7": value pickers,
 * the sex and wear choices, the birthday dialog, logout and the cycle shortcut. setUp connects
 * bindService for BleService to a set-up service's binder, points the prefs at the server and
 * opens the activity. open() is called again inside tests to rebuild the activity and show what
 * was persisted. reply and pick drive the dialogs and return what the user would see. An empty uid
 * makes a save come back as change_defeat, which lets the tests check that nothing is stored on
 * failure.
 */
package com.melrenia.heroband.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.melrenia.heroband.EasyLoginActivity;
import com.melrenia.heroband.R;
import com.melrenia.heroband.cycle.CycleInitActivity;
import com.melrenia.heroband.database.UserDataStore;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.DateUtils;
import com.melrenia.heroband.tables.PrefsUtil;
import com.melrenia.heroband.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UserSettings prefs = new UserSettings(app);
    private BackendServer server;
    private ProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        // Makes the activity's bindService to BleService connect to a set-up service; the logout
        // test relies on this through activity.bleService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(null));
        server = new BackendServer(0, "1.1");
        PrefsUtil.putString(app, "server_url", server.url());
        PrefsUtil.putString(app, "uid", "7");
        // The activity is opened only after the prefs are written, so it reads the server URL and
        // uid when it is created.
        open();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh activity, so tests can check that values were persisted and not only held in
     * views.
     */
    private void open() {
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks, then returns the toast of the server's reply. */
    private String reply(View view) throws InterruptedException {
        // Counting toasts before the click lets the loop wait for a new one. After about 5 s with
        // no new toast, it returns whatever toast was shown last, which may come from an earlier
        // step.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the picker still shows after picking the value and clicking the button. */
    private boolean pick(int row, String value, int button) {
        click(row);
        PickerView picker = (PickerView) activity.pickerDialog.findViewById(R.id.picker_view);
        // Selects the value by its position in the picker's adapter; a value that is not in the
        // adapter gives position -1.
        picker.performItemClick(null, ((ArrayAdapter<String>) picker.getAdapter()).getPosition(value), 0);
        activity.pickerDialog.findViewById(button).performClick();
        return activity.pickerDialog.isShowing();
    }

    @Test
    public void pickedValueStoredOnlyOnConfirm() {
        // OK stores the picked value both in the row text and in UserSettings.
        assertFalse(pick(R.id.profile_heart_rate, "90", R.id.picker_ok));
        assertEquals("90", activity.heartRateText.getText().toString());
        assertEquals(90, prefs.getHeartRate());
        // Cancel, close and background taps all close the dialog without storing anything: weight
        // stays at 120 and target steps stay empty.
        assertFalse(pick(R.id.profile_weight, "70", R.id.picker_cancel));
        assertFalse(pick(R.id.profile_weight, "71", R.id.picker_close));
        assertFalse(pick(R.id.profile_target, "8000", R.id.picker_bg));
        assertEquals(120, prefs.getWeight());
        assertEquals("", prefs.getTargetStepsText());
        // A tap on the panel itself leaves the dialog open.
        assertTrue(pick(R.id.profile_target, "8000", R.id.picker_panel));
    }

    @Test
    public void storedChoicesShownWearWayStoredOnlyOnResultOne() throws Exception {
        // The defaults before any change are sex "0" and wear way 1.
        assertEquals("0", activity.sex);
        assertEquals(1, activity.wearWay);
        click(R.id.profile_female);
        click(R.id.profile_wear_off);
        assertEquals(app.getString(R.string.change_ok), reply(activity.findViewById(R.id.profile_save)));
        // The save posts to "user/profile" for uid 7, and wear-off is sent as wear_way "0".
        assertEquals("0", server.posted("user/profile", "7").get(0).optString("wear_way"));

        open();
        // After reopening, the female choice reads back as sex "1" with its "on" background, and
        // the wear way is 0.
        assertEquals("1", activity.sex);
        assertEquals(R.drawable.my_icon_sex_nv_on, shadowOf(activity.findViewById(R.id.profile_female).getBackground()).getCreatedFromResId());
        assertEquals(0, activity.wearWay);
        prefs.setCycleStart("2026-12-01");
        prefs.setCycleLength(30);
        // Clearing the uid makes the next save fail with change_defeat.
        PrefsUtil.putString(app, "uid", "");
        click(R.id.profile_male);
        click(R.id.profile_wear_on);
        assertEquals(app.getString(R.string.change_defeat), reply(activity.findViewById(R.id.profile_save)));
        // The failed save keeps the stored wear way at 0 even though wear-on was clicked. After
        // these steps the cycle start is empty and the cycle length is back at 28.
        assertEquals(0, prefs.getWearWay());
        assertEquals("", prefs.getCycleStartDay());
        assertEquals(28, prefs.getCycleLength());
    }

    @Test
    public void birthdayPickerShowsStoredDateSentAndStoredOnlyOnResultOne() throws Exception {
        click(R.id.profile_birthday);
        activity.birthdayDialog.findViewById(R.id.birthday_bg).performClick();
        activity.birthdayDialog.findViewById(R.id.birthday_panel).performClick();
        // Neither a tap on the background nor a tap on the panel closes the birthday dialog.
        assertTrue(activity.birthdayDialog.isShowing());
        PrefsUtil.putString(app, "uid", "");
        // With no uid the save fails, and neither the birthday pref nor the birthday text changes.
        assertEquals(app.getString(R.string.change_defeat), reply(activity.birthdayDialog.findViewById(R.id.birthday_ok)));
        assertEquals("", PrefsUtil.getString(app, "birthday", ""));
        assertEquals("", activity.birthdayText.getText().toString());
        PrefsUtil.putString(app, "uid", "7");
        click(R.id.profile_birthday);
        assertEquals(app.getString(R.string.change_ok), reply(activity.birthdayDialog.findViewById(R.id.birthday_ok)));
        // When left untouched, the picker's date is saved as "1990-1-1".
        assertEquals("1990-1-1", PrefsUtil.getString(app, "birthday", ""));
        click(R.id.profile_birthday);
        ((DatePicker) activity.birthdayDialog.findViewById(R.id.birthday_picker)).updateDate(1988, 4, 20);
        // DatePicker months are zero-based, so updateDate(1988, 4, 20) is saved and shown as
        // "1988-5-20".
        assertEquals(app.getString(R.string.change_ok), reply(activity.birthdayDialog.findViewById(R.id.birthday_ok)));
        assertEquals("1988-5-20", PrefsUtil.getString(app, "birthday", ""));
        assertEquals("1988-5-20", activity.birthdayText.getText().toString());
        open();
        click(R.id.profile_birthday);
        DatePicker picker = (DatePicker) activity.birthdayDialog.findViewById(R.id.birthday_picker);
        // After reopening, the picker is set from the stored date, so getMonth() gives 4 again for
        // May.
        assertEquals("1988-4-20", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
    }

    @Test
    public void logoutKeepsGuideDropsTodaysRecordsAndOpensLogin() {
        UserDataStore store = new UserDataStore(app);
        // One record for today and one for an old date, so the test can see that logout drops only
        // today's records.
        store.insert(DateUtils.getToday(), "1", 120, 80, 70);
        store.insert("2020-01-01", "1", 120, 80, 70);
        assertNotNull(activity.bleService);
        click(R.id.profile_logout);
        // Logout removes the uid and leaves the guide pref reading "0". It deletes only today's
        // records, opens EasyLoginActivity and finishes.
        assertNull(PrefsUtil.getString(app, "uid", null));
        assertEquals("0", PrefsUtil.getString(app, "guide", null));
        assertEquals(0, store.queryByDate(DateUtils.getToday()).size());
        assertEquals(1, store.queryByDate("2020-01-01").size());
        assertEquals(EasyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cycleSettingsOpenCycleInitAndCloseProfile() {
        // The cycle row opens CycleInitActivity with type "CYCLE_INIT_TAG_C" and closes the
        // profile screen.
        click(R.id.profile_cycle);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CycleInitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CYCLE_INIT_TAG_C", next.getStringExtra("CYCLE_INIT_TAG_TYPE"));
        assertTrue(activity.isFinishing());
    }
}
