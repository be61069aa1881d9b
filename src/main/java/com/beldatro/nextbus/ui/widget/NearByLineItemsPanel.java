/*
 * Shows one nearby bus line as a vertical list of up to three stop labels: the current stop with
 * its distance, the next stop and the end stop. A route guide is drawn to their left, with a
 * station icon per label joined by grey vertical lines. setData stores the line, and rebuild picks
 * a decorator from how the next stop names compare with the end name and lets it add its labels.
 * dispatchDraw then has the same decorator draw over the laid-out children. The three icons are
 * decoded once, when the class loads, and shared by every instance.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.NearbyLineData;
import com.beldatro.nextbus.utils.UIUtils;

/**
 * 导图
 */
public class    NearByLineItemsPanel extends LinearLayout {

    /**
     * Decoded during class loading through the application context, so that context must be
     * available before this class is first used.
     */
    public static Bitmap startStationIcon = BitmapFactory.decodeResource(NextBusApplication.getContext().getResources(), R.drawable.ic_a_start_station);
    public static Bitmap nextStationIcon = BitmapFactory.decodeResource(NextBusApplication.getContext().getResources(), R.drawable.ic_a_next_station);
    public static Bitmap endStationIcon = BitmapFactory.decodeResource(NextBusApplication.getContext().getResources(), R.drawable.ic_a_end_station);

    /**
     * Set by the add methods and not cleared by rebuild; each decorator reads only the labels its
     * own addViews created, so stale references from an earlier build are never drawn.
     */
    public TextView currentStationView;
    public TextView nextStationView;
    public TextView endStationView;

    /**
     * Must be set through setData before rebuild, since both the decorator choice and every label
     * read it.
     */
    public NearbyLineData nearbyLine;

    /**
     * Guide stroke width: 1 dp converted to pixels in initView.
     */
    public int lineWidth;

    public NearByLineItemsPanel(Context context) {
        super(context);
        initView();
    }

