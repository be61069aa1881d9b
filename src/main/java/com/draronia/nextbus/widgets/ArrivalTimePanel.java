/*
 * Shows, for one target station, either an arrival message or how many stops, kilometres and what
 * clock time remain for the nearest approaching bus. Callers set the station with setTargetStation
 * and the buses with setBuses, then call refresh. refresh does nothing while the bus list is null
 * and needs a non-null target once buses are set. findNearestBus considers only buses whose next
 * stop number is at or before the target's number.
 */
package com.draronia.nextbus.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.types.Bus;
import com.draronia.bjtraffic.types.Station;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ArrivalTimePanel extends LinearLayout {

    private Station mTargetStation;
    private List<Bus> mBuses;

    private TextView mArrivedTextView;
    private TextView mZhanNumView;
    private TextView mZhanView;
    private TextView mGongliNumView;
    private TextView mGongliView;
    private TextView mTimeView;
    private TextView mDaoDaView;
    private View mArrivedPanel;
    private View mRunningPanel;

    /**
     * Shared by every panel. "0.00" always prints two decimals.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    public ArrivalTimePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root and then added with MATCH_PARENT by WRAP_CONTENT, so the width
        // and height come from these params, not from the layout's root.
        View content = inflate.inflate(R.layout.ebusboard_arrival_time_panel, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(content, params);
        mArrivedPanel = content.findViewById(R.id.arrived_panel);
        mRunningPanel = content.findViewById(R.id.running_panel);

        // The message and time views use resource ids from the library package, while the counters
        // use this app's ids.
        mArrivedTextView = (TextView) content.findViewById(com.draronia.ablib.R.id.text);
        mZhanNumView = (TextView) content.findViewById(R.id.zhan_num);
        mGongliNumView = (TextView) content.findViewById(R.id.gongli_num);
        mTimeView = (TextView) content.findViewById(com.draronia.ablib.R.id.time);
        mDaoDaView = (TextView) content.findViewById(R.id.daoda);
    }

    public void refresh() {

        if (mBuses != null) { // Display how many stations or kilometers are left

            Bus bus = findNearestBus(mBuses, mTargetStation);
            if (bus == null) { // No bus on the way

                // With no bus at or before the target, the running panel stays visible with "--"
                // placeholders.
                mArrivedPanel.setVisibility(View.INVISIBLE);
                mRunningPanel.setVisibility(View.VISIBLE);

                mZhanNumView.setText("--");
                mGongliNumView.setText("--");
                mTimeView.setText("--");

            } else {
                if (bus.isArrivedForTarget(mTargetStation)) { // Arrived
                    mArrivedPanel.setVisibility(View.VISIBLE);
                    mArrivedTextView.setText(bus.getBusInfoByNextStation(mTargetStation, ""));
                    mRunningPanel.setVisibility(View.INVISIBLE);
                } else if (mTargetStation.getNumber() == bus.getNextStationNo()
                        && bus.isWillArriveForNextStation()) {
                    mArrivedPanel.setVisibility(View.VISIBLE);
                    mArrivedTextView.setText(bus.getBusInfoByNextStation(mTargetStation, ""));
                    mRunningPanel.setVisibility(View.INVISIBLE);
                } else {

                    mArrivedPanel.setVisibility(View.INVISIBLE);
                    mRunningPanel.setVisibility(View.VISIBLE);
                    // Stops left counts the target itself. With target number 10 and next stop 8,
                    // the panel shows 10 - 8 + 1 = "3".
                    mZhanNumView.setText((mTargetStation.getNumber() - bus.getNextStationNo() + 1)
                            + "");
                    mGongliNumView.setText(m2KioDesc(bus.getTargetStationDistince()));
                    // The value is multiplied by 1000 in timeFormatToHS, so it is read as seconds
                    // since the epoch and shown as local HH:mm.
                    mTimeView.setText(timeFormatToHS(bus.getStationTime()));
                }
            }
        }
    }

    /**
     * @param m 米为单位
     * @return 公里上的描述
     */
    public static String m2KioDesc(float m) {
        String desc = "";
        try {
            // A negative distance shows "-". Otherwise metres become kilometres, so 1500 gives
            // "1.50". An exception leaves "".
            if (m < 0) {
                desc = "-";
            } else {
                desc = df.format(m / 1000);
            }
        } catch (Exception e) {
            Log.d("", "米转公里 m = " + m);
        }
        return desc;
    }

    private String timeFormatToHS(long sec) {
        String hs = "";
        try {
            // If formatting throws, the method returns an empty string.
            hs = sdf.format(new Date(sec * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }
        return hs;
    }

    /**
     * @return null 无车辆处于相应位置
     */
    public static Bus findNearestBus(List<Bus> buses, Station target) {
        // Keeps the bus with the smallest target distance among those whose next stop number is at
        // or before the target's. The first qualifying bus seeds the choice, and ties keep the
        // earlier one because the test is strict "<". Example: target 10 and buses at next stops 3
        // (2000 m), 5 (800 m) and 12 (100 m) give the bus at 5. The result is null for a null or
        // empty list or when no bus qualifies.
        Bus bus = null;

        if (buses != null && buses.size() > 0) {

            for (Bus b : buses) {
                if (b.getNextStationNo() <= target.getNumber()) {

                    if (bus == null) {
                        bus = b;
                    }

                    if (b.getTargetStationDistince() < bus.getTargetStationDistince()) {
                        bus = b;
                    }
                }
            }

            if (bus == null || bus.getNextStationNo() > target.getNumber()) { // 无车辆处于相应位置
                bus = null;
            }
        }
        return bus;
    }

    public void setTargetStation(Station station) {
        mTargetStation = station;
    }

    /**
     * Returns the bus list given to setBuses.
     */
    public List<Bus> getStations() {
        return mBuses;
    }

    public void setBuses(List<Bus> buses) {
        mBuses = buses;
    }
}
