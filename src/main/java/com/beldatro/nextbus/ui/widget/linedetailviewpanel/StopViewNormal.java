/*
 * Stop view for a non-target station: the constructor sets the style's normal icon and a zero
 * title margin, then builds the layout.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;

import com.beldatro.nextbus.types.Station;

public class StopViewNormal extends StopViewAbstract {

	public StopViewNormal(Context context, LineDetailViewPanel.PanelStyle style,Station station) {
		super(context,style,station);
		setupView(style.stopNormalIcon);
	}
	
	public final void setupView(int stopNormalIcon){
		Context context = getContext();
		setStopResId(stopNormalIcon);
		setTitleTopMargin(0);
		buildLayout(context);
	}

}
