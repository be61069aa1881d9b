/*
 * Base activity that wires a title bar with optional left and right image buttons, plus one shared
 * progress dialog. Each setContentView sets the activity label as the title and turns the left
 * button into a back button that finishes the activity. setTitle hides both buttons, so a subclass
 * that calls setTitle after setContentView must set or show its buttons again. Every button helper
 * looks its button up by id and does nothing when the layout lacks it.
 */
package com.draronia.nextbus.baseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageButton;

import com.draronia.ablib.R;
import com.draronia.bjtraffic.utils.UIUtils;

public class NextBusBaseActivity extends Activity {
	private ProgressDialog mProgressDialog;
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		UIUtils.setActivityTitle(this, title);
		hideImageButtons();
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		UIUtils.setActivityLabelAsTitle(this);
		setDefaultLeftButtonAction();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		UIUtils.setActivityLabelAsTitle(this);
		setDefaultLeftButtonAction();
	}

	private void setDefaultLeftButtonAction() {
		setLeftImageButton(R.drawable.ic_back, new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * INVISIBLE keeps the buttons' space in the bar, unlike hideRightImageButton, which uses GONE.
	 */
	protected void hideImageButtons() {
		final ImageButton imageBtn_left = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_left);
		if (imageBtn_left != null) {
			imageBtn_left.setVisibility(View.INVISIBLE);
		}
		final ImageButton imageBtn_right = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_right);
		if (imageBtn_right != null) {
			imageBtn_right.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Setting an image and a listener also makes the button visible.
	 */
	public void setRightImageButton(int imageResId, View.OnClickListener listener) {
		final ImageButton imageBtn_right = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_right);
		if (imageBtn_right != null) {
			imageBtn_right.setImageResource(imageResId);
			imageBtn_right.setOnClickListener(listener);
			showRightImageButton();
		}
	}

	public void setLeftImageButton(int imageResId, View.OnClickListener listener) {
		final ImageButton imageBtn_left = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_left);
		if (imageBtn_left != null) {
			imageBtn_left.setImageResource(imageResId);
			imageBtn_left.setOnClickListener(listener);
			showLeftImageButton();
		}
	}

	protected void showLeftImageButton() {
		final ImageButton imageBtn_left = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_left);
		if (imageBtn_left != null) {
			imageBtn_left.setVisibility(View.VISIBLE);
		}
	}

	public void hideRightImageButton() {
		final ImageButton imageBtn_right = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_right);
		if (imageBtn_right != null) {
			imageBtn_right.setVisibility(View.GONE);
		}
	}

	protected void showRightImageButton() {
		final ImageButton imageBtn_right = (ImageButton) findViewById(com.draronia.bjtraffic.R.id.btn_right);
		if (imageBtn_right != null) {
			imageBtn_right.setVisibility(View.VISIBLE);
		}
	}

	
	public void showProgressDialog(int msgResId , DialogInterface.OnCancelListener listener) {
	    showProgressDialog(getString(msgResId), listener);
	}
	
	/**
	 * The dialog is built once and reused. Its cancelable state and cancel listener are set only
	 * when it is created, so a later call's listener is ignored and only the message changes.
	 */
	public void showProgressDialog(String msg, DialogInterface.OnCancelListener listener) {
	    if (mProgressDialog == null) {
	        mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setCancelable(true);
	        mProgressDialog.setIndeterminate(true);
	        mProgressDialog.setOnCancelListener(listener);
	    }
	    mProgressDialog.setMessage(msg);
	    mProgressDialog.show();
	}
	
	public void showProgressDialog(String msg) {
	    showProgressDialog(msg, null);
	}
	
	/**
	 * Does nothing when no dialog was ever shown.
	 */
	public void dismissProgressDialog() {
	    if (mProgressDialog != null) {
	        mProgressDialog.dismiss();
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is closed each time the activity is paused.
		UIUtils.dismissInputmethod(this);
	}

}
