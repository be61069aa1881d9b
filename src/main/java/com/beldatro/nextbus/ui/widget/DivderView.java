/*
 * Dashed horizontal line across the view's full width at its top edge, in a color callers can
 * change.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class DivderView extends View{

    public Paint paint = new Paint();
    public Path path = new Path();
    /**
     * The dash pattern is 10 px drawn and 5 px gap, with a phase that starts 1 px into the
     * pattern.
     */
    public PathEffect dashEffect = new DashPathEffect(new float[]{10,5}, 1);

    public int color = 0xffcccccc;

    public DivderView(Context context) {
        super(context);
        initPaint();
    }

    public DivderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }



    public final void initPaint()
    {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The color is read on every draw, so a value passed to setColor shows at the next redraw;
        // setColor does not request a redraw itself.
        paint.setColor(color);
        path.reset();
        path.moveTo(0,0);
        path.lineTo(getWidth(), 0);
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path,paint);

    }

    public void setColor(int color)
    {
        this.color = color;
    }


}
