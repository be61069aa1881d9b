/*
 * Line-detail fragment that inflates fragment_line_detail7, gives it its building background and
 * applies top paddings sized by screen class. bindViews sets buildingView before delegating to the
 * shared base binding. Padding is applied last because topContainer and panelContainer are only
 * looked up in the base bindViews.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.utils.DeviceInfo;
import com.beldatro.nextbus.utils.DisplayUtil;

public class LineDetailFragment7 extends LineDetailFragmentCommint {

    /**
     * The base onCreate reads these two argument keys back, so the names must stay in sync.
     */
    public static LineDetailFragment7 newInstance(DetailLine line, Station station) {
        LineDetailFragment7 objFragment = new LineDetailFragment7();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_LINE", line);
        bundle.putParcelable("EXTRA_STATION1", station);
        objFragment.setArguments(bundle);
        return objFragment;
    }

    /**
     * Big screens get 74 dp and 37 dp for the top and panel containers, others 50 dp and 15 dp.
     * Must run after super.bindViews has set both fields.
     */
    public final void applyPanelPadding() {
        if(super.isBigScreen2()){
            topContainer.setPadding(0, DisplayUtil.dip2px(74.0f, new DeviceInfo(getActivity()).scale), 0, 0);
            panelContainer.setPadding(0, DisplayUtil.dip2px(37.0f, new DeviceInfo(getActivity()).scale), 0, 0);
        }else {
            topContainer.setPadding(0, DisplayUtil.dip2px(50.0f, new DeviceInfo(getActivity()).scale), 0, 0);
            panelContainer.setPadding(0, DisplayUtil.dip2px(15.0f, new DeviceInfo(getActivity()).scale), 0, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_line_detail7, null);
        rootView = view;
        bindViews(view);

        return rootView;
    }

    @Override
    public void bindViews(View view) {
        buildingView = (BuildingView)view.findViewById(R.id.building_view);
        buildingView.setBuildingResource(R.drawable.ic_7_bg_building);
        super.bindViews(view);
        applyPanelPadding();
    }
}
