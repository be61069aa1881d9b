/*
 * An EditText that draws a clear icon inside its right edge while it holds text; tapping the icon
 * empties the field. A TextWatcher keeps textEmpty current and adds 50 px of right padding while
 * text is present. onDraw places the icon each frame, and onTouchEvent hit-tests against the
 * bounds that draw set. With spinning on, two rotating arcs replace the icon and the view keeps
 * redrawing itself.
 */
package com.beldatro.citybike.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.beldatro.citybike.R;

public class ClearableEditText extends EditText {

	public Paint paint;
	public boolean spinning = false;
	/**
	 * Advances 10 degrees per spinning frame and resets at 180. The two arcs are 180 degrees
	 * apart, so a half turn looks like the start, which gives an 18-frame cycle.
	 */
	public int spinAngle = 0;
	/**
	 * Set only by an ACTION_DOWN inside the hit area. ACTION_UP clears the text only when this is
	 * true.
	 */
	public boolean pressed;

	public Drawable clearDrawable;

	public boolean textEmpty;

	// 控制是否使用该功能
	public boolean clearable;

	public Rect clearBounds;

	public Rect drawingRect;

	// 记录右边是否增加了padding
	public boolean paddingExtended;

	public void setState(boolean shouldSpin) {
		spinning = shouldSpin;
	}

	/**
	 * Reads no attributes, so clearable keeps Java's default of false and the icon is neither
	 * drawn nor hit-tested.
	 */
	public ClearableEditText(Context context) {
		super(context);
		initView(context);
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
		clearable = array.getBoolean(R.styleable.ClearableEditText_is_clearable, true);
		array.recycle();
		initView(context);
	}

	// 文本改变监听
	public TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			textEmpty = TextUtils.isEmpty(s.toString());
			setRightExtraPadding(s);
		}
	};

	private void setRightExtraPadding(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			if (paddingExtended) {
				paddingExtended = false;
				// Example: right padding 20 becomes 70 with the first character and goes back to
				// 20 when the field is emptied, including by a clear tap.
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() - 50, getPaddingBottom());
			}
		} else {
			if (!paddingExtended) {
				paddingExtended = true;
				setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + 50, getPaddingBottom());
			}

		}
	}

	public final void initView(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		textEmpty = true;
		clearBounds = new Rect();
		drawingRect = new Rect();
		clearDrawable = getResources().getDrawable(R.drawable.ic_delete_normal);
		addTextChangedListener(textWatcher);

	}

	public Drawable getClearDrawable() {
		return clearDrawable;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!clearable) {
			return;
		}
		if (textEmpty) {
			return;
		}
		// The drawing rect includes the scroll offset, so the icon follows the visible right edge.
		// It sits 10 px in from that edge and is centred vertically: a 100 px tall rect and a 40
		// px icon give top + 30.
		getDrawingRect(drawingRect);
		clearBounds.left = drawingRect.right - clearDrawable.getIntrinsicWidth()-10;
		clearBounds.top = drawingRect.top + (drawingRect.bottom - drawingRect.top - clearDrawable.getIntrinsicHeight()) / 2;
		clearBounds.right = clearBounds.left + (clearDrawable.getIntrinsicWidth());
		clearBounds.bottom = clearBounds.top + (clearDrawable.getIntrinsicHeight());
		if (!spinning) {
			clearDrawable.setBounds(clearBounds);
			clearDrawable.draw(canvas);
		} else {
			RectF oval = new RectF(clearBounds.left, clearBounds.top, clearBounds.right, clearBounds.bottom);
			paint.setARGB(200, 200, 200, 200);
			paint.setStrokeWidth(5);
			canvas.drawArc(oval, 180 + spinAngle, 180, false, paint);
			paint.setARGB(30, 215, 215, 215);
			canvas.drawArc(oval, 0 + spinAngle, 180, false, paint);
			spinAngle = spinAngle + 10;
			if (spinAngle == 180) {
				spinAngle = 0;
			}
			// Draws the text again over the arcs. invalidate() asks for the next frame, which
			// keeps the spin going while spinning is true and there is text.
			super.onDraw(canvas);
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (clearable) {
			Rect deleteBounds = null;
			// Uses the bounds set by the last non-spinning draw. They are in scrolled coordinates,
			// so scrollX is subtracted to match the touch point, and the area is widened by 20 px
			// on each side.
			deleteBounds = clearDrawable.getBounds();
			Rect rect = new Rect(deleteBounds);
			rect.top = rect.top - 20;
			rect.bottom = rect.bottom + 20;
			rect.left = rect.left - 20 - getScrollX();
			rect.right = rect.right + 20 - getScrollX();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (rect.contains((int) event.getX(), (int) event.getY())) {
					// Focus, change clearDrawable state
					clearDrawable.setState(new int[] { android.R.attr.state_pressed });
					pressed = true;
					result = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				boolean doTouch = false;
				if (pressed) {
					if (rect.contains((int) event.getX(), (int) event.getY())) {
						this.setText("");
						requestFocus();
						doTouch = true;
					}
				}
				clearDrawable.setState(null);
				pressed = false;
				result = doTouch;
			}
		}
		// Touches the icon does not claim go to EditText for cursor and selection.
		if (!result) {
			result = super.onTouchEvent(event);
		} else {
			postInvalidate();
		}
		return result;
	}
}
