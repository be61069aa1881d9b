/*
 * EditText that draws a direction arrow at its right edge, plus a clear icon when text is present
 * and clearing is enabled. It routes touches to a list of listeners. The constructor installs its
 * own touch listener and then locks setOnTouchListener, so callers add listeners through
 * addOnTouchListener and their results are ORed together. A text watcher shows or hides the clear
 * icon and adds 70 extra pixels of right padding while there is text. The clear icon's tap zone
 * uses a position computed in onDraw.
 */
package com.draronia.bjtraffic.nextbus.main;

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
import android.widget.EditText;

import com.draronia.ablib.R;

import java.util.ArrayList;
import java.util.List;

public class NextbusEditView extends EditText {
	private Drawable mClearDrawable;  //清除按钮图标
	private ArrayList<OnFocusChangeListener> onLineFocusChangeListeners = new ArrayList<OnFocusChangeListener>();

	private Drawable mArrowDrawable;
	
	private List<OnTouchListener> mOnTouchListeners = new ArrayList<OnTouchListener>();
	

	
	/**
	 * Set right after init installs the internal listener; any later setOnTouchListener call
	 * throws.
	 */
	private boolean mForbidsetOnTouchListener = false;  //是否禁止外部设置ontouchListener方法
	private boolean mClearable;

	private Rect mRectDrawable;
	private Paint paint;
	
	//右边框padding的增加情况
	private boolean isSetedExtraRightPadding;
	/**
	 * Raw pixels, not scaled for screen density.
	 */
	private final int EXTRA_RIGHT_PADDING = 70;
	
	public Drawable getClearDrawable() {
		return mClearDrawable;
	}

	public NextbusEditView(Context context) {

		super(context);
		init();
	}

	public NextbusEditView(Context context, AttributeSet attrs) {

		super(context, attrs);
		// 读取是否显示清除按钮，默认显示
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
		mClearable = a.getBoolean(0, true);
		a.recycle();
		init();
	}

	private void init() {
		// Must run before the lock flag is set, or this call would throw.
		setOnTouchListener(mOnTouchListener);  //设置内部的触摸监听后禁止外部再设置
		mForbidsetOnTouchListener = true;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		mHideClearButton=true;
		mRectDrawable = new Rect();
		mClearDrawable = getResources().getDrawable(com.draronia.bjtraffic.R.drawable.ic_delete_normal);
		mArrowDrawable = getResources().getDrawable(com.draronia.bjtraffic.R.drawable.ic_f_nextbus_entry_triangle_down);
		addTextChangedListener(mTextWatcher);
	}
	
	
	/**
	 * Reloads the drawable on each call: true gives the up triangle, false the down triangle.
	 */
	public void changeDrawable(boolean isDown){
		
		
		if(isDown){
			mArrowDrawable = getResources().getDrawable(com.draronia.bjtraffic.R.drawable.ic_f_nextbus_entry_triangle_up);			
		}else{
			mArrowDrawable = getResources().getDrawable(com.draronia.bjtraffic.R.drawable.ic_f_nextbus_entry_triangle_down);
		}
		invalidate();
	}
	
	
	@Deprecated
	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener) {   
		if (mForbidsetOnTouchListener){
			throw new RuntimeException("禁止外部使用setOnTouchListener，请使用addOnTouchListener");
		}else{
			super.setOnTouchListener(onTouchListener);
		}
	}
	/**
	 * 	添加OnTouchListener 将返回的变量累加后返回一个truth
	 * @param onTouchListener
	 */
	public void addOnTouchListener(OnTouchListener onTouchListener){
		// Listeners run in the order they were added; a listener added twice runs twice.
		mOnTouchListeners.add(onTouchListener);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
		// 绘制箭头图标
		getDrawingRect(mRectDrawable);
		// The arrow sits 20 px from the right of the drawing rect and is centred vertically. For
		// example, right 300, a 24 px icon and height 48 give left 256 and top = rect top + 12.
		// The margin uses integer division before widening to float.
		final int arrayDrawableLeft = mRectDrawable.right - mArrowDrawable.getIntrinsicWidth() - 20;
		float margin = (mRectDrawable.bottom - mRectDrawable.top
				- mArrowDrawable.getIntrinsicHeight()) / 2;
		float top = 0;
		top = (float) mRectDrawable.top + margin;		
		canvas.drawBitmap(drawableToBitmap(mArrowDrawable), arrayDrawableLeft, top, paint);
		
		getDrawingRect(mRectDrawable);
		invalidate();
		
		//绘制叉
		if (mHideClearButton || !mClearable) {
			return;
		}
        getDrawingRect(mRectDrawable);
		// Places the clear icon left of the arrow. For example, rect right 300 and a 30 px icon
		// give 220. The value is kept in the field for the touch hit test.
		right = mRectDrawable.right - mClearDrawable.getIntrinsicWidth() * 2 -20;
		margin = (mRectDrawable.bottom - mRectDrawable.top - mClearDrawable.getIntrinsicHeight()) / 2;
		top = mRectDrawable.top+margin;
		
		canvas.drawBitmap(drawableToBitmap(mClearDrawable), right, top, paint);
		super.onDraw(canvas);
		invalidate();
		
		return;
	}
	 public static Bitmap drawableToBitmap(Drawable drawable)
	 {
	 // The bitmap has the drawable's intrinsic size, so that size must be positive. It uses
	 // ARGB_8888 unless the drawable reports itself opaque.
	 Bitmap bitmap = Bitmap.createBitmap(
	 drawable.getIntrinsicWidth(),
	 drawable.getIntrinsicHeight(),
	 drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
	 : Bitmap.Config.RGB_565);
	 Canvas canvas = new Canvas(bitmap);
	 drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
	 .getIntrinsicHeight());
	 drawable.draw(canvas);
	 return bitmap;
	 }
	// 清除按钮的绘制位置
	private float right;




	private OnTouchListener mOnTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean result = false;
			// right is only set in onDraw, so it is 0 before the first draw. The hit zone spans
			// right - width - 40 to right + 20. With a drawing rect right of 200 and an icon 30
			// wide, right = 200 - 60 - 20 = 120 and the zone is 50..140. Clearing the text fires
			// mTextWatcher, which hides the button again; the event then goes to no listener.
			if (!mHideClearButton && mClearable && event.getX() + getScrollX() >= (right - mClearDrawable.getIntrinsicWidth() -40) && event.getX() + getScrollX() <= right + 20) {
				getText().clear();
				return true;
			}
			// Non-short-circuit OR, so every listener receives the event. The result is true if
			// any listener consumed it.
			for(OnTouchListener touchListener : mOnTouchListeners){
				result = result | touchListener.onTouch(v, event);
			}
			return result;
		}
	};
	private boolean mHideClearButton;  //是否隐藏清除按钮

	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, including getText().clear() from the clear icon.
			mHideClearButton = TextUtils.isEmpty(s.toString());
			setRightExtraPadding(s);
		}
	};

	/**
	 * The flag keeps the padding from stacking: it is added once when text appears and removed
	 * once when the text empties. For example, right padding goes 10 → 80 → 10.
	 */
	private void setRightExtraPadding(Editable s) {
		if (TextUtils.isEmpty(s.toString())){
	        if (isSetedExtraRightPadding){
	        	isSetedExtraRightPadding = false;
	            	this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight() - EXTRA_RIGHT_PADDING,getPaddingBottom());
	        }
				
		}else{
			if (!isSetedExtraRightPadding){
				isSetedExtraRightPadding = true;
				this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight() + EXTRA_RIGHT_PADDING,getPaddingBottom());
			}
	        
		}
	}
}
