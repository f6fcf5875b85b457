/*
 * Keeps ProfileActivity's birth year, month and day in step with a DatePicker and rebuilds the
 * activity's birthday string from them on each change.
 */
package com.melrenia.heroband.setting;

import android.widget.DatePicker;

class BirthdayDateChangedListener implements DatePicker.OnDateChangedListener {
    final ProfileActivity activity;

    BirthdayDateChangedListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        this.activity.birthYear = year;
        // DatePicker months are zero-based
        this.activity.birthMonth = monthOfYear + 1;
        this.activity.birthDay = dayOfMonth;
        // Parts are not zero-padded, so year 1990 with month index 2 and day 5 gives "1990-3-5".
        this.activity.birthday = this.activity.birthYear + "-" + this.activity.birthMonth + "-" + this.activity.birthDay;
    }
}
