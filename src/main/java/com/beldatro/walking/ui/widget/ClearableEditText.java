package com.beldatro.walking.ui.widget;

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

import com.beldatro.walking.R;

public class ClearableEditText extends androidx.appcompat.widget.AppCompatEditText {
	public boolean textEmpty;
	public Drawable clearDrawable;
	public boolean iconPressed;
	public Rect clearBounds;
	public Rect drawingRect;
	public Paint paint;

	public int spinnerAngle = 0;
	public boolean loading = false;
	
	public boolean clearable;

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(clearable == false)
			return;
		if (textEmpty)
			return;
		// getDrawingRect includes the scroll offset, so the icon stays fixed while the text
		// scrolls.
		getDrawingRect(drawingRect);
		// calculate the bounds for the X
		clearBounds.left = drawingRect.right - clearDrawable.getIntrinsicWidth() - 10;
		// Centers the icon vertically; e.g. a drawing rect 100 tall and an icon 40 tall gives a
		// top 30 below the rect top.
		clearBounds.top = drawingRect.top + (drawingRect.bottom - drawingRect.top - clearDrawable.getIntrinsicHeight()) / 2;
		clearBounds.right = clearBounds.left + clearDrawable.getIntrinsicWidth();
		clearBounds.bottom = clearBounds.top + clearDrawable.getIntrinsicHeight();
		//Let's only draw our clear Button when needed.
		if (!loading) {
			clearDrawable.setBounds(clearBounds);
			clearDrawable.draw(canvas);
		}
		else{
			RectF r = new RectF(clearBounds.left, clearBounds.top, clearBounds.right, clearBounds.bottom);
		    paint.setARGB(200, 200, 200, 200); //set the spinner paint color
		    paint.setStrokeWidth(5);
		    //Let's make the spinner from two half arcs in different colors,
		    //rotating them gives the spin effect.
		    canvas.drawArc(r, spinnerAngle+180, 180, false, paint); // the spinner arc
		    paint.setARGB(30, 215, 215, 215); //Set the background color
		    canvas.drawArc(r, spinnerAngle+0, 180, false, paint); // the background arc
		    spinnerAngle += 10; // rotate both arcs by 10 degrees
		    // The 10-degree step divides 360 evenly, so this equality is reached; a step that
		    // doesn't divide 360 would never reset the angle.
		    if(spinnerAngle == 360)
		    	spinnerAngle = 0;
		    super.onDraw(canvas);
		    // Redraws every frame while loading, which keeps the spinner turning.
		    invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean touchHandled = false; // if the touch event is handled
		if(clearable) {
			// Enlarges the icon's hit area by 20 px on each side. Touch coordinates are relative
			// to the view, so the horizontal scroll offset is taken back out.
			final Rect bounds = new Rect(clearDrawable.getBounds());
			bounds.top -= 20;
			bounds.bottom += 20;
			bounds.left -= getScrollX() + 20;
			bounds.right += 20 - getScrollX();

			// if it is action down and in the clear bound, change the icon state,
			// change the iconPressed state and set touchHandled
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (bounds.contains( (int)event.getX(),(int) event.getY())) {
					clearDrawable.setState(new int[] { android.R.attr.state_pressed });
					iconPressed = true;
					touchHandled = true;
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				// if the pressed and touch up is in the clearBounds, 
				// set the text empty, set the touchHandled state
				if (iconPressed && bounds.contains(
						(int)event.getX(), (int)event.getY())) {
					// Clearing needs both the down and the up to land on the icon.
					setText("");
					requestFocus();
					touchHandled = true;
				}
				// Any up resets the pressed look, including one outside the icon.
				clearDrawable.setState(null);
				iconPressed = false;
			}
		}

		// Touches the icon consumes are not passed to the base EditText.
		if (!touchHandled) {
			touchHandled = super.onTouchEvent(event);
		}
		else {
			postInvalidate();
		}

		return touchHandled;
	}



    public void setState(boolean loading){
    	this.loading = loading;
    }
	
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int
				after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int
				count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// update the textEmpty state
			textEmpty = TextUtils.isEmpty(s.toString());
			setRightExtraPadding(s);
		}
	};
	public boolean paddingExtended;

	/**
	 * While there is text, 50 px more right padding keeps the text out from under the icon. The
	 * flag makes each change apply once, so repeated edits don't stack padding.
	 */
	private void setRightExtraPadding(Editable s) {
		if(TextUtils.isEmpty(s.toString())){
			if(paddingExtended){
				paddingExtended = false;
				setPadding(
						getPaddingLeft(),
						getPaddingTop(), 
						getPaddingRight()-50, 
						getPaddingBottom());
			}
		}
		else {
			if(paddingExtended == false){
				paddingExtended = true;
				setPadding(
						getPaddingLeft(),
						getPaddingTop(), 
						getPaddingRight()+50, 
						getPaddingBottom());
			}
		}

	}

	private void init(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE); 
		// assume empty until the current text is checked below
		// Set the clearbound and drawing bound
		textEmpty = true;
		clearBounds = new Rect();
		drawingRect = new Rect();
		clearDrawable = this.getResources().getDrawable(R.drawable.ic_delete_normal);
		addTextChangedListener(textWatcher);
		textWatcher.afterTextChanged(getText());
	}
	
	public Drawable getClearDrawable() {
		return clearDrawable;
	}
	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);

		// From XML the icon is on unless is_clearable is false. The one-argument constructor
		// leaves clearable false.
		clearable = ta.getBoolean(R.styleable.ClearableEditText_is_clearable, true);
		ta.recycle();
		init(context);
	}

	public ClearableEditText(Context context) {
		super(context);
		init(context);
	}
}
