/*
 * Scrolls the row of stop views held by the line detail panel inside this view. The first layout
 * jumps once to the stop at defaultShowIndex, which is set beforehand either directly or by
 * matching a Station's number. After that, callers can scroll to a stop by index or ask which stop
 * sits at the left edge. The index arithmetic treats every child of the stop panel as equal in
 * width.
 */
package com.beldatro.nextbus.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.LineDetailViewPanel;
import com.beldatro.nextbus.ui.widget.linedetailviewpanel.StopPanel;

import java.util.List;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public boolean needsInitialScroll = true;
    public int defaultShowIndex = 0;

    public MyHorizontalScrollView(Context context) {
        super(context);
        needsInitialScroll = true;
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        needsInitialScroll = true;
    }


    private LineDetailViewPanel getLineDetailViewPanel()
    {
        return (LineDetailViewPanel) findViewById(R.id.line_detail_mid);
    }

    private int getScreenWidth()
    {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    private StopPanel getStopPanel()
    {
        return getLineDetailViewPanel().getStopPanel();
    }

    /**
     * 计算使站牌右边与屏幕右边对齐的滚动距离
     */
    public final int computeCenteredScrollX(View station)
    {
        int stationL = station.getLeft();
        int stationWidth = station.getWidth();
        // Puts the stop's right edge on the right edge of the screen, not of this view; e.g. left
        // 600, width 100, screen 1080 gives 600 - 980 = -380, which HorizontalScrollView's
        // scrollTo clamps to 0.
        int x = stationL - (getScreenWidth() - stationWidth);
        return x;
    }

    /**
     * 平滑滚动到对应站牌
     */
    public void smoothScrollToIndex(int stationIndex)
    {
        LinearLayout stopPanel = getStopPanel();
        int width = stopPanel.getWidth();
        // Integer division runs first: width 1000 with 10 stops gives 100 per stop, so index 3
        // scrolls to 300.
        int scrollWidth = width / stopPanel.getChildCount() * stationIndex;

        smoothScrollTo(scrollWidth, 0);
    }

    /**
     * 直接滚动
     */
    public void scrollToIndex(int stationIndex)
    {
        LinearLayout stopPanel = getStopPanel();

        View viewInCenter = stopPanel.getChildAt(stationIndex);

        int offset = computeCenteredScrollX(viewInCenter);

        scrollTo(offset, 0);
    }

    /**
     * 当前左对齐的站牌编号
     */
    public int getStationNumAlignLeft()
    {
        LinearLayout stopPanel = getStopPanel();
        // Width is 0 before the panel is measured, which gives -1; otherwise the result is
        // 1-based, e.g. scrollX 250 with 100 per stop gives 3.
        int stationWidth = stopPanel.getWidth() / stopPanel.getChildCount();
        if (stationWidth <= 0)
            return -1;
        else
            return getScrollX() / stationWidth + 1;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (needsInitialScroll) {
            // Cleared before scrolling so that only the first layout applies the default stop,
            // after super has positioned the children.
            needsInitialScroll = false;
            scrollToIndex(defaultShowIndex);
        }
    }

    public void setDefaultShowStation(Station station) {
        List<Station> stations = getStopPanel().getStations();
        for (int i = 0; i < stations.size(); i ++)
        {
            // The first stop with the same number wins; with no match the index stays as it was.
            if (stations.get(i).getNumber() == station.getNumber())
            {
                setDefaultShowindex(i);
                break;
            }
        }
    }

    public void setDefaultShowindex(int i)
    {
        defaultShowIndex = i;
    }
}
