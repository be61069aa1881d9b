/*
 * Lists the stations of one line, one recycled row per Station, with the Station as the row's view
 * tag and its name as the text.
 */
package adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;

/**
 * The stations of the chosen line; each row is tagged with its Station. Row 0 is greyed out.
 */
public class StationListAdapter extends BaseListAdapter<Station> {

    public void setStations(List<Station> stations) {
        setItems(stations);
    }

    /** Empties the list. */
    public void clear() {
        // Swaps in a new empty list, so getCount returns 0. setItems does not call
        // notifyDataSetChanged, so a shown list only redraws when the caller does.
        setItems(new ArrayList<Station>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(NextBusApplication.getContext(), R.layout.list_item_station, null);
        }
        Station station = (Station) getItem(position);
        convertView.setTag(station);
        LinearLayout allView = (LinearLayout) convertView.findViewById(R.id.ll_station);
        //更改所有列表颜色
        if (position == 0) {
            Log.d("StationListAdapter","为０");
            allView.setBackgroundColor(parent.getResources().getColor(R.color.light_gray));
        }else {
            allView.setBackgroundColor(parent.getResources().getColor(R.color.white));
        }
        TextView stationNameView = Utils.bindView(convertView, R.id.station_name);
        stationNameView.setText(station.mName);
        return convertView;
    }

}
