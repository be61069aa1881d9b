/*
 * Builds the line-detail screen with building image 3 and its own layout on top of
 * LineDetailFragmentCommint. newInstance packs the line and first station into the arguments, and
 * onCreateView inflates the layout and runs initView. That sets up the building view, lets the
 * superclass finish setup, then sets top paddings by screen size.
 */
package com.draronia.nextbus.widgets.linedetailviewpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.DetailLine;
import com.draronia.bjtraffic.types.Station;
import com.draronia.common.util.DeviceInfo;
import com.draronia.common.util.DisplayUtil;

public class LineDetailFragment3 extends LineDetailFragmentCommint {

	/**
	 * The argument keys must match those read back from getArguments.
	 */
	public static LineDetailFragment3 newInstance(DetailLine line ,Station station1) {
		LineDetailFragment3 fragment = new LineDetailFragment3();
	    Bundle args = new Bundle();
	    args.putParcelable("EXTRA_LINE", line);
	    args.putParcelable("EXTRA_STATION1", station1);
	    fragment.setArguments(args); 
	    return fragment;
	}
	
	@Override
	protected void initView(View rootView) {
		// mBuildingView is assigned before the superclass's initView runs. adapterView comes last
		// because it pads mRoot1View and mLineDetailViewPanel, which this class never assigns
		// itself.
		mBuildingView = (BuildingView) rootView.findViewById(R.id.building_view);
        mBuildingView.init(R.drawable.ic_3_bg_building);
        super.initView(rootView);
        adapterView();
	}
	
	/**
	 * Top paddings in dp, converted to pixels, are 43 and 22 on big screens and 20 and 11
	 * otherwise; left, right and bottom padding are set to 0.
	 */
	private void adapterView () {
		if (isBigScreen()){
	        mRoot1View.setPadding(0, DisplayUtil.dip2px(43, new DeviceInfo(getActivity()).scale), 0, 0);
	        mLineDetailViewPanel.setPadding(0, DisplayUtil.dip2px(22, new DeviceInfo(getActivity()).scale), 0, 0);
		}else {
			mRoot1View.setPadding(0, DisplayUtil.dip2px(20, new DeviceInfo(getActivity()).scale), 0, 0);
			mLineDetailViewPanel.setPadding(0, DisplayUtil.dip2px(11, new DeviceInfo(getActivity()).scale), 0, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root element's layout attributes from the XML are
		// not applied here.
		mRootView = inflater.inflate(R.layout.fragment_line_detail3, null);
		initView(mRootView);
		return mRootView;
	}

}
