/*
 * Extends an editable text field with a triangle icon painted at the right edge and, when clearing
 * is enabled and the field holds text, a clear icon painted to its left. A single internal touch
 * dispatcher empties the text on touches in the clear icon's band and passes every other touch to
 * listeners added through addOnTouchListener. The text watcher keeps textEmpty current and adds
 * 70px of right padding while text is present, so typed text does not run under the icons. The
 * touch test reads the icon position that onDraw last wrote.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.beldatro.nextbus.R;

import java.util.ArrayList;
import java.util.List;

public class NextbusEditView extends AppCompatEditText {

    /**
     * Reused buffer for getDrawingRect, which gives the visible area offset by the scroll
     * position, so icon placement and the touch test share the same content coordinates.
     */
    public Rect drawingRect;

    /**
     * Left edge of the clear icon in content coordinates, written by onDraw and read by the touch
     * dispatcher.
     */
    public float clearIconX;

    public Drawable clearDrawable;
    public Drawable triangleDrawable;

    public List<OnTouchListener> touchListeners = new ArrayList<OnTouchListener>();

    public boolean clearable;

    /**
     * Starts true in init and is rewritten after every edit; while true, onDraw skips the clear
     * icon and touches are never treated as a clear.
     */
    public boolean textEmpty;

    /**
     * Records whether the extra 70px is currently in the right padding, so it is added and removed
     * only once each.
     */
    public boolean rightPaddingApplied;

    public Paint paint;

    /**
     * Stays false while init installs the dispatcher, then blocks any later setOnTouchListener
     * call.
     */
    public boolean touchLocked = false;

    /**
     * Handles every event type, so a down, move or up inside the clear band all empty the text; that
     * event then goes to no listener, so the emptied edit's list is not toggled again.
     */
    public OnTouchListener touchDispatcher = new OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            if (!textEmpty){
                if (clearable) {
                    // Only the horizontal position is tested, in scrolled content coordinates: the
                    // band runs from 20px left of the icon to 20px past its right edge. clearIconX is
                    // set only in onDraw, so it stays 0 until the clear icon has been drawn once.
                    float touchX = event.getX() + getScrollX();
                    if (touchX >= clearIconX - 20
                            && touchX <= clearIconX + clearDrawable.getIntrinsicWidth() + 20) {
                        getText().clear();
                        return true;
                    }
                }
            }

            // Every listener sees the event even after one has consumed it; results are ORed, so
            // with no listeners this returns false and the base edit text handles the touch
            // itself.
            boolean consumed = false;
            for (OnTouchListener listener : touchListeners) {
                consumed |= listener.onTouch(v, event);
            }
            return consumed;
        }
    };

    public TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Clearing from the dispatcher also passes through here, so emptiness and padding update
        // without extra calls.
        public void afterTextChanged(Editable s) {
            textEmpty = TextUtils.isEmpty(s.toString());
            setRightExtraPadding(s);
        }

    };

    public NextbusEditView(Context context) {
        super(context);
        init();
    }

    /**
     * clearable defaults to true from attributes; the single-argument constructor leaves it false,
     * so that form never shows or handles the clear icon.
     */
    public NextbusEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        clearable = ta.getBoolean(R.styleable.ClearableEditText_is_clearable, true);
        ta.recycle();
        init();
    }

    public final void init() {
        // Must run before touchLocked is set, or the overridden setter would throw on the widget's
        // own dispatcher.
        setOnTouchListener(touchDispatcher);
        touchLocked = true;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        textEmpty = true;
        drawingRect = new Rect();
        clearDrawable = getResources().getDrawable(R.drawable.ic_delete_normal);
        triangleDrawable = getResources().getDrawable(R.drawable.ic_f_nextbus_entry_triangle_down);
        addTextChangedListener(textWatcher);
    }

    @Override
    @Deprecated
    public void setOnTouchListener(OnTouchListener l) {
        // Once init has finished, any caller gets an exception and must use addOnTouchListener
        // instead.
        if (touchLocked) throw new RuntimeException("禁止外部使用setOnTouchListener，请使用addOnTouchListener");
        super.setOnTouchListener(l);
    }

    public void addOnTouchListener(OnTouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public Drawable getClearDrawable() {
        return clearDrawable;
    }


    public void setTriangleUp(boolean up) {
        if (up) {
            triangleDrawable = getResources().getDrawable(R.drawable.ic_f_nextbus_entry_triangle_up);
        } else {
            triangleDrawable = getResources().getDrawable(R.drawable.ic_f_nextbus_entry_triangle_down);
        }

        invalidate();
    }

    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        //绘制自己的控件
        getDrawingRect(drawingRect);
        int rightOffset = 20;
        // The triangle sits 20px in from the right edge and is centred vertically in the visible
        // area.
        float startX = drawingRect.right - triangleDrawable.getIntrinsicWidth() - rightOffset;
        float startY = drawingRect.top + (drawingRect.bottom - drawingRect.top - triangleDrawable.getIntrinsicHeight()) / 2;

        Bitmap imageBitmap = drawableToBitmap(triangleDrawable);
        canvas.drawBitmap(imageBitmap, startX, startY,paint);

        getDrawingRect(drawingRect);

        invalidate();



        if (textEmpty) return;

        if (!clearable) return;

        getDrawingRect(drawingRect);
        // The clear icon is placed one clear-icon width further left; with the right edge at 500,
        // both icons 30px wide, the triangle lands at 450 and the clear icon at 420.
        clearIconX = drawingRect.right - clearDrawable.getIntrinsicWidth() * 2 - rightOffset;
        float clearIconY = drawingRect.top + (drawingRect.bottom - drawingRect.top - clearDrawable.getIntrinsicHeight()) / 2;

        Bitmap clearBitmap = drawableToBitmap(clearDrawable);
        canvas.drawBitmap(clearBitmap, clearIconX, clearIconY,paint);


        super.onDraw(canvas);
        invalidate();

    }

    /**
     * Example: right padding 10 becomes 80 on the first typed character and returns to 10 when the
     * text is emptied; repeated edits in the same state change nothing.
     */
    private void setRightExtraPadding(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            if (rightPaddingApplied) {
                rightPaddingApplied = false;
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - 70, getPaddingBottom());
            }
        } else if (!rightPaddingApplied) {
            rightPaddingApplied = true;
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + 70, getPaddingBottom());
        }
    }

    /**
     * Sizes the bitmap to the drawable's intrinsic size and uses RGB_565 only for opaque
     * drawables; Bitmap.createBitmap throws if either intrinsic size is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Resets the drawable's own bounds to cover the whole bitmap, which stays in effect for
        // other users of the same drawable.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

}
