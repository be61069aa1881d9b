/*
 * Base for activities that share a custom action bar. It wires the back control, page title and a
 * single replaceable action button, and it reports pause and resume to MobclickAgent analytics.
 * Every action button goes through one shared click listener that passes the button's tag to the
 * OnActionClickListener a subclass registers. Each add method first empties the button wrapper, so
 * only the latest button is shown. The layout must contain the ids these methods look up.
 */
package com.beltabex.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import app.traffic.util.AppUtils;
import app.traffic.util.UiUtils;

public abstract class BaseActivity extends FragmentActivity {
    private OnActionClickListener mActionClickListener;
    /**
     * This listener is shared by every action button and always reports index 0. The view tag is
     * cast to String, which holds because each add method sets a String tag.
     */
    private View.OnClickListener mClickActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (BaseActivity.this.mActionClickListener != null) {
                BaseActivity.this.mActionClickListener.onClickAction((String) view.getTag(), 0);
            }
        }
    };
    /**
     * Set per instance from the runtime class, so each subclass gets its own simple name.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * Image-only variant: the icon is drawn centered over a pressed-state selector background. It
     * is as wide as the actionbar_item_width dimension and as tall as the wrapper (-1 is
     * MATCH_PARENT).
     */
    public void addActionBarButton(String tag, int iconRes) {
        ViewGroup wrapper = (ViewGroup) findViewById(R.id.action_button_wrapper);
        wrapper.removeAllViews();
        ImageView img = new ImageView(this);
        img.setId(R.id.action_view_button);
        img.setClickable(true);
        img.setScaleType(ImageView.ScaleType.CENTER);
        img.setImageResource(iconRes);
        img.setBackgroundResource(R.drawable.drawable_selector_action_button);
        img.setOnClickListener(this.mClickActionListener);
        img.setTag(tag);
        wrapper.addView(img, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.actionbar_item_width), -1));
    }

    /**
     * Defaults iconPos to 1, which puts the icon to the left of the label.
     */
    public void addActionBarButton(String tag, int iconRes, int descResId) {
        addActionBarButton(tag, iconRes, descResId, 1);
    }

    /**
     * Uses the icon as the whole button background and sets no id. Lookups by action_view_button
     * therefore do not find this button.
     */
    public void addWantReportActionBarButton(String tag, int iconRes) {
        ViewGroup wrapper = (ViewGroup) findViewById(R.id.action_button_wrapper);
        wrapper.removeAllViews();
        Button button = new Button(this);
        button.setClickable(true);
        // Gravity 17 is CENTER. The padding keeps the default left padding, removes top and bottom
        // padding, and sets 3dp on the right.
        button.setGravity(17);
        button.setPadding(button.getPaddingLeft(), 0, UiUtils.dpToPx(this, 3), 0);
        button.setBackgroundResource(iconRes);
        button.setOnClickListener(this.mClickActionListener);
        button.setTag(tag);
        wrapper.addView(button, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.actionbar_item_width), -1));
    }

    /**
     * A label is shown only if descResId is positive and its string is non-empty. The label is
     * then 12sp white text with the icon placed by iconPos (1 left, 2 top, 3 right, 4 bottom; any
     * other value shows no icon). Otherwise the icon becomes the background. For example,
     * descResId 0 skips straight to the icon-as-background branch.
     */
    public void addActionBarButton(String tag, int iconRes, int descResId, int iconPos) {
        ViewGroup wrapper = (ViewGroup) findViewById(R.id.action_button_wrapper);
        wrapper.removeAllViews();
        Button button = new Button(this);
        button.setId(R.id.action_view_button);
        button.setClickable(true);
        if (descResId > 0) {
            if (TextUtils.isEmpty(getResources().getString(descResId))) {
                button.setBackgroundResource(iconRes);
            } else {
                button.setTextSize(12.0f);
                button.setText(descResId);
                // -1 is the color int 0xFFFFFFFF, opaque white.
                button.setTextColor(-1);
                switch (iconPos) {
                    case 1:
                        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                        break;
                    case 2:
                        button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
                        break;
                    case 3:
                        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
                        break;
                    case 4:
                        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, iconRes);
                        break;
                }
            }
        } else {
            button.setBackgroundResource(iconRes);
        }
        button.setGravity(17);
        button.setPadding(button.getPaddingLeft(), 0, UiUtils.dpToPx(this, 3), 0);
        // Only labelled buttons switch to the selector background. Icon-only buttons keep the icon
        // they were given as their background.
        if (!TextUtils.isEmpty(button.getText())) {
            button.setBackgroundResource(R.drawable.drawable_selector_action_button);
        }
        button.setOnClickListener(this.mClickActionListener);
        button.setTag(tag);
        wrapper.addView(button, new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.actionbar_item_width), -1));
    }

    /**
     * Searches the window's whole view tree. A missing id throws NullPointerException with the
     * message below, unlike findViewById, which returns null. The cast is unchecked, so a wrong
     * type fails as a ClassCastException where the caller assigns the result.
     */
    public <T extends View> T bindView(int resId) {
        View view = getWindow().findViewById(resId);
        Objects.requireNonNull(view, "can't find any view associated with the resId");
        return (T) view;
    }

    public void entryActivityWithExtra(Class<?> clazz, Bundle extraBundle) {
        AppUtils.startActivityWithBundle(this, clazz, extraBundle);
    }

    public <T extends View> T findView(int id) {
        return bindView(id);
    }

    public void hideLeftButton() {
        // 4 is INVISIBLE, so the button's space stays and the title does not shift.
        bindView(R.id.iv_btn_nav_back).setVisibility(4);
    }

    /**
     * Used by the back control wired in onPostCreate. Subclasses can override it to intercept the
     * back tap.
     */
    public void onActionBarBack() {
        finish();
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is FEATURE_NO_TITLE. It must be requested before setContentView, which subclasses call
        // after super.onCreate.
        requestWindowFeature(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Done in onPostCreate because the subclass sets its content in onCreate. The null check
        // allows layouts without a back control.
        View navBtnLayout = findViewById(R.id.layout_nav_btn_back);
        if (navBtnLayout != null) {
            navBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity.this.onActionBarBack();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void setActionBarTitle(CharSequence title) {
        TextView titleView = (TextView) findViewById(R.id.tv_page_title);
        // Layouts without a title view just skip this, so setTitle still works on them.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setOnActionClickListener(OnActionClickListener actionListener) {
        this.mActionClickListener = actionListener;
    }

    @Override
    public void setTitle(int titleId) {
        // Both setTitle overloads update the window title and the custom bar title so the two stay
        // in step.
        super.setTitle(titleId);
        setActionBarTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setActionBarTitle(title);
    }
}
