/*
 * Vertical list of station rows for one nearby line, with a route drawn down its left margin as
 * station icons joined by lines. setData stores a NearbyLineData; refreshView then removes the
 * rows, picks a StyleStrategy from that data and lets it add the rows. The same strategy draws the
 * route in dispatchDraw after the children, reading the rows' positions, so the route only lines
 * up once those rows are laid out. The row views are fields written by the add methods and read by
 * the current strategy.
 */
package com.draronia.bjtraffic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.NearbyLineData;
import com.draronia.bjtraffic.utils.UIUtils;

public class NearByLineItemsPanel extends LinearLayout{
	/**
	 * Icon bitmaps are decoded once for the class from the application context and drawn centered
	 * on each row's middle.
	 */
	private static Bitmap mLocateStationBm = BitmapFactory.decodeResource(BJTrafficApplication.getContext().getResources(), R.drawable.ic_a_start_station);
	private static Bitmap mNextStationBm = BitmapFactory.decodeResource(BJTrafficApplication.getContext().getResources(), R.drawable.ic_a_next_station);
	private static Bitmap mEndStationBm = BitmapFactory.decodeResource(BJTrafficApplication.getContext().getResources(), R.drawable.ic_a_end_station);
	private final static int TEXTSIZE = 16;
	private final static int INTERVAL_V = 10; // 文字上下间距
	private static final int PADDING_LEFT_DIP = 15;
	private static final int PADDING_TOP_DIP = 5;
	private static final int PADDING_BOTTOM_DIP = 5;
	private static final int LINE_WIDTH = 1;
	/**
	 * The value 10 is used here as a raw pixel left padding for each row, while INTERVAL_V is
	 * converted from dip where it sets the gap between rows.
	 */
	private static final int paddingLeft = INTERVAL_V;

	private NearbyLineData mData;
	private int mLineWidth;

	/**
	 * Implementations pair a set of rows with a drawing of icons and connectors for them; draw
	 * returns early when a row it needs has not been created.
	 */
	private interface StyleStrategy {
		void fillViewsToNearByLineItemsPanel();
		void draw(Canvas canvas);
	}
	
	/**
	 * Rows read by the strategies to place icons; each add method replaces its field with a new
	 * view.
	 */
	private TextView mLocateTextView;
	private TextView mNextStatoinView;
	private TextView mEndStationView;
	/**
	 * Nearest, next and end rows: a solid line from nearest to next, then a dashed line from next
	 * to end.
	 */
	private class WholeStyle implements StyleStrategy {

		@Override
		public void fillViewsToNearByLineItemsPanel() {
			addNearestStationView();
			addNextStationView();
			addEndStationView();
			
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			if (mLocateTextView == null||mNextStatoinView==null
				||mEndStationView==null) {
				canvas.restore();
				return;
			}
			// All icons share one x, 7 dip in, which sits inside the 15 dip left padding; each y
			// is the vertical middle of its row.
			float locateIconX = UIUtils.dpi2px(getContext(), 7);
			float locateIconY = mLocateTextView.getTop()
					+ mLocateTextView.getHeight() / 2;
			
			float endIconX = locateIconX;
			float endIconY = mNextStatoinView.getTop()
					+ mNextStatoinView.getHeight() / 2;
			
			float endIconX2 = locateIconX;
			float endIconY2 = mEndStationView.getTop()
					+ mEndStationView.getHeight() / 2;
			float XMedium = (endIconY+endIconY2)/2;
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mLineWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawLine(locateIconX, locateIconY, endIconX, endIconY, paint);
			
			// Dash pattern of 8 px drawn and 2 px gap, phase 1, marks the stretch from the next
			// station to the end.
			PathEffect effects = new DashPathEffect (new float[] { 8, 2, 8, 2 }, 1);
			paint.setPathEffect(effects);
			Path path =new Path();
			path.moveTo(endIconX, endIconY);
			path.lineTo(endIconX2, endIconY2);
			canvas.drawPath(path,paint);
			// Icons are drawn after the lines so they cover the line ends; subtracting half the
			// bitmap size centers each on its point.
			canvas.drawBitmap(mLocateStationBm, locateIconX - mLocateStationBm.getWidth() / 2,
					locateIconY - mLocateStationBm.getHeight() / 2, paint);
			canvas.drawBitmap(mNextStationBm, endIconX - mNextStationBm.getWidth() / 2,
					endIconY - mNextStationBm.getHeight() / 2, paint);
			canvas.drawBitmap(mEndStationBm, endIconX2 - mEndStationBm.getWidth() / 2,
					endIconY2 - mEndStationBm.getHeight() / 2, paint);
			canvas.restore();
		}
	}
	
