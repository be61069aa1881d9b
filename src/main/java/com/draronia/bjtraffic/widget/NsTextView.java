/*
 * TextView that draws its own text character by character, wrapping at each '\n' or when the next
 * character would not fit the width inside the padding, then resizes its height to the lines
 * drawn. super.onDraw is not called, so only this drawing appears. Paint size, color and padding
 * are taken once in the attribute constructor.
 */
package com.draronia.bjtraffic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class NsTextView extends TextView {
	
	public NsTextView(Context context) {
		super(context);
	}
	
	private float textSize;
	private int textColor;
	private float paddingLeft;
	private float paddingRight;
	private float textShowWidth;
	
	private Paint paint1 = new Paint();
	private String text;
	public NsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		text = this.getText().toString();
		textSize = this.getTextSize();
		textColor = this.getTextColors().getDefaultColor();
		paddingLeft = this.getPaddingLeft();
		paddingRight = this.getPaddingRight();
		paint1.setTextSize(textSize);
		paint1.setColor(textColor);
		paint1.setAntiAlias(true);
	}
	
	public NsTextView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		textShowWidth = this.getMeasuredWidth() - paddingLeft - paddingRight;
		int num = 0;
		int k = 0;
		int f = 1;
		text = this.getText().toString();
		if (text != null) {
			char[] textCharArray = text.toCharArray();
			float textWidth = 0;
			for (int i = 0; i < textCharArray.length; i++) {
				float charToWidth = paint1.measureText(textCharArray, i, 1);
				if(textCharArray[i]=='\n') {
					k += 10;
					f = f + 1;
					num = num + 1;
					textWidth = 0;
				} else {
					if (textShowWidth - textWidth < charToWidth) {
						k += 10;
						f = f + 1;
						num = num + 1;
						textWidth = 0;
					}
					// Baseline y is k + (num + 1) * textSize, with k adding 10 px per break: at
					// textSize 20 the second line sits at 10 + 2 * 20 = 50.
					canvas.drawText(textCharArray, i, 1, paddingLeft + textWidth, k + (num + 1) * textSize, paint1);
					textWidth += charToWidth;
				}
			}
			// f starts at 1 and rises with num, so two lines at textSize 20 give 2 * 20 + 2 * 10 =
			// 60 px.
			this.setHeight((num + 1) * (int) textSize + f * 10);
		}
	}
}
