/*
 * Tiles one bitmap across the view's width from the left edge at y = 0; setBuildingResource loads
 * the bitmap and turns drawing on, and it must run before the first draw.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BuildingView extends View {


    public Bitmap buildingBitmap;
    public Paint paint;

    public BuildingView(Context context) {
        super(context);
    }

    public void setBuildingResource(int imgRes) {
        setWillNotDraw(false);
        paint = new Paint();
        buildingBitmap = BitmapFactory.decodeResource(getResources(), imgRes);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // One extra tile covers the remainder: width 250 with a 100px bitmap draws 3 tiles at 0,
        // 100 and 200.
        int count = 1 + (getWidth() / buildingBitmap.getWidth());
        for (int i = 0; i < count; i++) {
            canvas.drawBitmap(buildingBitmap, buildingBitmap.getWidth() * i, 0, paint);
        }
        super.onDraw(canvas);
    }

    public BuildingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