	/**
	 * Same three rows as WholeStyle, but both connectors are solid.
	 */
	private class ThreeStationSyle implements StyleStrategy{

		@Override
		public void fillViewsToNearByLineItemsPanel() {
			addNearestStationView();
			addNextStationView();
			addEndStationView();
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			if (mLocateTextView == null||mNextStatoinView==null
				||mEndStationView==null) {
				canvas.restore();
				return;
			}
			float locateIconX = UIUtils.dpi2px(getContext(), 7);
			float locateIconY = mLocateTextView.getTop()
					+ mLocateTextView.getHeight() / 2;
			
			float endIconX = locateIconX;
			float endIconY = mNextStatoinView.getTop()
					+ mNextStatoinView.getHeight() / 2;
			
			float endIconX2 = locateIconX;
			float endIconY2 = mEndStationView.getTop()
					+ mEndStationView.getHeight() / 2;
			float XMedium = (endIconY+endIconY2)/2;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mLineWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawLine(locateIconX, locateIconY, endIconX, endIconY, paint);
			
			canvas.drawLine(endIconX, endIconY, endIconX2, endIconY2, paint);
			canvas.drawBitmap(mLocateStationBm, locateIconX - mLocateStationBm.getWidth() / 2,
					locateIconY - mLocateStationBm.getHeight() / 2, paint);
			canvas.drawBitmap(mNextStationBm, endIconX - mNextStationBm.getWidth() / 2,
					endIconY - mNextStationBm.getHeight() / 2, paint);
			canvas.drawBitmap(mEndStationBm, endIconX2 - mEndStationBm.getWidth() / 2,
					endIconY2 - mEndStationBm.getHeight() / 2, paint);
			canvas.restore();
		}
		
	}
	/**
	 * Nearest and end rows only, joined by one solid line.
	 */
	private class TwoStationSyle implements StyleStrategy {

		@Override
		public void fillViewsToNearByLineItemsPanel() {
			addNearestStationView();
			addEndStationView();
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			if(mLocateTextView == null||
				mEndStationView == null){
				canvas.restore();
				return;
			}
			float locateIconX = UIUtils.dpi2px(getContext(), 7);
			float locateIconY = mLocateTextView.getTop()
					+ mLocateTextView.getHeight() / 2;
			float endIconX = locateIconX;
			float endIconY = mEndStationView.getTop()
					+ mEndStationView.getHeight() / 2;
			
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mLineWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawLine(locateIconX, locateIconY, endIconX, endIconY, paint);
			canvas.drawBitmap(mLocateStationBm, locateIconX - mLocateStationBm.getWidth() / 2,
					locateIconY - mLocateStationBm.getHeight() / 2, paint);
			canvas.drawBitmap(mEndStationBm, endIconX - mEndStationBm.getWidth() / 2,
					endIconY - mEndStationBm.getHeight() / 2, paint);
			canvas.restore();
		}
	}
	
	/**
	 * Adds only the nearest-station row and draws its icon with no connector.
	 */
	private class OnlyEndStationSyle implements StyleStrategy{

