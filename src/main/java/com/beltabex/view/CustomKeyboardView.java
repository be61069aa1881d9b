/*
 * Draws custom key images and labels over the standard KeyboardView rendering. After the
 * superclass draws, onDraw walks every key and picks a drawable by the key's first code: codes -5,
 * -10 and -11 get an image only, -2 and -3 get an image plus their label, and every other key gets
 * a selector background with a centered label. Both drawKeyBackground variants set bounds from the
 * key geometry shifted by the top padding recorded at construction, then draw the pressed or
 * normal drawable.
 */
package com.beltabex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralralia.parking.R;
import com.beltabex.util.StringUtil;

import java.util.List;

/**
 * 类描述：自定义键盘样式View， 主要实现对键盘按键的重绘。
 */

public class CustomKeyboardView extends KeyboardView {

    private Paint paint;
    private Context context;
    private int paddingTop;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Padding is read once here, so padding changed later is not reflected in drawing.
        this.paddingTop = this.getPaddingTop();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A keyboard must be attached with setKeyboard before the view draws, or getKeyboard()
        // returns null here.
        List<Keyboard.Key> keys = this.getKeyboard().getKeys();
        paint = new Paint();
        // Label text size is 16dp converted to pixels through StringUtil.dip2px.
        paint.setTextSize(StringUtil.dip2px(context, 16));
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == -5) {   // 确认
                // The same drawable is passed for the normal and pressed state, so only the
                // drawable itself can show a press.
                drawKeyBackground(canvas, key, getResources().getDrawable(R.drawable.key_confirm), getResources().getDrawable(R.drawable.key_confirm));
            } else if (key.codes[0] == -10) {   // hide
                drawKeyBackground(canvas, key, getResources().getDrawable(R.drawable.key_hide), getResources().getDrawable(R.drawable.key_hide));
            } else if (key.codes[0] == -11) {   // 热点
                drawKeyBackground(canvas, key, getResources().getDrawable(R.drawable.key_hotspot), getResources().getDrawable(R.drawable.key_hotspot));
            } else if (key.codes[0] == -2) {    // 切为字符
                Drawable keyWordNormal = getResources().getDrawable(R.drawable.key_word);
                Drawable keyWordPre = getResources().getDrawable(R.drawable.key_word);
                paint.setColor(context.getResources().getColor(2131100654));
                paint.getTextBounds(key.label.toString(), 0, key.label.length(),
                        rect);
                // x centers the label horizontally and y puts the baseline half the text height
                // below the key's middle; for a key 100 wide with text 30 wide, x = 50 - 15 = 35.
                float x = (key.width / 2) - (getTextWidth(paint, key.label.toString()) / 2);
                float y = (key.height / 2) + rect.height() / 2;
                drawKeyBackground(canvas, key, keyWordNormal, keyWordPre, key.label.toString(), x, y);
            } else if (key.codes[0] == -3) {    // 切数字
                Drawable keyWordNormal = getResources().getDrawable(R.drawable.key_num);
                Drawable keyWordPre = getResources().getDrawable(R.drawable.key_num);
                paint.setColor(context.getResources().getColor(2131100654));
                paint.getTextBounds(key.label.toString(), 0, key.label.length(),
                        rect);
                float x = (key.width / 2) - (getTextWidth(paint, key.label.toString()) / 2);
                float y = (key.height / 2) + rect.height() / 2;
                drawKeyBackground(canvas, key, keyWordNormal, keyWordPre, key.label.toString(), x, y);
            } else {    // 1,2,3...A...
                Drawable keyNormal = getResources().getDrawable(R.drawable.key_selector);
                Drawable keyPre = getResources().getDrawable(R.drawable.key_selector);
                paint.setColor(context.getResources().getColor(R.color.key_text));
                float y;
                // Every label is read at index 0, so other keys need a non-empty label. Digits are
                // measured with "8" and uppercase letters with "W", so all keys in each group
                // share one baseline whatever the glyph, shifted a further 4 pixels.
                if (Character.isDigit(key.label.charAt(0))) {
                    paint.getTextBounds("8", 0, 1, rect);
                    y = (key.height / 2) + rect.height() / 2 + 4;
                } else if (key.label.charAt(0) >= 'A' && key.label.charAt(0) <= 'Z') {
                    paint.getTextBounds("W", 0, 1, rect);
                    y = (key.height / 2) + rect.height() / 2 + 4;
                } else {
                    // Other labels are measured by their first character only.
                    paint.getTextBounds(key.label.toString(), 0, 1, rect);
                    y = (key.height / 2) + rect.height() / 2;
                }
                float x = (key.width / 2) - (getTextWidth(paint, key.label.toString()) / 2);
                drawKeyBackground(canvas, key, keyNormal, keyPre, key.label.toString(), x, y);
            }
        }
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, Drawable keyNormal, Drawable keyPre) {
        // An empty string makes the overload below skip text drawing.
        drawKeyBackground(canvas, key, keyNormal, keyPre, "", 0, 0);
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, Drawable keyNormal, Drawable keyPre,
                                   String text, float x, float y) {
        // Key coordinates do not include the view's top padding, so both backgrounds are shifted
        // down by it.
        keyNormal.setBounds(key.x, key.y + paddingTop, key.x + key.width, key.y
                + key.height + paddingTop);
        keyPre.setBounds(key.x, key.y + paddingTop, key.x + key.width, key.y
                + key.height + paddingTop);
        // The pressed drawable is chosen while the key reports being pressed.
        if (key.pressed) {
            keyPre.draw(canvas);
        } else {
            keyNormal.draw(canvas);
        }
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, key.x + x, key.y + y + paddingTop / 2, paint);
        }
    }

    /**
     * 计算字符串宽度
     */
    private float getTextWidth(Paint paint, String charSequenct) {
        // Sums the advance width of each character as reported by getTextWidths.
        float text_width = 0;
        float[] widths = new float[charSequenct.length()];
        paint.getTextWidths(charSequenct, 0, charSequenct.length(), widths);
        for (float s : widths) {
            text_width += s;
        }
        return text_width;
    }

}
