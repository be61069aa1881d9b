/*
 * Shows arrival information for one target station, based on a list of buses. After setBuses and
 * setTargetStation, refresh picks the nearest bus that has not yet passed the target. It then
 * shows one of two inflated panels: a status text when that bus has arrived or is about to arrive,
 * or else the number of stops left, the distance in kilometres and a clock time. When no bus
 * qualifies, the running panel shows "--" in all three fields.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.Station;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 预计到达时间面板
 */
public class ArrivalTimePanel extends LinearLayout {

    /**
     * Both formatters are static, so every panel instance shares them.
     */
    public static DecimalFormat distanceFormat = new DecimalFormat("0.00");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public View runningPanel;
    public TextView statusText;
    public TextView stationCountText;
    public TextView distanceText;
    public TextView timeText;
    public Station targetStation;
    public List<Bus> buses;
    public View arrivedPanel;

    public ArrivalTimePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 在目标bus列表中查找到达目标站点 nextStation 最近的bus
     */
    public static Bus findNextBus(List<Bus> buses, Station nextStation) {
        // A null or empty list returns null; otherwise the target station must be non-null.
        if (buses == null || buses.size() <= 0) return null;
        Bus nearlyBus = null;
        for (int i = 0; i < buses.size(); i++) {
            Bus currentBus = buses.get(i);
            // Buses whose next stop number is beyond the target have already passed it and are
            // skipped.
            if (currentBus.getNextStationNo() > nextStation.getNumber()) {
                continue;
            }
            if (nearlyBus == null) {
                nearlyBus = currentBus;
            }
            
            // The strict comparison keeps the first bus on ties. Example: target 5, buses with
            // next stops 3, 6 and 5 at distances 800, 100 and 300 give the bus at 300, because the
            // one heading to 6 is skipped.
            if (currentBus.getTargetStationDistince() < nearlyBus.getTargetStationDistince()) {
                nearlyBus = currentBus;
            }
        }
        if (nearlyBus == null) return null;
        if (nearlyBus.getNextStationNo() <= nextStation.getNumber()) {
            return nearlyBus;
        }
        return null;

    }


    public static String formatDistance(float m) {
        if (m < 0) return "-";

        try {
            // Converts metres to kilometres with two decimals, for example 1500 becomes "1.50";
            // negative input shows "-".
            return distanceFormat.format(m / 1000);
        } catch (Exception e) {
            new StringBuilder().append("米转公里 m = ").append(m);
        }
        return "";
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added with full width and wrapped height, so those
        // layout params apply to the root.
        View root = inflater.inflate(R.layout.ebusboard_arrival_time_panel, null);
        addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        arrivedPanel = root.findViewById(R.id.arrived_panel);
        runningPanel = root.findViewById(R.id.running_panel);
        statusText = (TextView) root.findViewById(R.id.text);
        stationCountText = (TextView) root.findViewById(R.id.zhan_num);
        distanceText = (TextView) root.findViewById(R.id.gongli_num);
        timeText = (TextView) root.findViewById(R.id.time);
        TextView delayText = (TextView) root.findViewById(R.id.daoda);
    }

    public void refresh() {

        // Until setBuses is called nothing is updated; if buses are set but targetStation is null,
        // findNextBus throws.
        if (this.buses == null) return;

        Bus bus = findNextBus(this.buses, this.targetStation);
        if (bus == null) {
            arrivedPanel.setVisibility(INVISIBLE);
            runningPanel.setVisibility(VISIBLE);
            stationCountText.setText("--");
            distanceText.setText("--");
            timeText.setText("--");
            return;
        }
        if (bus.isArrivedForTarget(targetStation)) {
            arrivedPanel.setVisibility(VISIBLE);
            String info = bus.getBusInfoByNextStation(this.targetStation, "");
            statusText.setText(info);
            runningPanel.setVisibility(INVISIBLE);
        } else if (this.targetStation.getNumber() == bus.getNextStationNo() && bus.isWillArriveForNextStation()) {
            arrivedPanel.setVisibility(VISIBLE);
            String info = bus.getBusInfoByNextStation(this.targetStation, "");
            statusText.setText(info);
            runningPanel.setVisibility(INVISIBLE);
        } else {
            arrivedPanel.setVisibility(INVISIBLE);
            runningPanel.setVisibility(VISIBLE);
            // Counts the bus's next stop and the target inclusively: next stop 5 and target 7 give
            // 3.
            int zhanshu = this.targetStation.getNumber() - bus.getNextStationNo() + 1;
            stationCountText.setText(zhanshu + "");
            distanceText.setText(formatDistance(bus.getTargetStationDistince()));
            timeText.setText(formatTime(bus.getStationTime()));
        }

    }

    public final String formatTime(long second) {
        String time = "";
        try {
            // The input is in seconds and Date takes milliseconds; the result is in the default
            // time zone.
            time = timeFormat.format(new Date(second * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return time;
    }


    public List<Bus> getStations() {
        return buses;
    }

    public void setBuses(List<Bus> buses) {
        this.buses = buses;
    }

    public void setTargetStation(Station station) {
        this.targetStation = station;
    }


}
