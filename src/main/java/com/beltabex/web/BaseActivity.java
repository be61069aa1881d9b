/*
 * Provides a shared base for screens with a custom action bar. It finds views by id with a null
 * check, fills a single right-hand slot with an image or text button, and copies titles into the
 * bar's title text. Each button it adds stores its action string as the view tag. One shared click
 * listener forwards that tag to the most recently registered action listener. The lifecycle
 * overrides drop the window title, attach the back handler once the layout exists, and report
 * pause and resume to the analytics agent.
 */
package com.beltabex.web;

import com.ralralia.parking.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.traffic.util.AppUtils;
import app.traffic.util.UiUtils;
import com.beltabex.base.OnActionClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

public abstract class BaseActivity extends FragmentActivity {

	public String TAG = getClass().getSimpleName();

	private OnActionClickListener mActionClickListener;

	/**
	 * Shared by every button built here. It passes the action string stored with setTag and always
	 * passes 0 as the second argument. It does nothing until setOnActionClickListener has been
	 * called.
	 */
	private View.OnClickListener mClickActionListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mActionClickListener != null) {
				mActionClickListener.onClickAction((String) view.getTag(), 0);
			}
		}
	};

	/**
	 * Searches the whole window and throws NullPointerException with a message instead of
	 * returning null. The cast is unchecked, so asking for the wrong view type fails with
	 * ClassCastException at the caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T bindView(int resId) {
		View view = getWindow().findViewById(resId);
		Objects.requireNonNull(view, "can't find any view associated with the resId");
		return (T) view;
	}

	/**
	 * Only one listener is kept: a later call replaces the earlier one, and null makes button
	 * clicks do nothing.
	 */
	public void setOnActionClickListener(OnActionClickListener lReply) {
		mActionClickListener = lReply;
	}

	public void addActionBarButton(String action, int res) {
		// The lookup isn't null-checked, so the layout must contain view_holder. Clearing it first
		// means the bar holds at most one right-hand button, and each call replaces the previous
		// one.
		ViewGroup vg = (ViewGroup) findViewById(R.id.view_holder);
		vg.removeAllViews();
		ImageView mBtn = new ImageView(this);
		mBtn.setId(R.id.action_bar_right_btn);
		mBtn.setClickable(true);
		mBtn.setScaleType(ImageView.ScaleType.CENTER);
		mBtn.setImageResource(res);
		mBtn.setBackgroundResource(R.drawable.bg_bar_btn);
		mBtn.setOnClickListener(mClickActionListener);
		mBtn.setTag(action);
		vg.addView(mBtn, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.action_bar_height),
				ViewGroup.LayoutParams.MATCH_PARENT));
	}


	/**
	 * Unlike addActionBarButton, res becomes the whole background and no id is set, so lookups by
	 * action_bar_right_btn won't find this button.
	 */
	public void addWantReportActionBarButton(String action, int res) {
		ViewGroup vg = (ViewGroup) findViewById(R.id.view_holder);
        vg.removeAllViews();
		 Button mBtn = new Button(this);
         mBtn.setClickable(true);
         mBtn.setGravity(Gravity.CENTER);
         mBtn.setPadding(mBtn.getPaddingLeft(), 0, UiUtils.dpToPx(this, 3),0);
         mBtn.setBackgroundResource(res);
         mBtn.setOnClickListener(mClickActionListener);
         mBtn.setTag(action);
         vg.addView(mBtn, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.action_bar_height),
                 ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void addActionBarButton(String action, int res, int ResString) {
		// Defaults the icon position to 1, which places it left of the text.
		addActionBarButton(action, res, ResString, 1);
		
	}

	/**
	 * @param position:
	 *            图标相对文字的位置：1 左，2 上，3 右，4 下.
	 */
	public void addActionBarButton(String action, int res, int ResString, int position) {
		ViewGroup vg = (ViewGroup) findViewById(R.id.view_holder);
		vg.removeAllViews();
		Button mBtn = new Button(this);
		mBtn.setId(R.id.action_bar_right_btn);
		mBtn.setClickable(true);
		// Decides whether res is an icon beside text or the background. ResString 0 or an empty
		// string makes res the background. A non-empty string with position 2 puts res above the
		// text. A position outside 1 to 4 shows the text with no icon.
		if(ResString>0){
			if(!TextUtils.isEmpty(getResources().getString(ResString))){
				mBtn.setTextSize(12);
				mBtn.setText(ResString);
				mBtn.setTextColor(Color.WHITE);
				switch (position) {
				case 1:
					mBtn.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
					break;
				case 2:
					mBtn.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
					break;
				case 3:
					mBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
					break;
				case 4:
					mBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, res);
					break;
				default:
					break;
				}
			}else{
				mBtn.setBackgroundResource(res);
			}
		}else{
			mBtn.setBackgroundResource(res);
		}
		mBtn.setGravity(Gravity.CENTER);
		mBtn.setPadding(mBtn.getPaddingLeft(), 0, UiUtils.dpToPx(this, 3),0);
		// Only the text branch leaves text on the button, so only that case gets the standard bar
		// background; a res background is kept.
		if (!TextUtils.isEmpty(mBtn.getText())) {
			mBtn.setBackgroundResource(R.drawable.bg_bar_btn);
		}
		mBtn.setOnClickListener(mClickActionListener);
		mBtn.setTag(action);
		vg.addView(mBtn, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.action_bar_height),
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * set the title of actionBar
	 */
	public void setActionBarTitle(CharSequence title) {
		final TextView titleView = (TextView) findViewById(R.id.action_bar_title_txt);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/** do with the click on action bar back btn */
	public void onActionBarBack() {
		// Subclasses override this to change what the bar's back button does.
		finish();
		UiUtils.hideKeyboard(this);
	}

	/** start a new activity with bundle */
	public void entryActivityWithExtra(Class<?> clazz, Bundle extras) {
		AppUtils.startActivityWithBundle(this, clazz, extras);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This feature must be requested before setContentView, so subclasses set their layout
		// only after calling this super method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so the subclass layout is already in place. Screens without
		// back_btn simply get no back handler.
		final View leftImg = findViewById(R.id.back_btn);
		if (leftImg != null) {
			leftImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onActionBarBack();
				}
			});
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps the window title and the bar title in step; the int overload below resolves the
		// string resource first.
		super.setTitle(title);
		setActionBarTitle(title);
	}

	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		setActionBarTitle(getString(titleId));
	}

	/** Same as {@link #bindView(int)}. */
	public <T extends View> T findView(int id) {
		return bindView(id);
	}

	/** hide left action button */
	public void hideLeftButton() {
		// Goes through findView, so a layout without action_bar_left_btn throws rather than being
		// skipped. INVISIBLE keeps the space the button occupied.
		findView(R.id.action_bar_left_btn).setVisibility(View.INVISIBLE);
	}

	// 统计程序运行时间
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
