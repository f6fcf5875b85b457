/*
 * Shows a date picker and two number fields prefilled from UserSettings. On save it checks the
 * lengths and writes the start day as "yyyy-MM-dd", the cycle length and the period length, and
 * clears the default flag. It then opens CycleActivity and finishes. Both this screen's prefill
 * and CycleActivity split that stored string on "-".
 */
package com.melrenia.heroband.cycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.melrenia.heroband.R;
import com.melrenia.heroband.settings.UserSettings;

import java.util.Locale;

/**
 * Takes the last period's first day, the cycle length and the period length, then shows the
 * cycle calendar.
 */
public class CycleInitActivity extends Activity implements View.OnClickListener {
	private UserSettings userPrefs;
	private DatePicker startPicker;
	private EditText cycleLengthEdit;
	private EditText periodLengthEdit;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycle_init);
		userPrefs = new UserSettings(this);
		startPicker = (DatePicker) findViewById(R.id.cycle_init_start);
		cycleLengthEdit = (EditText) findViewById(R.id.cycle_init_length);
		periodLengthEdit = (EditText) findViewById(R.id.cycle_init_period);
		cycleLengthEdit.setText(String.valueOf(userPrefs.getCycleLength()));
		periodLengthEdit.setText(String.valueOf(userPrefs.getPeriodLength()));
		// Only a stored start day moves the picker; otherwise it keeps its own initial date.
		String start = userPrefs.getCycleStartDay();
		if (!start.isEmpty()) {
			String[] parts = start.split("-");
			// Stored months are 1-based and DatePicker's are 0-based, hence the -1.
			startPicker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		}
		findViewById(R.id.cycle_init_save).setOnClickListener(this);
	}

	public void onClick(View view) {
		String cycleText = cycleLengthEdit.getText().toString();
		String periodText = periodLengthEdit.getText().toString();
		// Anything but a whole number counts as 0, which no cycle takes.
		int cycleLength = cycleText.matches("[0-9]{1,9}") ? Integer.parseInt(cycleText) : 0;
		// At most nine digits keep parseInt within int range, since 999999999 is below
		// Integer.MAX_VALUE.
		int periodLength = periodText.matches("[0-9]{1,9}") ? Integer.parseInt(periodText) : 0;
		// The period must be at least one day and no longer than the cycle. A cycle of 0 therefore
		// always fails. Cycle 28 with period 5 passes; period 30 or period 0 does not.
		if (periodLength < 1 || periodLength > cycleLength) {
			Toast.makeText(this, R.string.cycle_init_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		// Settings are written only after the check passes, so rejected input leaves the stored
		// values untouched.
		userPrefs.setCycleDefault(false);
		// DatePicker months are 0-based, hence +1. The zero-padding gives the fixed "yyyy-MM-dd"
		// form that is split again on the way back.
		userPrefs.setCycleStart(String.format(Locale.US, "%d-%02d-%02d", startPicker.getYear(),
				startPicker.getMonth() + 1, startPicker.getDayOfMonth()));
		userPrefs.setCycleLength(cycleLength);
		userPrefs.setPeriodLength(periodLength);
		startActivity(new Intent(this, CycleActivity.class));
		finish();
	}
}
