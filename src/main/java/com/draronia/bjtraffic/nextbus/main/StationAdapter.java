package com.draronia.bjtraffic.nextbus.main;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.Station;

public class StationAdapter extends BaseListAdapter<Station> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(BJTrafficApplication.mINSTANCE, R.layout.list_item_station, null);
        }
        Station station = (Station) getItem(position);
        convertView.setTag(station);
        LinearLayout allView = (LinearLayout) convertView.findViewById(R.id.ll_station);
        //更改所有列表颜色
        if (position == 0) {
            Log.d("StationAdapter","为０");
            allView.setBackgroundColor(parent.getResources().getColor(R.color.light_gray));
        }else {
            allView.setBackgroundColor(parent.getResources().getColor(R.color.white));
        }
        TextView stationNameView = Utils.bindView(convertView, R.id.station_name);
        stationNameView.setText(station.mName);
        return convertView;
    }

}
