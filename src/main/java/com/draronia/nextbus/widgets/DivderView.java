/*
 * Draws a dashed horizontal line along the top edge across the view's full width. It uses a 10 px
 * stroke of 10-on, 5-off dashes in a settable colour that defaults to opaque light grey.
 */
package com.draronia.nextbus.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DivderView extends View {

	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	/**
	 * Dash pattern 10 px drawn and 5 px gap, starting 1 px into the pattern.
	 */
	private PathEffect mPffects = new DashPathEffect(new float[]{10,5}, 1);

	private int mColor = 0xffcccccc;
	
	public DivderView(Context context) {
		super(context);
		init();
	}
	
	public DivderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {

		mPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on y = 0, so half of its 10 px width lies above the view's top
		// edge.
		mPaint.setStrokeWidth(10);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		mPaint.setColor(mColor);
		mPath.moveTo(0, 0);
		mPath.lineTo(getWidth(), 0);
		mPaint.setPathEffect(mPffects);
		canvas.drawPath(mPath, mPaint);
	}
	
	/**
	 * Does not invalidate, so the new colour appears on the next draw.
	 */
	public void setColor(int color) {
		mColor = color;
	}

}
