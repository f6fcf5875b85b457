/*
 * Click listener that only dismisses the owning CustomAlertDialog's Dialog; updateViews() attaches
 * it when no button was configured.
 */
package com.melrenia.heroband.dialog;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final CustomAlertDialog owner;
	
	DismissClickListener(CustomAlertDialog dialog)
     {
		owner = dialog;
     }

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}

}
