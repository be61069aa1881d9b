/*
 * Base screen for a custom action bar built into the layout. After creation it wires an optional
 * back view, and it copies every setTitle call into an optional title TextView. Subclasses can put
 * one tagged button into the action bar's button container. Every button built here shares one
 * click handler, which passes the button's String tag to the listener set through
 * setOnActionClickListener, so that listener must be set before a click can reach it. onCreate
 * drops the window title feature, and an analytics agent is told about every resume and pause.
 */
package com.draronia.ablib.base;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draronia.ablib.R;
import com.draronia.ablib.utils.UIUtils;
import com.draronia.ablib.utils.Utils;
import com.beltabex.base.OnActionClickListener;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Simple name of the runtime subclass, so each subclass gets its own log tag without declaring
     * one.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Receives every action-bar button click; it is null until setOnActionClickListener runs, and
     * until then clicks are only logged.
     */
    private OnActionClickListener mActionClickListener;

    /**
     * Runs after onCreate, so the subclass layout is already in place; a layout without btn_back
     * simply gets no back handler.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View backview = findViewById(R.id.btn_back);
        if (null != backview) {
            backview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onActionBarBack();

                }
            });
        }
    }

    /**
     * Hides the left button area but keeps its space; bindView throws if the layout has no
     * actionbar_left_buttons.
     */
    public void hideLeftButton() {
        bindView(R.id.actionbar_left_buttons).setVisibility(View.INVISIBLE);
    }

    /**
     * Resolves the string first, so the action bar shows the same text as the window title.
     */
    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        setActionBarTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setActionBarTitle(title);
    }

    /**
     * Overridable hook; it does nothing when the layout has no actionbar_title view.
     */
    protected void setActionBarTitle(CharSequence title) {
        TextView tv = (TextView) findViewById(R.id.actionbar_title);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * Default back action, also used by the btn_back click; subclasses override it to intercept
     * back from the action bar.
     */
    protected void onActionBarBack() {
        finish();
        UIUtils.dismissInputmethod(BaseActivity.this);
    }

    private View.OnClickListener mClickActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mActionClickListener != null) {
                // The tag is cast to String, which matches the String tags set by the add methods
                // below; the second argument is always 0 here.
                mActionClickListener.onClickAction((String) v.getTag(), 0);
            } else {
                Log.d("BaseActivity", "为空");
            }

        }
    };

    protected void addActionBarButton(String tag, int resId) {
        ViewGroup container = (ViewGroup) findViewById(R.id.actionbar_buttons);
        // Clearing first keeps at most one right-side button, so calling any add method again
        // replaces the old one.
        container.removeAllViews();

        ImageView btn = new ImageView(this);
        btn.setId(R.id.btn_right);
        btn.setClickable(true);
        btn.setScaleType(ImageView.ScaleType.CENTER);
        btn.setImageResource(resId);
        btn.setBackgroundResource(R.drawable.bg_action_bar_item);
        btn.setOnClickListener(mClickActionListener);
        btn.setTag(tag);

        // Width comes from a dimension resource and height fills the bar.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.action_bar_wide_item_width),
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(btn, lp);
    }

    /**
     * drawableDire picks where the icon sits beside the text: 1 left, 2 top, 3 right, 4 bottom;
     * any other value shows no icon.
     */
    protected void addActionBarButton(String tag, int drawableResId, int strResId, int drawableDire) {
        ViewGroup container = (ViewGroup) findViewById(R.id.actionbar_buttons);
        container.removeAllViews();
        Button btn = new Button(this);
        btn.setId(R.id.btn_right);
        btn.setClickable(true);
        if (strResId > 0) {
            String textActionbar = getResources().getString(strResId);

            // When strResId is 0, or the string resolves empty, the drawable becomes the whole
            // background instead of an icon.
            if (!TextUtils.isEmpty(textActionbar)) {
                // The size is in scaled pixels, the TextView default unit.
                btn.setTextSize(12);
                btn.setText(strResId);
                btn.setTextColor(Color.WHITE);
                switch (drawableDire) {
                    case 1:

                        btn.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);// 设置图片显示在text的方向
                        break;
                    case 2:

                        btn.setCompoundDrawablesWithIntrinsicBounds(0, drawableResId, 0, 0);// 设置图片显示在text的方向
                        break;
                    case 3:

                        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);// 设置图片显示在text的方向
                        break;
                    case 4:

                        btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableResId);// 设置图片显示在text的方向
                        break;
                    default:
                        break;
                }
            } else {
                btn.setBackgroundResource(drawableResId);
            }

        } else {
            btn.setBackgroundResource(drawableResId);
        }

        btn.setGravity(Gravity.CENTER);// 设置显示位置居中
        // Keeps the existing left padding, sets top and bottom to zero, and puts 3 dp, converted
        // to pixels, on the right.
        btn.setPadding(btn.getPaddingLeft(), 0, UIUtils.dpi2px(this, 3), 0); // 设置内边距
        // When text was set, the common item background replaces any background set above. For
        // example, strResId 0 leaves the text empty, so the drawableResId background stays.
        if (!TextUtils.isEmpty(btn.getText())) {
            btn.setBackgroundResource(R.drawable.bg_action_bar_item);
        }
        btn.setOnClickListener(mClickActionListener);
        btn.setTag(tag);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.action_bar_wide_item_width),
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(btn, lp);
    }

    /**
     * Shortcut that places the icon to the left of the text.
     */
    protected void addActionBarButton(String tag, int drawableResId, int strResId) {
        addActionBarButton(tag, drawableResId, strResId, 1);
    }

    /**
     * 添加提交报料的按钮
     * 
     * @param tag
     */
    protected void addWantReportActionBarButton(String tag, int BackId) {
        // Same steps as addActionBarButton, but with no text, with the caller's background, and
        // without giving the button the btn_right id.
        ViewGroup container = (ViewGroup) findViewById(R.id.actionbar_buttons);
        container.removeAllViews();
        Button btn = new Button(this);
        btn.setClickable(true);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(btn.getPaddingLeft(), 0, UIUtils.dpi2px(this, 3), 0);
        btn.setBackgroundResource(BackId);
        btn.setOnClickListener(mClickActionListener);
        btn.setTag(tag);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(getResources()
                .getDimensionPixelSize(R.dimen.action_bar_wide_item_width),
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(btn, lp);
    }

    protected void setOnActionClickListener(OnActionClickListener listener) {
        mActionClickListener = listener;
    }

    /**
     * Searches the whole window, not only the content view, and throws instead of returning null.
     * The cast is unchecked, so a wrong T fails at the caller's assignment with
     * ClassCastException.
     */
    public <T extends View> T bindView(int id) {
        View view = getWindow().findViewById(id);
        if (view != null) {
            return (T) view;
        } else {
            throw new NullPointerException("can't find any view associated with the resId");
        }
    }

    public <T extends View> T findView(int id) {
        return bindView(id);
    }

    public void entryActivityWithExtra(Class<?> cls, Bundle bundle) {
        Utils.entryActivity(this, cls, bundle);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so subclasses should set their
        // content only after this super call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the agent can measure each visible session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
}
