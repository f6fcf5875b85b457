/*
 * Chained builder for a styled confirmation dialog. build() inflates the layout, hides the title,
 * message, both buttons and the divider, and wraps the view in a Dialog sized to 85% of the
 * display width. Setters then fill in text and listeners and record in four flags which parts were
 * set. show() hands those flags to updateViews(), which decides visibility and button backgrounds
 * just before the Dialog appears. build() must run first, because every setter and show() uses the
 * views and Dialog it creates.
 */
package com.melrenia.heroband.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.heroband.R;

public class CustomAlertDialog {
	private Context context;
	/**
	 * Package-private so the click listener classes in this package can dismiss it; null until
	 * build() runs.
	 */
	Dialog dialog;
	private LinearLayout layoutBg;
	private TextView msgView;
	private TextView titleView;
	private Button posButton;
	private Button negButton;
	private ImageView lineImage;
	private Display display;

	/**
	 * These flags are only ever set to true, never reset, so calling show() again keeps the layout
	 * chosen by every earlier setter.
	 */
	private boolean titleSet = false;
	private boolean msgSet = false;
	private boolean posSet = false;
	private boolean negSet = false;
	/**
	 * The edit box of this instance's layout, set by build().
	 */
	public EditText braNameEdit;
	private ImageView editIcon;

	public CustomAlertDialog(Context cxt) {
		this.context = cxt;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Only the default display is kept; build() reads its width.
		display = windowManager.getDefaultDisplay();
	}

	public CustomAlertDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		titleView.setVisibility(View.GONE);
		msgView = (TextView) view.findViewById(R.id.txt_msg);
		msgView.setVisibility(View.GONE);
		negButton = (Button) view.findViewById(R.id.btn_neg);
		negButton.setVisibility(View.GONE);
		posButton = (Button) view.findViewById(R.id.btn_pos);
		posButton.setVisibility(View.GONE);
		
		lineImage = (ImageView) view.findViewById(R.id.img_line);
		lineImage.setVisibility(View.GONE);

		// The edit box and its icon are left at the visibility the layout declares; only
		// setEditText() makes them visible.
		braNameEdit = (EditText)view.findViewById(R.id.ed_mode_bra_name);
		editIcon = (ImageView)view.findViewById(R.id.iv_ed_name);
		
		// The Dialog receives the inflated view before the width is fixed. The width is then
		// (int)(display width × 0.85), so a 1080 px wide display gives 918 px, and the height
		// wraps the content.
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		layoutBg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public CustomAlertDialog setTitle(String title) {
		titleSet = true;
		// An empty title is replaced by the literal "title"; any other string is shown as given.
		if ("".equals(title)) {
			titleView.setText("title");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * Needs build() first, since it acts on the Dialog created there.
	 */
	public CustomAlertDialog disableCancelOnTouchOutside() {
		dialog.setCanceledOnTouchOutside(false);
		return this;
	}

	/**
	 * Takes a string resource id; the message view stays hidden until show() sees msgSet.
	 */
	public CustomAlertDialog setMessage(int id) {
		msgSet = true;
		if ("".equals(id)) {
			msgView.setText("msg");
		} else {
			msgView.setText(id);
		}
		return this;
	}

	public CustomAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Wraps the listener so a click runs it and then dismisses the dialog. The listener must not
	 * be null, because the wrapper calls it without a check. Visibility and background are applied
	 * later, by show().
	 */
	public CustomAlertDialog setPositiveButton(int textId,
			final View.OnClickListener listener) {
		posSet = true;
		if ("".equals(textId)) {
			posButton.setText(context.getString(R.string.dialog_yes));
		} else {
			posButton.setText(textId);
		}
		posButton.setOnClickListener(new PositiveClickListener(this,listener));
		return this;
	}

	/**
	 * Mirrors setPositiveButton: a click runs the given non-null listener, then dismisses.
	 */
	public CustomAlertDialog setNegativeButton(int textId,
			final View.OnClickListener listener) {
		negSet = true;
		if ("".equals(textId)) {
			negButton.setText(context.getString(R.string.dialog_no));
		} else {
			negButton.setText(textId);
		}
		negButton.setOnClickListener(new NegativeClickListener(this,listener));
		return this;
	}

	private void updateViews() {
		// With neither a title nor a message set, the title view shows the fixed text "prompt", so
		// the dialog is never empty.
		if (!titleSet && !msgSet) {
			titleView.setText("prompt");
			titleView.setVisibility(View.VISIBLE);
		}
		if (titleSet) {
			titleView.setVisibility(View.VISIBLE);
		}
		if (msgSet) {
			msgView.setVisibility(View.VISIBLE);
		}

		// With no button set, the positive button becomes a lone button labelled dialog_yes that
		// only dismisses, so the dialog can always be closed by a button.
		if (!posSet && !negSet) {
			posButton.setText(context.getString(R.string.dialog_yes));
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
			posButton.setOnClickListener(new DismissClickListener(this));
		}

		// Both set: the positive button takes the right background, the negative the left, and the
		// divider line appears.
		if (posSet && negSet) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
			lineImage.setVisibility(View.VISIBLE);
		}

		// A single configured button takes the single-button background and the other stays
		// hidden.
		if (posSet && !negSet) {
			posButton.setVisibility(View.VISIBLE);
			posButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}

		if (!posSet && negSet) {
			negButton.setVisibility(View.VISIBLE);
			negButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
		}
	}

	/**
	 * updateViews() must run before dialog.show() so the views match the flags gathered so far.
	 */
	public void show() {
		updateViews();
		dialog.show();
	}

	/**
	 * Shows the edit box and its icon, fills in the text and selects all of it, so typing replaces
	 * the whole name; callers read the result from braNameEdit.
	 */
	public CustomAlertDialog setEditText(String braName)
	{
		braNameEdit.setVisibility(View.VISIBLE);
		editIcon.setVisibility(View.VISIBLE);
		braNameEdit.setText(braName);		braNameEdit.selectAll();
		return this;
	}
}
