package com.draronia.bjtraffic.nextbus.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draronia.ablib.adapter.BaseListAdapter;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.BJTrafficApplication;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.NearbyLineData;
import com.draronia.bjtraffic.types.Station;
import com.draronia.bjtraffic.widget.NearByLineItemsPanel;

import java.util.List;

public class NearbyLinesAdapter extends BaseListAdapter {

    public NearbyLinesAdapter(List list){
        super(list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view below is set on each call. This keeps a reused row from
        // showing data left over from another line.
        final NearbyLineData info=(NearbyLineData)getItem(position);
        if(convertView==null){
            convertView= View.inflate(BJTrafficApplication.getContext(),
                    R.layout.list_item_peripheral,null);
        }
        final TextView lineName=(TextView)Utils.bindView(convertView,R.id.line_name);
        final String name= com.draronia.bjtraffic.utils.Utils.getShortName(info.getLineName());
        // The short name, id and station tags are read back by the item click listener in
        // NearbyLinesActivity.
        convertView.setTag(R.id.short_name,name);
       lineName.setText(info.getLineName());

        NearByLineItemsPanel panel=(NearByLineItemsPanel)Utils.bindView(convertView,R.id.nearByLineItemsPanel);
       panel.setData(info);
       panel.refreshView();

        final View nearby = Utils.bindView(convertView,R.id.ll_down);
        final TextView n_station = (TextView)Utils.bindView(convertView,R.id.n_station);
        final TextView here = (TextView) Utils.bindView(convertView,R.id.here);
        // "much" is the number of stops left. Empty hides the arrival area, "0" shows arrived, and
        // any other value shows the count followed by the stop name.
        final  String tmp =info.getMuch();
        if(TextUtils.isEmpty(tmp)){
            nearby.setVisibility(View.GONE);
        }else{
            nearby.setVisibility(View.VISIBLE);
            if("0".equals(tmp)) {
                n_station.setText("已到站");
                here.setVisibility(View.GONE);
            }else {
                n_station.setText(info.getMuch() + "站");
                here.setVisibility(View.VISIBLE);
                here.setText("后到达"+info.getStatName());
            }
        }

        // Holds the stop sequence and name, which are passed on as EXTRA_STATION1 when the row is
        // clicked.
        Station s=new Station();
            s.setNumber(info.getStatSeq());
            s.mName=info.getStatName();
            convertView.setTag(R.id.nearby_id,info.getId());
            convertView.setTag(R.id.nearby_station,s);
        return convertView;
    }
}
