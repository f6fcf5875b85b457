package com.melrenia.heroband.cycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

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

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_cycle_init);
		userPrefs = new UserSettings(this);
		startPicker = (DatePicker) findViewById(R.id.cycle_init_start);
		cycleLengthEdit = (EditText) findViewById(R.id.cycle_init_length);
		periodLengthEdit = (EditText) findViewById(R.id.cycle_init_period);
		cycleLengthEdit.setText(String.valueOf(userPrefs.getCycleLength()));
		periodLengthEdit.setText(String.valueOf(userPrefs.getPeriodLength()));
		findViewById(R.id.cycle_init_save).setOnClickListener(this);
	}

	public void onClick(View paramView) {
		userPrefs.setCycleDefault(false);
		userPrefs.setCycleStart(String.format(Locale.US, "%d-%02d-%02d", startPicker.getYear(),
				startPicker.getMonth() + 1, startPicker.getDayOfMonth()));
		userPrefs.setCycleLength(Integer.parseInt(cycleLengthEdit.getText().toString()));
		userPrefs.setPeriodLength(Integer.parseInt(periodLengthEdit.getText().toString()));
		startActivity(new Intent(this, CycleActivity.class));
		finish();
	}
}
