/*
 * Click wrapper for the negative button: it runs the caller's listener first, then dismisses the
 * owning dialog, so the listener still sees the dialog open. A null listener throws on click
 * before the dismiss.
 */
package com.melrenia.heroband.dialog;

import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {

	final CustomAlertDialog owner;
	final View.OnClickListener listener;
	
	NegativeClickListener(CustomAlertDialog dialog, View.OnClickListener clickListener)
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
