/*
 * Shows and hides a full-screen waiting dialog with an optional prompt. Callers on any thread
 * request either action by posting messages to a Handler bound to the constructing thread's
 * Looper. showWaitAsync stores the prompt in the shared pending list and then posts DIALOG_WAIT;
 * the handler reads the prompt back on its own thread. dismissAsync posts DIALOG_CLOSE. Messages
 * are handled in posting order, and each show first dismisses any previous dialog, so at most one
 * dialog is held at a time.
 */
package com.melrenia.heroband.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.melrenia.heroband.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Vector;

public class LoadingDialog {

	private Context context = null;
	/**
	 * Holds at most one entry, the latest prompt, since it is cleared before each add.
	 */
	private Vector<HashMap<String, Object>> pending = new Vector<HashMap<String, Object>>();

	private Handler handler = null;
	private final static int DIALOG_CLOSE = 0;
	private final static int DIALOG_WAIT = 1;
	private Dialog dialog = null;

	static private class DialogHandler extends Handler {
		/**
		 * A soft reference, so the handler does not hold its LoadingDialog strongly.
		 */
		SoftReference<LoadingDialog> dialogRef;

		public DialogHandler(LoadingDialog d) {
			dialogRef = new SoftReference<LoadingDialog>(d);
		}

		@Override
		public void handleMessage(Message message) {
			LoadingDialog dialog = dialogRef.get();

			if (message.what == DIALOG_CLOSE) {
				dialog.dismissDialog();
				return;
			}

			if (message.what == DIALOG_WAIT) {
				// Reads entry 0 under the list's lock. showWaitAsync clears and adds under the same
				// lock, so this is the latest prompt requested.
				String prompt;
				synchronized (dialog.pending) {
					prompt = (String) dialog.pending.get(0).get("prompt");
				}
				dialog.showWaitDialog(prompt);
				return;
			}
		}
	}

	public LoadingDialog(Context context) {
		this.context = context;
		// The handler binds to this thread's Looper, so the constructor must run on a thread that
		// has one, and all dialog work happens there.
		this.handler = new DialogHandler(this);
	}
	
	public void dismissAsync(){
		handler.sendEmptyMessage(DIALOG_CLOSE);
	}

	/**
	 * Does nothing when no dialog is held; clearing the field afterwards makes isShowing() report
	 * false.
	 */
	private void dismissDialog() {
		if (dialog == null)
			return;

		dialog.dismiss();
		dialog = null;
	}

	/**
	 * Two quick calls before the handler runs leave only the second prompt in the list, so both
	 * posted DIALOG_WAIT messages show that second prompt.
	 */
	public void showWaitAsync(String prompt) {
		HashMap<String, Object> para = new HashMap<String, Object>();

		para.put("prompt", prompt);
		synchronized (pending) {
			pending.clear();
			pending.add(para);
		}

		handler.sendEmptyMessage(DIALOG_WAIT);

	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private void showWaitDialog(String prompt) {

		dismissDialog();

		// A ColorDrawable of colour 0 makes the window background transparent, so only the
		// layout's own views show over the light no-title theme.
		dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		dialog.setContentView(R.layout.popup_waitdialog);
		// The back key can cancel it, but a touch outside cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);

		dialog.show();

		TextView promptText;

		promptText = (TextView) dialog.findViewById(R.id.waitdialog_text);

		// A null or empty prompt hides the text view rather than leaving a blank line.
		if (prompt != null && prompt.length() != 0) {
			promptText.setText(prompt);
		} else {
			promptText.setVisibility(View.GONE);
		}
	}

}
