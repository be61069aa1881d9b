/*
 * Builds a loading dialog in code, without a layout file, and shows it in one call; callers keep
 * the returned dialog in order to dismiss it.
 */
package com.beldatro.nextbus.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinner with a message under it.
 */
public class CustomProgress extends Dialog {

	public CustomProgress(Context context) {
		super(context);
	}

	public static CustomProgress show(Context context, String message, boolean cancelable,
			OnCancelListener cancelListener) {
		CustomProgress dialog = new CustomProgress(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		int padding = UIUtils.dpi2px(context, 16);
		content.setPadding(padding, padding, padding, padding);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		content.addView(text);
		dialog.setContentView(content);
		// With cancelable false, the back key and outside touches do not cancel the dialog, so
		// cancelListener never runs; it may be null.
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// Shown before returning, so the caller receives a dialog that is already visible.
		dialog.show();
		return dialog;
	}
}
