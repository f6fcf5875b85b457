/*
 * Lets the user edit and save profile settings. onCreate loads the user row, the stored birthday
 * and UserSettings, then binds BleService. It wires the value pickers, sex and wear toggles,
 * cycle, save and logout, and replays the stored choices through their own listeners. Numeric
 * values go through a full-screen picker dialog whose listeners are built on this activity. The
 * birthday uses a date-picker dialog whose OK button loops back into onClick. Server writes go
 * through callback classes that receive the value to keep.
 */
package com.melrenia.heroband.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.database.UserInfoDao;
import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.ActivityController;
import com.melrenia.heroband.tables.PrefsUtil;
import com.melrenia.heroband.view.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The profile: heart rate, target steps, weight, birthday, sex and wear way; the cycle settings
 * and logout.
 */
public class ProfileActivity extends Activity implements View.OnClickListener {
    BleService bleService;
    /**
     * These are the defaults shown in the date picker when no birthday is stored.
     */
    int birthYear = 1990;
    int birthMonth = 1;
    int birthDay = 1;
    /**
     * The birthday is saved as "year-month-day" without zero padding. Both padded and unpadded
     * forms parse back in onCreate.
     */
    String birthday;
    int wearWay;
    String sex;
    Intent intent;
    ActivityController appManager;
    /**
     * Each showPicker call replaces this with a new dialog, so it always refers to the most
     * recently opened picker.
     */
    Dialog pickerDialog;
    /**
     * Assigned when the birthday row is tapped. birthday_ok dismisses this dialog, so it only
     * works after that tap.
     */
    Dialog birthdayDialog;
    TextView heartRateText;
    TextView targetText;
    TextView weightText;
    TextView birthdayText;
    int selectedHeartRate;
    int selectedTarget;
    int selectedWeight;
    UserSettings userPrefs;
    Context context;
    private UserInfoDao userInfoDao;
    /** The user row's uid and sex. */
    private List<String> user;
    /**
     * This connection is bound in onCreate and unbound in onDestroy. Keeping the same instance is
     * required for unbindService to match.
     */
    private BleServiceConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        context = this;
        appManager = ActivityController.getInstance();
        appManager.register(this);
        userPrefs = new UserSettings(this);
        userInfoDao = new UserInfoDao(this);
        // The column order sets the indexes: user.get(0) is the uid that saveProfile updates by,
        // and user.get(1) is the sex.
        user = userInfoDao.queryColumns("uid", "sex");
        birthday = PrefsUtil.getString(this, "birthday", "");
        // With no stored birthday, the 1990-1-1 defaults stay in place.
        if (!birthday.isEmpty()) {
            String[] parts = birthday.split("-");
            birthYear = Integer.parseInt(parts[0]);
            birthMonth = Integer.parseInt(parts[1]);
            birthDay = Integer.parseInt(parts[2]);
        }
        connection = new BleServiceConnection(this);
        // BIND_AUTO_CREATE starts BleService if needed. The binding lasts until onDestroy.
        bindService(new Intent(this, BleService.class), connection, BIND_AUTO_CREATE);

