/*
 * Scrolls a row of station items, taken from the LineDetailViewPanel with id line_detail_mid, so
 * that a chosen item lines up with the screen's right edge on first layout or with the left edge
 * on request. Set the index with setDefaultShowindex or setDefaultShowStation before the first
 * layout, or it has no effect. The left-edge methods assume every item has the same width, panel
 * width divided by child count.
 */
package com.draronia.nextbus.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.Station;
import com.draronia.nextbus.widgets.linedetailviewpanel.LineDetailViewPanel;
import com.draronia.nextbus.widgets.linedetailviewpanel.StopPanel;

import java.util.List;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private boolean mIsFirstLayout = true;
    private int mDefaultShowindex = 0;

    public MyHorizontalScrollView(Context context) {
        super(context);
        mIsFirstLayout = true;
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsFirstLayout = true;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	super.onLayout(changed, l, t, r, b);
    	// Runs once, after super.onLayout, so the children already have positions when the offset
    	// is measured.
    	if (mIsFirstLayout) {
		   mIsFirstLayout = false;
		   scrollToAlignRight(mDefaultShowindex);
        }
    }
    public void setDefaultShowindex(int defaultShowindex) {
        mDefaultShowindex = defaultShowindex;
    }
    
    /**
     * scrollToAlignLeft的逆过程
     */
    public int getStationNumAlignLeft() {
    		StopPanel sPanel = getStopPanel();
		// With a 1000 px panel of 10 items, each item is 100 px. A scrollX of 250 then gives 250 /
		// 100 + 1 = 3.
		int itemWidth = sPanel.getWidth() / sPanel.getChildCount();
		if (itemWidth <= 0) {
			return -1;
		}else{
			return (int) (getScrollX() / itemWidth) + 1;
		}
    }
    public void scrollToAlignRight(int targetIndex) {
	   // targetIndex must be a valid child index, or getChildAt returns null and the offset cannot
	   // be computed.
	   View v = getStopPanel().getChildAt(targetIndex);
	   int needScroll = getOffsetAlignRight(v);
	   scrollTo(needScroll , 0);
    }

	private int getOffsetAlignRight(View v) {
        // Uses the display width, not this view's width. An item at left 900 with width 100 on a
        // 480 px screen gives 900 - (480 - 100) = 520, which puts its right edge at the screen's
        // right edge when the view starts at x = 0.
        int needScroll = v.getLeft() -( getScreenWidth() - v.getWidth() );
		return needScroll;
	}

    public void scrollToAlignLeft(int targetIndex) {
    	StopPanel sPanel = getStopPanel();
    	int itemWidth = sPanel.getWidth() / sPanel.getChildCount();  
    	// Item 3 with 100 px items scrolls to 300, animated through smoothScrollTo.
    	int needScroll = itemWidth * targetIndex;
		smoothScrollTo(needScroll, 0);
    }

	private int getScreenWidth() {
		 WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		 int w = windowManager.getDefaultDisplay().getWidth();
		return w;
	}
	
	public void setDefaultShowStation(Station curStation) {
		List<Station> stations = getStopPanel().getStations();
        // Matches by station number, and the first match wins. If no station matches, the default
        // index stays unchanged.
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            if (station.getNumber() == curStation.getNumber()) {
                setDefaultShowindex(i);
                break;
            }
        }
	}
	
	private LineDetailViewPanel getLineDetailViewPanel() {
		return (LineDetailViewPanel) findViewById(R.id.line_detail_mid);
	}
	
	private StopPanel getStopPanel() {
		LineDetailViewPanel detailViewPanel = getLineDetailViewPanel();
		return detailViewPanel.getStopPanel();
	}
	
}
