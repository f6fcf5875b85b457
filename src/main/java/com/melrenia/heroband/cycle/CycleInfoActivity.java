/*
 * Shows the cycle info screen: onCreate inflates the layout, registers the activity with the
 * shared ActivityController, binds the header views, then calls initData. Back is the only view
 * this listener handles; it passes the activity to the controller's unregister, and onDestroy
 * calls removeActivity on the same controller.
 */
package com.melrenia.heroband.cycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;
import com.melrenia.heroband.tables.ActivityController;

public class CycleInfoActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "CycleInfoActivity";
	private ActivityController manager;
	private Context context;

	TextView titleView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cycle_info);
		context = this;
		this.manager = ActivityController.getInstance();
		// Registered here so that the back button in onClick can unregister it from the same
		// controller; onDestroy removes it however the screen is left.
		this.manager.register(this);

		bindViews();
		initData();
	}

	private void bindViews() {
		this.findViewById(R.id.public_head_back).setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.public_head_title);
		// The header title is loaded from a string resource rather than hard-coded text.
		titleView.setText(this.getText(R.string.cycle_info_tile));
	}


	protected void initData() {
	}

	protected void onDestroy() {
		this.manager.removeActivity(this);
		super.onDestroy();
	}

	public void onClick(View view) {
		// Clicks from any other view fall through the switch and do nothing.
		switch (view.getId()) {
			case R.id.public_head_back:
				this.manager.unregister(this);
				break;
		}
	}
}
