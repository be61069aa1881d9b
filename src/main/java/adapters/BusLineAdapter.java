/*
 * Binds each nearby-line row in order: line name, the stop panel, the arrival countdown, then the
 * click tags, with each step reading the same NearbyLineData item.
 */
package adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.NearbyLineData;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.NearByLineItemsPanel;
import com.beldatro.nextbus.utils.Utils;

import java.util.List;

import adapter.BaseListAdapter;

/**
 * The lines near the user: name, the next stops, and "N站后到达" from the real-time data. Each row
 * carries tags nearby_id (line id), nearby_station (the stop, as a Station) and short_name.
 */
public class BusLineAdapter extends BaseListAdapter<NearbyLineData> {

    /** A null list starts the adapter empty. */
    public BusLineAdapter(List<NearbyLineData> list){
        // The no-argument super leaves context and items null, so getCount returns 0 until a list
        // is set.
        super();
        if (list != null) {
            setItems(list);
        }
    }

    public void setData(List<NearbyLineData> list) {
        setItems(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearbyLineData info=(NearbyLineData)getItem(position);
        if(convertView==null){
            // Inflation happens only when there is no recycled row, and it uses the application
            // context with no parent.
            convertView= View.inflate(NextBusApplication.getContext(),
                    R.layout.list_item_peripheral,null);
        }
        final TextView lineName=(TextView)Utils.bindView(convertView,R.id.line_name);
        final String name= Utils.getShortName(info.getLineName());
        // The tag holds the shortened name from Utils.getShortName, while the visible text keeps
        // the full line name.
        convertView.setTag(R.id.short_name,name);
       lineName.setText(info.getLineName());

        NearByLineItemsPanel panel=(NearByLineItemsPanel)Utils.bindView(convertView,R.id.nearByLineItemsPanel);
       // setData must come before rebuild, because the panel rebuilds from the item it was last
       // given.
       panel.setData(info);
       panel.rebuild();

        final View nearby = Utils.bindView(convertView,R.id.ll_down);
        final TextView n_station = (TextView)Utils.bindView(convertView,R.id.n_station);
        final TextView here = (TextView) Utils.bindView(convertView,R.id.here);
        final  String tmp =info.getMuch();
        // A null or empty count hides the whole countdown block. "0" shows "已到站" with the suffix
        // hidden. Any other value, such as "3", shows "3站" and "后到达" plus the stop name.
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

        // A fresh Station and fresh tags are set on every bind, so a recycled row never keeps the
        // previous item's id or stop.
        Station s=new Station();
            s.setNumber(info.getStatSeq());
            s.mName=info.getStatName();
            convertView.setTag(R.id.nearby_id,info.getId());
            convertView.setTag(R.id.nearby_station,s);
        return convertView;
    }
}