		@Override
		public void fillViewsToNearByLineItemsPanel() {
			addNearestStationView();
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			if(mLocateTextView == null){
				canvas.restore();
				return;
			}
			float locateIconX = UIUtils.dpi2px(getContext(), 7);
			float locateIconY = mLocateTextView.getTop()
					+ mLocateTextView.getHeight() / 2;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mLineWidth);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawBitmap(mLocateStationBm, locateIconX - mLocateStationBm.getWidth() / 2,
					locateIconY - mLocateStationBm.getHeight() / 2, paint);
			canvas.restore();
		}
		
	}
	/**
	 * Null until the first refreshView, so dispatchDraw draws no route before then.
	 */
	private StyleStrategy mStyleStrategy;

	public NearByLineItemsPanel(Context context) {
		super(context);
		init();
	}

	public NearByLineItemsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mLineWidth = UIUtils.dpi2px(getContext(), LINE_WIDTH);
		setOrientation(VERTICAL);
		setPadding(UIUtils.dpi2px(getContext(), PADDING_LEFT_DIP),
				UIUtils.dpi2px(getContext(), PADDING_TOP_DIP), 0,
				UIUtils.dpi2px(getContext(), PADDING_BOTTOM_DIP));
	}

	public void setData(NearbyLineData data) {
		this.mData = data;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first so the route is painted over them, in the left padding they
		// leave free.
		super.dispatchDraw(canvas);
		if (mStyleStrategy != null) {
			mStyleStrategy.draw(canvas);
		}
	}

	/**
	 * Requires setData first; the style is chosen from mData on each call, so call this again
	 * after new data.
	 */
	public void refreshView() {
		removeAllViews();
		this.mStyleStrategy = createStyleStrategy();
		mStyleStrategy.fillViewsToNearByLineItemsPanel();
	}

	private StyleStrategy createStyleStrategy() {
		// Checks run in order: a non-empty next short name that differs from the end name picks
		// WholeStyle, one equal to it picks ThreeStationSyle; otherwise a non-empty next name
		// equal to the end name picks TwoStationSyle, and anything else shows only the nearest
		// row. For example, next short name "B" with end "C" gives WholeStyle.
		return isWholeStyle() ? new WholeStyle() : isThreeStionsStyle() ? new ThreeStationSyle() : 
			isTwoStionStyle() ? new TwoStationSyle() : new OnlyEndStationSyle();
	}

	private boolean isTwoStionStyle() {
		return !TextUtils.isEmpty(mData.getNextName()) && mData.getNextName().equals(mData.getEndName());
	}
	
	private boolean isThreeStionsStyle() {
		return !TextUtils.isEmpty(mData.getNextSname()) && mData.getNextSname().equals(mData.getEndName());
	}

	private boolean isWholeStyle() {
		boolean result = !TextUtils.isEmpty(mData.getNextSname()) && !mData.getNextSname().equals(mData.getEndName());
		if (result) {
			Log.d("TTTTTTTTTTT", mData.getLineName());
			Log.d("TTTTTTTTTTT", "下一站"+mData.getNextSname());
		}
		return result;
	}

	private void addNearestStationView() {
		mLocateTextView = new TextView(getContext());
		mLocateTextView.setPadding(paddingLeft, 0, 0, 0);
		mLocateTextView.setTextSize(TEXTSIZE);
		StringBuffer sb = new StringBuffer();
		sb.append(mData.getStatName());
		// The suffix is kept apart so setText can grey it: for name "Stop" and distance 120 the
		// text is "Stop  (当前)  120米" and the grey part starts at index 4.
		String mDistance = "  (当前)  " + mData.getDistance() + "米";
		Log.d("addNearestStationView", mDistance);
		sb.append(mDistance);
		setText(mLocateTextView,sb.toString(), mDistance);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(mLocateTextView, lp);
	}
	private void addEndStationView() {// 添加终点站
		mEndStationView = new TextView(getContext());
		mEndStationView.setPadding(paddingLeft, 0, 0, 0);
		mEndStationView.setTextSize(TEXTSIZE);
		StringBuffer sb = new StringBuffer();
		sb.append(mData.getEndName());
		setText(mEndStationView,sb.toString(), "");
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The top margin, converted from INTERVAL_V dip, separates this row from the one above.
		lp1.topMargin = UIUtils.dpi2px(getContext(), INTERVAL_V);
		addView(mEndStationView, lp1);
	}
	private void addNextStationView() {// 添加下一站
		
		mNextStatoinView = new TextView(getContext());
		mNextStatoinView.setTextSize(TEXTSIZE);
		mNextStatoinView.setPadding(paddingLeft, 0, 0, 0);
		StringBuffer sb = new StringBuffer();
		String nextStationName = getNextStationName();
		sb.append(nextStationName);
		setText(mNextStatoinView,sb.toString(), "");
		
		
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.topMargin = UIUtils.dpi2px(getContext(), INTERVAL_V);
		addView(mNextStatoinView, lp2);
	}
	/**
	 *  设置TextView 的文字颜色
	 * @param tv
	 * @param textAll
	 * @param lastTextPart
	 */
	private void setText(TextView tv,String textAll,String lastTextPart){
		// The "" passed by the end and next rows gives a plain black row; a real suffix splits the
		// coloring at its first match.
		if (lastTextPart == null|| lastTextPart == "") {
			tv.setTextColor(getResources().getColor(R.color.black_fonts));
			tv.setText(textAll);
		} else {
			Log.d("NearByLineItemsPanel", lastTextPart);
			SpannableString textStr = new SpannableString(textAll);
			int start = textAll.indexOf(lastTextPart);
			Log.d("NearByLineItemsPanel", start + "");
			// Characters 0 to start are black and start to the end grey, so the station name stays
			// dark and the distance suffix is muted.
			textStr.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.black_fonts)), 0, start,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			textStr.setSpan(new ForegroundColorSpan(getResources().getColor(
					R.color.grey1)), start,
					textAll.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tv.setText(textStr);
		}
	}
	/***
	 * 获取下一站
	 * 
	 * @return
	 */
	private String getNextStationName() {
		// Rows show the full next name, while the style checks for the three-row styles compare
		// the short name.
		return mData.getNextName();
	}

}