        heartRateText = (TextView) findViewById(R.id.profile_heart_rate);
        targetText = (TextView) findViewById(R.id.profile_target);
        weightText = (TextView) findViewById(R.id.profile_weight);
        birthdayText = (TextView) findViewById(R.id.profile_birthday);
        heartRateText.setText(String.valueOf(userPrefs.getHeartRate()));
        targetText.setText(userPrefs.getTargetStepsText());
        weightText.setText(String.valueOf(userPrefs.getWeight()));
        birthdayText.setText(birthday);
        heartRateText.setOnClickListener(this);
        targetText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);

        ImageView maleIcon = (ImageView) findViewById(R.id.profile_male);
        ImageView femaleIcon = (ImageView) findViewById(R.id.profile_female);
        maleIcon.setOnClickListener(new SexMaleSelectListener(this, maleIcon, femaleIcon));
        femaleIcon.setOnClickListener(new SexFemaleSelectListener(this, maleIcon, femaleIcon));
        (user.get(1).equals("0") ? maleIcon : femaleIcon).performClick();
        TextView wearOn = (TextView) findViewById(R.id.profile_wear_on);
        TextView wearOff = (TextView) findViewById(R.id.profile_wear_off);
        wearOn.setOnClickListener(new CircleWearWayOnListener(this, wearOn, wearOff));
        wearOff.setOnClickListener(new CircleWearWayOffListener(this, wearOn, wearOff));
        (userPrefs.getWearWay() == 1 ? wearOn : wearOff).performClick();

        findViewById(R.id.profile_cycle).setOnClickListener(new CycleInitClickListener(this));
        findViewById(R.id.profile_save).setOnClickListener(new SaveProfileClickListener(this));
        findViewById(R.id.profile_logout).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // This must pair with the bindService in onCreate. Leaving it out leaks the connection.
        unbindService(connection);
        appManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_heart_rate:
                // The list is built inclusive of both ends: 40..200 gives 161 entries. The current
                // value is passed as text to preselect it.
                showPicker(values(40, 200, 1), String.valueOf(userPrefs.getHeartRate()),
                        new HeartRatePickListener(this), new HeartRateConfirmListener(this));
                break;
            case R.id.profile_target:
                // This gives 30 entries, from 1000 to 30000 in steps of 1000.
                showPicker(values(1000, 30000, 1000), userPrefs.getTargetStepsText(),
                        new TargetPickListener(this), new TargetConfirmListener(this));
                break;
            case R.id.profile_weight:
                showPicker(values(30, 200, 1), String.valueOf(userPrefs.getWeight()),
                        new WeightPickListener(this), new WeightConfirmListener(this));
                break;
            case R.id.profile_birthday:
                birthdayDialog = dialog(R.layout.dialog_birthday);
                ((DatePicker) birthdayDialog.findViewById(R.id.birthday_picker))
                        .init(birthYear, birthMonth - 1, birthDay, new BirthdayDateChangedListener(this));
                birthdayDialog.findViewById(R.id.birthday_bg).setOnClickListener(new ProfileNoticeClickListener(this));
                birthdayDialog.findViewById(R.id.birthday_panel).setOnClickListener(new ProfileIgnoreClickListener(this));
                // OK is routed to this activity's onClick, which reaches the birthday_ok case
                // below.
                birthdayDialog.findViewById(R.id.birthday_ok).setOnClickListener(this);
                birthdayDialog.show();
                break;
            case R.id.birthday_ok:
                birthdayDialog.dismiss();
                // For example, 1990, 3 and 7 become "1990-3-7".
                birthday = birthYear + "-" + birthMonth + "-" + birthDay;
                Map<String, Object> params = userParams();
                params.put("birthday", birthday);
                // The new birthday is handed to the callback along with the request. This method
                // does not store it.
                new BirthdaySaveCallback(this, this, null, null, birthday).post("user/birthday", params);
                break;
        }
    }

    /**
     * Keeps the sex in the user row and sends sex and wear way to the server; the wear way is
     * stored once the server takes it.
     */
    void saveProfile() {
        // The sex is written to the local user row before the request is posted, whatever the
        // server's reply.
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        userInfoDao.updateValues(user.get(0), values);
        Map<String, Object> params = userParams();
        params.put("sex", sex);
        // params maps to Object, so wearWay goes in as an Integer.
        params.put("wear_way", wearWay);
        new ProfileIntSaveCallback(this, this, null, null, wearWay).post("user/profile", params);
    }

    private Map<String, Object> userParams() {
        // Every request starts from this map, holding only the stored uid ("" when none).
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", PrefsUtil.getString(this, "uid", ""));
        return params;
    }

    /** A dialog over the whole screen, its background taking the clicks beside the panel. */
    private Dialog dialog(int layout) {
        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        dialog.setContentView(layout);
        // Filling the screen both ways is what lets the dialog's background view receive taps
        // around the panel.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    private void showPicker(List<String> values, String current, PickerView.OnSelectListener selectListener,
                            View.OnClickListener confirmListener) {
        pickerDialog = dialog(R.layout.dialog_picker);
        PickerView pickerView = (PickerView) pickerDialog.findViewById(R.id.picker_view);
        // The select listener is set before setData, so it is in place for whatever the picker
        // reports while the data loads.
        pickerView.setOnSelectListener(selectListener);
        pickerView.setData(values, current);
        pickerDialog.findViewById(R.id.picker_ok).setOnClickListener(confirmListener);
        pickerDialog.findViewById(R.id.picker_cancel).setOnClickListener(new PickerCancelListener(this));
        pickerDialog.findViewById(R.id.picker_close).setOnClickListener(new PickerCloseListener(this));
        pickerDialog.findViewById(R.id.picker_bg).setOnClickListener(new PickerDismissListener(this));
        // The panel gets its own listener, which makes it clickable. Where the panel lies over the
        // background, taps on it stop there instead of reaching the background's dismiss listener.
        pickerDialog.findViewById(R.id.picker_panel).setOnClickListener(new ProfileBlankClickListener(this));
        pickerDialog.show();
    }

    private static List<String> values(int from, int to, int step) {
        List<String> values = new ArrayList<String>();
        // The end value is included only when step lands on it. For example, values(1, 10, 4)
        // gives 1, 5 and 9.
        for (int value = from; value <= to; value += step) {
            values.add(String.valueOf(value));
        }
        return values;
    }
}
