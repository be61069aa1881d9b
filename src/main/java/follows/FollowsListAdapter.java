/*
 * Fills one row per followed stop, reusing convertView or inflating list_item_follow_data_nextbus.
 * It sets line, stop and "开往" direction, then shows either the next-bus panel or the no-bus view
 * depending on mBus. Count and duration texts are set only when a bus is known.
 */
package follows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.FollowsDataNextbus;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.utils.Utils;

import adapter.BaseListAdapter;

/**
 * The followed stops: line, stop, direction and the next bus ("N站" / "约X分钟"), or "no bus".
 * Each row is tagged with its FollowsDataNextbus.
 */
public class FollowsListAdapter extends BaseListAdapter<FollowsDataNextbus> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.list_item_follow_data_nextbus, null);
		}
		FollowsDataNextbus data = (FollowsDataNextbus) getItem(position);
		convertView.setTag(data);

		// line name
		TextView lineNameView = (TextView) Utils.bindView(convertView,
				R.id.line_name);
		lineNameView.setText(data.getSimpleLineName());

		TextView targetStationView = (TextView) Utils.bindView(convertView,
				R.id.target_station);
		targetStationView.setText(data.mStation);

		TextView toDirectionView = (TextView) Utils.bindView(convertView,
				R.id.to);
		toDirectionView.setText("开往"+getToDirection(data));

		if (data.mBus != null) {
			convertView.findViewById(R.id.nextbus_panel).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.no_bus).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.nextbus_panel).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.no_bus).setVisibility(View.VISIBLE);
		}

		TextView arrivedCountView = (TextView) Utils.bindView(convertView,
				R.id.arrived_count);
		if (data.mBus != null) {
			arrivedCountView.setText(getArrivedCount(data));
		}

		TextView arrivedDutationView = (TextView) Utils.bindView(convertView,
				R.id.arrived_duration);
		if (data.mBus != null) {
			arrivedDutationView.setText(getArrivedDuration(data));
		}

		return convertView;
	}

	private String getArrivedDuration(FollowsDataNextbus data) {
		// Counts in seconds: 3725 gives h=1, m=2, so "约1小时2分钟"; 3600 gives "约1小时".
		long duration = data.mBus.getStationRunTimes();

		// A negative duration means no estimate, shown as " --".
		if (duration < 0) {
			return " --";
		}

		int h = (int) (duration / 3600);
		int m = (int) ((duration % 3600) / 60);

		String time = "";

		if (h > 0) {
			if (m > 0) {
				time = h + "小时" + m + "分钟";
			} else {
				time = h + "小时";
			}
		} else {
			// Under a minute rounds up: 45 gives m=0, raised to 1, so "约1分钟".
			if (m <= 0) {
				m = 1;
			}
			time = m + "分钟";
		}

		return "约" + time;
	}

	private String getToDirection(FollowsDataNextbus data) {
		try {
			// Takes the text between the first and second "-" and drops a trailing ")": "5路(A-B)"
			// yields "B". No "-" or an empty part throws, and the catch turns that into "".
			StringBuffer str = new StringBuffer(data.mLineName.split("-")[1]);
			if (str.charAt(str.length() - 1) == ')') {
				str.deleteCharAt(str.length() - 1);
			}
			return str.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private String getArrivedCount(FollowsDataNextbus data) {
		// A Station holding only the stop's name and number, used to ask the bus whether it has
		// reached or is about to reach this stop.
		Station targetStation = new Station();
		targetStation.mName = data.mStation;
		targetStation.mNumber = String.valueOf(data.mStationNum);

		if (data.mBus.isArrivedForTarget(targetStation)) {
			return "已到站";
		} else if (data.mBus.isWillArriveForTarget(targetStation)) {
			return "即将到站";
		} else {
			// Stop 12 with next station 9 gives 12-9=3, shown as "4站".
			int count = data.mStationNum - data.mBus.getNextStationNo();
			return (count + 1) + "站";
		}
	}

}
