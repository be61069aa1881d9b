/*
 * Text view that reports itself as focused at all times, so marquee scrolling keeps running
 * without the view holding real focus.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context) {
        super(context);
    }

    //必须加上这句，否则跑马灯不起作用。
    @Override
    public boolean isFocused() {
        return true;
    }
}
