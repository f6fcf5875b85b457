/*
 * Click wrapper for the positive button: it calls the caller's listener and only afterwards
 * dismisses the owning dialog. If the listener throws, or is null, the dismiss is never reached.
 */
package com.melrenia.heroband.dialog;

import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {

	final CustomAlertDialog owner;
	final View.OnClickListener listener;
	
	PositiveClickListener(CustomAlertDialog dialog, View.OnClickListener clickListener)
     {
		owner = dialog;
		listener = clickListener;
     }

	@Override
	public void onClick(View view) {
		  listener.onClick(view);
          owner.dialog.dismiss();
	}
}
