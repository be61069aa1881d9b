/*
 * Shows one bike-station balloon with title, last update time, unlocked and locked counts, and
 * address, filled from a BalloonData. The constructor inflates the given layout, or the default
 * bike balloon when layoutId is not positive. It then looks up the five text views by id, so any
 * custom layout must contain those ids. setData writes each non-empty field. The update time, an
 * epoch-millisecond string, is checked against a two-hour limit and shown either formatted in
 * black or as a failure notice in red.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draronia.ablib.utils.DateUtil;
import com.draronia.ablib.utils.Utils;
import com.draronia.bjtraffic.R;

public class CityBalloonOverlayView extends FrameLayout {
    /**
     * 60 * 1000 * 60 * 2 = 7,200,000 ms, which is two hours.
     */
    private final long REFRESH_TIME = 60 * 1000 * 60 * 2;
    private TextView titleView;
    private TextView updateTimeView;
    private TextView unLockedView;
    private TextView lockedView;
    private TextView addreddView;

    public CityBalloonOverlayView(Context context, int layoutId) {
        super(context);

        setPadding(10, 0, 10, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the explicit full-width, wrap-height params below are the
        // ones used when it is added.
        View v = inflater.inflate(
                layoutId > 0 ? layoutId : R.layout.balloon_overlay_bike, this, false);
        titleView = (TextView) v.findViewById(R.id.name);
        updateTimeView = (TextView) v.findViewById(R.id.update_time);
        unLockedView = (TextView) v.findViewById(R.id.unLockedNum);
        lockedView = (TextView) v.findViewById(R.id.lockedNum);
        addreddView = (TextView) v.findViewById(R.id.address);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;
        addView(v, params);
    }
    
    public CityBalloonOverlayView(Context context) {
        this(context, R.layout.balloon_overlay_bike);
    }

    public void setData(BalloonData item) {
        // Empty or null fields are skipped rather than cleared, so a reused balloon keeps the
        // previous item's text in those views.
        setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(item.getTitle())){
            setTextViewText( titleView, item.getTitle());
        }
        
        String unLockedNum = item.getUnLocked();
        String lockedNum = item.getLocked();
        String updateTime = item.getUpdateTime();
        if(!TextUtils.isEmpty(item.getUpdateTime())){
            // A stale time replaces the text entirely with the failure notice; a fresh one is
            // shown after the prefix as yyyy-MM-dd HH:mm.
            if(compareMoreTime(updateTime)){
                updateTime = "数据更新失败";
                updateTimeView.setTextColor(getResources().getColor(R.color.red));
                setTextViewText(updateTimeView, updateTime);
            }else{
                updateTimeView.setTextColor(getResources().getColor(R.color.black_fonts));
                setTextViewText(updateTimeView, "更新时间: "+DateUtil.formatDateMillisecond(updateTime, "yyyy-MM-dd HH:mm"));
            }
        }
        if(!TextUtils.isEmpty(item.getUnLocked())){
            setTextViewText(unLockedView, unLockedNum);
        }
        
        if(!TextUtils.isEmpty(item.getLocked())){
            setTextViewText(lockedView, lockedNum);
        }
        
        if(!TextUtils.isEmpty(item.getAddress())){
            setTextViewText(addreddView, item.getAddress());
        }
    }

    private static void setTextViewText(TextView tv, CharSequence text) {
        // Empty text hides the view with GONE so it takes no space; non-empty text makes a hidden
        // view visible again.
        if (!TextUtils.isEmpty(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
    
    /**
     * 判断网络请求获取的时间是否超时
     * @param times 网络请求获取的时间戳
     * @return 超时是true，未超时是false
     */
    private boolean compareMoreTime(String times){
        boolean result = false;
        long currentTimes = System.currentTimeMillis();
        long updateTimes = Utils.parseLong(times, 0);
        // A parsed value of 0 is logged and counted as not stale, so that time still goes to the
        // formatting branch. Example: a current time of 10,000,000 and an update of 2,000,000
        // differ by 8,000,000, which is above 7,200,000, so the result is true. A difference of
        // exactly 7,200,000 is not stale.
        if(updateTimes != 0){
            if((currentTimes - updateTimes) > REFRESH_TIME){
                result = true;
            }
        }else{
            Log.d("CityBikeListFragment", "CityBikeListFragment解析更新时间失败");
        }
        return result;
    }
    
    /**
     * Immutable holder of the five display strings given to setData.
     */
    public static class BalloonData {
        private String mTitle;
        private String mUpdateTime;
        private String mUnLocked;
        private String mLocked;
        private String mAddress;
        
        public BalloonData(String title, String updateTime, String unLocked, String locked, String address) {
            mTitle = title;
            mUpdateTime = updateTime;
            mUnLocked = unLocked;
            mLocked = locked;
            mAddress = address;
        }

        public String getTitle() {
            return mTitle;
        }
        public String getUpdateTime() {
            return mUpdateTime;
        }
        public String getUnLocked() {
            return mUnLocked;
        }
        public String getLocked() {
            return mLocked;
        }
        
        public String getAddress() {
            return mAddress;
        }
    }
}
