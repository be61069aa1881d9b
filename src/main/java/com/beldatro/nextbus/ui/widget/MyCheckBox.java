/*
 * Toggle built on a text view: each click flips the checked flag, refreshes the label and passes
 * the new state to an optional listener. The attribute constructor reads two drawables and the
 * starting state from the MyCheckBox styleable before init runs. The label text changes only when
 * both drawables were supplied.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldatro.nextbus.R;

/**
 * 自定义含有背景图片的CheckBox
 */
public class MyCheckBox extends AppCompatTextView implements View.OnClickListener {

    public boolean checked = false;

    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;


    public MyCheckBox(Context context) {
        super(context);
        initState();
        init();
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before init so that updateText already sees the starting checked value and both
        // drawables.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        checkedDrawable = array.getDrawable(R.styleable.MyCheckBox_choosedDrawable);
        uncheckedDrawable = array.getDrawable(R.styleable.MyCheckBox_normalDrawable);
        checked = array.getBoolean(R.styleable.MyCheckBox_is_checked, false);
        array.recycle();
        initState();
        init();
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void initState() {
    }

    public final void init()
    {
        // The view is its own click listener, so a later setOnClickListener call would replace the
        // toggling.
        setOnClickListener(this);
        setTextColor(getResources().getColor(R.color.white));
        setBackgroundResource(R.drawable.bg_fav);
        updateText();
    }

    public final void updateText()
    {
        // Without both drawables the current text stays as it was set elsewhere, though the view
        // is still invalidated.
        if (checkedDrawable != null && uncheckedDrawable != null)
        {
            this.setText(checked ? "取消关注" : "关注");
        }

        invalidate();
    }

    @Override
    public void onClick(View view) {

        checked = !checked;
        updateText();
        if (listener != null)
        {
            listener.onCheckedChanged(view, checked);
        }
    }


    /**
     * Changes the state and label without calling the listener, unlike a click.
     */
    public void setChecked(boolean b)
    {
        this.checked = b;
        updateText();
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(View view, boolean checked);
    }

    public OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        this.listener = listener;
    }

}