    public NearByLineItemsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the guide lies on top of them; before the first rebuild
        // there is no decorator and nothing extra is drawn.
        super.dispatchDraw(canvas);
        if (decorator != null)
            decorator.draw(canvas);
    }

    /**
     * addViews and draw form a pair: draw positions icons from the tops and heights of the labels
     * that addViews added, so positions are only correct after layout.
     */
    public interface LineDecorator
    {
        void addViews();
        void draw(Canvas canvas);
    }

    public class SingleStopDecorator implements LineDecorator
    {

        @Override
        public void addViews() {
            addCurrentStationView();
        }


        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            if (currentStationView != null) {
                // The guide sits 7 dp from the left edge, inside the 15 dp left padding from
                // initView, so it stays clear of the labels.
                float fromX = UIUtils.dpi2px(getContext(), 10 - 3);
                // Each icon is centered on the guide and on the vertical middle of its label by
                // subtracting half the bitmap's width and height.
                float fromY = currentStationView.getTop() + currentStationView.getHeight() / 2;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawBitmap(startStationIcon, fromX - startStationIcon.getWidth() / 2, fromY - startStationIcon.getHeight() / 2, paint);
            }
            canvas.restore();
        }
    }

    /**
     * Used when the next stop's short name differs from the end name: a solid segment runs from
     * current to next, and a dashed one from next to end.
     */
    public class DashedThreeStopDecorator implements LineDecorator{

        @Override
        public void addViews() {

            addCurrentStationView();
            addNextStationView();
            addEndStationView();
        }

        @Override
        public void draw(Canvas canvas) {

            canvas.save();
            if (currentStationView != null && nextStationView != null && endStationView != null) {
                float fromX = UIUtils.dpi2px(getContext(), 10 - 3);
                float fromY = currentStationView.getTop() + currentStationView.getHeight() / 2;

                float secondY = nextStationView.getTop() + nextStationView.getHeight() / 2;
                float thirdY = endStationView.getTop() + endStationView.getHeight() / 2;

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);

                canvas.drawLine(fromX, fromY, fromX, secondY, paint);
                // Set only after the first segment is drawn, so current-to-next stays solid; the
                // pattern is an 8 px dash and a 2 px gap, repeated, starting 1 px in.
                paint.setPathEffect(new DashPathEffect(new float[]{8, 2, 8, 2}, 1.0f));

                Path path = new Path();
                path.moveTo(fromX, secondY);
                path.lineTo(fromX, thirdY);

                canvas.drawPath(path, paint);
                canvas.drawBitmap(startStationIcon, fromX - startStationIcon.getWidth() / 2, fromY - startStationIcon.getHeight() / 2, paint);
                canvas.drawBitmap(nextStationIcon, fromX - nextStationIcon.getWidth() / 2, secondY - nextStationIcon.getHeight() / 2, paint);
                canvas.drawBitmap(endStationIcon, fromX - endStationIcon.getWidth() / 2, thirdY - endStationIcon.getHeight() / 2, paint);
            }
            canvas.restore();
        }
    }

    /**
     * Current and end labels only, joined by one solid line.
     */
    public class TwoStopDecorator implements LineDecorator
    {

        @Override
        public void addViews() {
            addCurrentStationView();
            addEndStationView();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            if (currentStationView != null && endStationView != null) {
                float fromX = UIUtils.dpi2px(getContext(), 10 - 3);
                float fromY = currentStationView.getTop() + currentStationView.getHeight() / 2;
                float toY = endStationView.getTop() + endStationView.getHeight() / 2;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(fromX, fromY, fromX, toY, paint);
                canvas.drawBitmap(startStationIcon, fromX - startStationIcon.getWidth() / 2, fromY - startStationIcon.getHeight() / 2, paint);
                canvas.drawBitmap(endStationIcon, fromX - endStationIcon.getWidth() / 2, toY - endStationIcon.getHeight() / 2, paint);
            }
            canvas.restore();
        }
    }

    /**
     * 三站都有
     */
    public class ThreeStopDecorator implements LineDecorator
    {
        @Override
        public void addViews() {
            addCurrentStationView();
            addNextStationView();
            addEndStationView();
        }

        /**
         * Both segments are solid and meet at the next stop's icon.
         */
        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            if (currentStationView != null && nextStationView!= null && endStationView != null) {
                float fromX = UIUtils.dpi2px(getContext(), 10 - 3);
                float fromY = currentStationView.getTop() + currentStationView.getHeight() / 2;
                float midY = nextStationView.getTop() + nextStationView.getHeight() / 2;
                float toY = endStationView.getTop() + endStationView.getHeight() / 2;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawLine(fromX, fromY, fromX, midY, paint);
                canvas.drawLine(fromX, midY, fromX, toY, paint);
                canvas.drawBitmap(startStationIcon, fromX - startStationIcon.getWidth() / 2, fromY - startStationIcon.getHeight() / 2, paint);
                canvas.drawBitmap(nextStationIcon, fromX - nextStationIcon.getWidth() / 2, midY - nextStationIcon.getHeight() / 2, paint);
                canvas.drawBitmap(endStationIcon, fromX - endStationIcon.getWidth() / 2, toY - endStationIcon.getHeight() / 2, paint);
            }
            canvas.restore();
        }
    }



    /**
     * Null until rebuild runs, and replaced on each rebuild.
     */
    public LineDecorator decorator;

    /**
     * 创建对应的线路装饰
     */
    public final LineDecorator createDecorator()
    {
        // Checks run in order and the first match wins. A non-empty next short name that differs
        // from the end name gives the dashed three-stop guide, and one equal to the end name gives
        // the solid three-stop guide. Failing both, a next full name equal to the end name gives
        // two stops, and anything else shows only the current stop. E.g. an empty short name with
        // next name and end name both "Depot" gives TwoStopDecorator.
        if (hasDistinctNextShortName())
        {
            return new DashedThreeStopDecorator();
        }
        else if (isNextShortNameEnd() )
        {
            return new ThreeStopDecorator();
        }
        else if (isNextNameEnd())
        {
            return new TwoStopDecorator();
        }
        else
            return new SingleStopDecorator();
    }

    public final void initView()
    {

        lineWidth = UIUtils.dpi2px(getContext(), 1);
        this.setOrientation(VERTICAL);
        // The 15 dp left padding leaves room for the guide drawn at 7 dp; top and bottom padding
        // are 5 dp each.
        this.setPadding(UIUtils.dpi2px(getContext(), 15), UIUtils.dpi2px(getContext(), 5), 0, UIUtils.dpi2px(getContext(), 5));
    }

    public final boolean isNextShortNameEnd()
    {
        // False when the short name is null or empty, since TextUtils.isEmpty accepts null.
        return !TextUtils.isEmpty(nearbyLine.getNextSname()) && nearbyLine.getNextSname().equals(nearbyLine.getEndName());
    }

    public final boolean isNextNameEnd()
    {
        return !TextUtils.isEmpty(nearbyLine.getNextName()) && nearbyLine.getNextName().equals(nearbyLine.getEndName());
    }

    public final boolean hasDistinctNextShortName()
    {
        // Also true when the end name is null, since equals(null) is false.
        if (!TextUtils.isEmpty(nearbyLine.getNextSname()) && !nearbyLine.getNextSname().equals(nearbyLine.getEndName()))
        {
            nearbyLine.getLineName();
            String info = "下一站" + nearbyLine.getNextSname();
            return true;
        }
        else
            return false;
    }

    private String getNextStationName()
    {
        return nearbyLine.getNextName();
    }

    public void rebuild()
    {
        // Old labels are removed first so that repeated calls do not stack them; labels are then
        // added top to bottom as current, next, end.
        removeAllViews();
        decorator = createDecorator();
        decorator.addViews();
    }


    public void setData(NearbyLineData nearbyLine) {
        // Only stores the data; call rebuild afterwards to update the labels.
        this.nearbyLine = nearbyLine;
    }

    public final void addEndStationView()
    {
        endStationView = new TextView(getContext());
        // Left padding is 10 raw pixels, while text size 16 is in scaled pixels and the 10 dp top
        // margin spaces the label from the one above.
        endStationView.setPadding(10, 0, 0, 0);
        endStationView.setTextSize(16);
        StringBuffer buffer = new StringBuffer();
        buffer.append(nearbyLine.getEndName());
        // An empty part to color leaves the whole end name in black.
        setColoredText(endStationView, buffer.toString(), "");

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtils.dpi2px(getContext(), 10);
        NearByLineItemsPanel.this.addView(endStationView, params);
    }

    public final void setColoredText(TextView textView, String completeContent, String partToColorContent)
    {
        if (partToColorContent == null || partToColorContent == "")
        {
            textView.setTextColor(getResources().getColor(R.color.black_fonts));
            textView.setText(completeContent);
        }
        else
        {
            SpannableString spannableString = new SpannableString(completeContent);
            // The split falls at the first occurrence of the part: text before it is black, and
            // text from it to the end is grey; e.g. a 14-char text whose part starts at 6 gives
            // black 0-6 and grey 6-14.
            int index = completeContent.indexOf(partToColorContent);
            String itemStart = index + "";
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_fonts)), 0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey1)), index, completeContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    public final void addCurrentStationView()
    {
        currentStationView = new TextView(getContext());
        currentStationView.setPadding(10, 0, 0, 0);
        currentStationView.setTextSize(16);
        StringBuffer buffer = new StringBuffer();
        buffer.append(nearbyLine.getStatName());
        // This suffix is also the part passed to setColoredText, so the stop name stays black
        // while the current marker and distance turn grey.
        String distanceString = "  (当前)  " + nearbyLine.getDistance() + "米";
        buffer.append(distanceString);
        setColoredText(currentStationView, buffer.toString(), distanceString);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The first label has no top margin; the next and end labels each add 10 dp.
        NearByLineItemsPanel.this.addView(currentStationView, params);
    }

    public final void addNextStationView()
    {
        nextStationView = new TextView(getContext());
        nextStationView.setTextSize(16);
        nextStationView.setPadding(10, 0, 0, 0);
        StringBuffer buffer = new StringBuffer();
        // Shows the full next name even when the dashed guide was chosen because of the short
        // name.
        buffer.append(getNextStationName());
        setColoredText(nextStationView, buffer.toString(), "");
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtils.dpi2px(getContext(), 10);
        NearByLineItemsPanel.this.addView(nextStationView, params);
    }


}
