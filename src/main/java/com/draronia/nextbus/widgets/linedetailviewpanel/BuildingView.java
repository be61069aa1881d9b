/*
 * Tiles a bitmap horizontally in a single row at the top of the view. init must run before the
 * first draw, because onDraw reads the bitmap's width.
 */
package com.draronia.nextbus.widgets.linedetailviewpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用来平铺背景
 * 
 * 
 */
public class BuildingView extends View {

	private Paint mPaint;
	private Bitmap mBitMap;

	public BuildingView(Context context) {
		super(context);
	}

	public BuildingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(int bgMapResId) {
		// Makes onDraw get called for this plain View.
		setWillNotDraw(false);
		mPaint = new Paint();
		mBitMap = BitmapFactory.decodeResource(getResources(), bgMapResId);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A width of 500 with a 120-pixel tile gives 4 + 1 = 5 tiles; the extra tile covers the
		// remainder and is clipped.
		int count = getWidth() / mBitMap.getWidth() + 1;
		for (int i = 0; i < count; i++) {
			canvas.drawBitmap(mBitMap, mBitMap.getWidth() * i, 0, mPaint);
		}
		super.onDraw(canvas);
	}
}
