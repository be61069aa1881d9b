/*
 * Renders a bus marker (icon plus status text) on the line panel and, on tap, opens an anchored
 * popup listing the buses it stands for. The bus list rides on the view's tag. fillBusList reads
 * that list, sorts it by distance to the next station, and addBusItems rebuilds one row per bus
 * with dividers between rows. showPopup first scrolls the enclosing horizontal scroll view so the
 * marker sits centred, then builds the popup content. refresh rebuilds the open popup's rows from
 * the current tag and closes the popup when the marker is hidden.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.Station;
import com.beldatro.nextbus.ui.widget.DivderView;
import com.beldatro.nextbus.ui.widget.MyHorizontalScrollView;
import com.beldatro.nextbus.ui.widget.MyTextView;
import com.beldatro.nextbus.utils.DeviceInfo;
import com.beldatro.nextbus.utils.DisplayUtil;

import popup.AnchorPopup;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarsView extends LinearLayout{
    /**
     * Vertical list inside the popup, kept so refresh can refill it in place; null until the first
     * showPopup.
     */
    public LinearLayout childLayout;
    public ImageView carImage;
    public TextView stateText;
    /**
     * Replaced on every showPopup and null before the first tap, which is why dismissPopup and
     * refresh check it.
     */
    public AnchorPopup popup;
    /**
     * Its number decides the hint prefix and whether a second distance line appears for each bus.
     */
    public Station targetStation;
    public int carStyle; //0:正常行驶 , 1:暂停进站
    /**
     * Supplies the icons and subtitle text size read in initViews, so it must be non-null when the
     * constructor runs.
     */
    public LineDetailViewPanel.PanelStyle panelCallback;

    /**
     * Orders buses by ascending next-station distance. Equal distances compare as 0, and
     * Collections.sort is stable, so such buses keep their previous order.
     */
    public class BusDistanceComparator implements Comparator<Bus>{

        @Override
        public int compare(Bus lhs, Bus rhs) {
            if (lhs.getNextStationDistince() > rhs.getNextStationDistince()) {
                return 1;
            }
            if (lhs.getNextStationDistince() < rhs.getNextStationDistince()) {
                return -1;
            }

            return 0;
        }

    }

    /**
     * Sorts in place, so the list held in the tag is itself reordered.
     */
    public final void sortByDistance(List<Bus> list){
        Collections.sort(list, new BusDistanceComparator());
    }

    /**
     * Returns the scroll x that centres the car image on the display: the view's left edge in its
     * parent plus the image's left inside the view, minus the gap that centres the image. Example:
     * display 1080 px, image 60 px, view left 2000, image left 10 gives carLeft (1080-60)/2 = 510
     * and a result of 2000-510+10 = 1500.
     */
    public final int getScrollOffset(){
        Display display = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int appWidth = display.getWidth();
        int carLeft = (appWidth - carImage.getWidth()) / 2;
        return getLeft() - carLeft + carImage.getLeft();
    }

    private MyHorizontalScrollView getMyHorizontalScrollView(){
        // Climbs exactly four parents: CarsPanel, LineDetailViewPanel, a LinearLayout, then the
        // scroll view. Each cast throws ClassCastException if the view sits anywhere else in the
        // hierarchy.
        return (MyHorizontalScrollView) ((LinearLayout)((LineDetailViewPanel)((CarsPanel)getParent()).getParent()).getParent()).getParent();
    }

    public void showPopup(View link) {
        //先移动到视野所在位置。

        getMyHorizontalScrollView().scrollTo(getScrollOffset(), 0);

        // A fresh popup is built on each tap, so childLayout is replaced as well.
        this.popup = new AnchorPopup(link);
        popup.setOnDismissListener(dismissListener);
        popup.setBackground(getResources().getDrawable(R.drawable.ic_bg_popup_window_showcars));
        // Content is built after the popup exists because setMarquee reads popup.getWidth() while
        // the rows are created.
        popup.setContentView(getshowChilds());
        popup.show(0, 0); //xoffs , yoffs
    }

    private View getshowChilds(){
        childLayout = new LinearLayout(getContext());
        childLayout.setOrientation(LinearLayout.VERTICAL);
        childLayout.setGravity(Gravity.CENTER_VERTICAL);
        childLayout.setPadding(2, 2, 2, 2);

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(childLayout);

        // Rows go into childLayout, and the ScrollView around it lets a long bus list scroll
        // inside the popup.
        fillBusList(childLayout);

        return 	scrollView;
    }

    public void dismissPopup(){
        // Covers taps that never opened a popup and repeated dismiss calls.
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }
    }

    /**
     * Adds a one-pixel-high light blue line between bus rows, inset 20 px on each side.
     */
    public final void addDivider(LinearLayout parent){
        DivderView tmpView = new DivderView(getContext());
        tmpView.setColor(Color.rgb(127, 208, 255));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = 20; 	params.rightMargin = 20;
        parent.addView(tmpView, params);
    }

    /**
     * Returns the prefix for the distance text. It is empty when the bus is at or about to reach
     * the target, or paused at or about to reach its next station. Otherwise it is the
     * target-station label when the next station is the target, and the next-station label in
     * every other case. The checks run in this order, so an arriving bus gets no prefix even when
     * its next station is the target.
     */
    public String getArrivalHint(Bus bus, Station target){
        if(bus.isArrivedForTarget(target)) return "";
        if(bus.isWillArriveForTarget(target)) return "";
        if(bus.isPausedForNextStation()) return "";
        if(bus.isWillArriveForNextStation()) return "";
        if((bus.getNextStationNo() == target.getNumber())) return "距目标站";
        return "距下一站";
    }

    /**
     * True only when the target number exceeds the bus's next station number. Example: target 8
     * and next 5 give gap 3, so true; a target equal to the next station gives false.
     */
    public final boolean isTargetAhead(Bus bus){
        int gap = targetStation.getNumber() - bus.getNextStationNo();
        return gap > 0;
    }

    /**
     * Makes the text a single-line marquee that repeats without limit (-1). The width is 77% of
     * the popup, matching the 77 weight of the text column. popup must already be set.
     */
    private void setMarquee(MyTextView textView){
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setFocusable(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine();
        // The multiply runs before the divide so integer division does not truncate early: a 400
        // px popup gives 400*77/100 = 308.
        textView.setWidth(popup.getWidth() * 77/100);
    }

    /**
     * Builds one row: an index label (weight 23), a text column (weight 77) holding up to three
     * lines, and an optional crowding icon at the right end.
     */
    public final void addBusItem(LinearLayout parent,  Bus bus, int index){
        LinearLayout hLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hLayout.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(hLayout, params1);

        TextView tmpIndexView = new TextView(getContext());
        tmpIndexView.setGravity(Gravity.CENTER);
        tmpIndexView.setPadding(10, 10, 10, 10);
        tmpIndexView.setTextColor(Color.WHITE);
        // index is 1-based, as passed by addBusItems.
        tmpIndexView.setText(new StringBuffer().append("车辆"+index).toString());
        tmpIndexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        LinearLayout.LayoutParams params2 = new  LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 23);
        hLayout.addView(tmpIndexView, params2);

        LinearLayout tmpChild = new LinearLayout(getContext());
        tmpChild.setOrientation(LinearLayout.VERTICAL);
        tmpChild.setGravity(Gravity.LEFT|Gravity.TOP);
        LinearLayout.LayoutParams params3 = new  LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 77);
        hLayout.addView(tmpChild, params3);

        MyTextView tmpView = new MyTextView(getContext());
        tmpView.setTextColor(Color.WHITE);
        // The first line is the arrival hint prefix followed by the bus's next-station info.
        tmpView.setText(getArrivalHint(bus, targetStation) + bus.getBusInfoByNextStation(targetStation, ""));
        tmpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        setMarquee(tmpView);
        tmpChild.addView(tmpView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The second line appears only while the target lies beyond the next station.
        if(isTargetAhead(bus)){
            tmpView = new MyTextView(getContext());
            tmpView.setTextColor(Color.WHITE);
            tmpView.setText("距目标站：" + bus.getBusInfoOnlyForTarget(targetStation, ""));
            tmpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            setMarquee(tmpView);
            tmpChild.addView(tmpView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Skipped when the delay string is null, empty or "0".
        if(!TextUtils.isEmpty(bus.getDelay()) && !"0".equals(bus.getDelay())){
            tmpView = new MyTextView(getContext());
            tmpView.setTextColor(Color.WHITE);
            tmpView.setText("红绿灯延误时间：" + bus.getDelay());
            tmpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            setMarquee(tmpView);
            tmpChild.addView(tmpView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // crowding level "1".."5" maps to its icon
        int crowdingIconID = 0;
        // A String switch throws NullPointerException when getExtraInfo returns null. Any value
        // outside "1".."5" leaves the ID at 0.
        switch (bus.getExtraInfo()){
            case "1":
                crowdingIconID = R.drawable.crowding_pic_1;
                break;
            case "2":
                crowdingIconID = R.drawable.crowding_pic_2;
                break;
            case "3":
                crowdingIconID = R.drawable.crowding_pic_3;
                break;
            case "4":
                crowdingIconID = R.drawable.crowding_pic_4;
                break;
            case "5":
                crowdingIconID = R.drawable.crowding_pic_5;
                break;
        }
        // Android resource IDs are never 0, so 0 means no icon.
        if (crowdingIconID != 0) {
            ImageView busCrowdingView = new ImageView(getContext());
            busCrowdingView.setImageResource(crowdingIconID);
            // The icon is 180 px wide and spans the full row height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(180, LinearLayout.LayoutParams.MATCH_PARENT);
            hLayout.addView(busCrowdingView,layoutParams);
        }

    }

    /**
     * Clears the old rows first so a refresh can rebuild the list in place.
     */
    public final void addBusItems(LinearLayout parent, List<Bus> buses){
        parent.removeAllViews();

        int index = 1;
        for(Bus e : buses){
            addBusItem(parent, e, index);
            // The post-increment compares the current index with the size, so no divider follows
            // the last row. With 3 buses, dividers follow rows 1 and 2.
            if(index++ != buses.size())
                addDivider(parent);
        }
    }

    public final void fillBusList(LinearLayout parent){
        // The tag must hold a List<Bus>. The cast is unchecked, and a null tag throws at size().
        List<Bus> destList = (List<Bus>) getTag();
        // An empty list returns before anything is cleared, so any rows already shown stay as they
        // are.
        if(destList.size() <= 0) return;
        sortByDistance(destList);

        for(Bus e : destList){
        }

        addBusItems(parent, destList);
    }

    public PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener(){

        @Override
        public void onDismiss() {
        }

    };

    /**
     * initViews sets this as the whole view's click handler, so the tapped view becomes the popup
     * anchor.
     */
    public OnClickListener clickListener = new OnClickListener(){

        @Override
        public void onClick(View v) {
            showPopup(v);
        }
    };

    /**
     * INVISIBLE hides the car icon but keeps its space, so the red state text does not shift the
     * layout.
     */
    public void markUnavailable(){
        carImage.setVisibility(View.INVISIBLE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setTextColor(Color.RED);
    }

    public CarsView(Context context, LineDetailViewPanel.PanelStyle panelCallback, Station target, Station notity,  int carStyle) {
        super(context);
        this.panelCallback = panelCallback;
        this.targetStation = target;
        this.carStyle = carStyle;
        initViews();
    }

    /**
     * Valid only after a measure pass; before that it returns 0.
     */
    public int getFitWidth(){
        return getMeasuredWidth();
    }

    public int getFitHeight(){
        return getMeasuredHeight();
    }

    public void setTargetStation(Station target){
        targetStation = target;
    }

    public void setCarImageViewResource(int id){
        carImage.setImageResource(id);
    }

    /**
     * carStyle 0 picks the running icon and any other value picks the paused icon.
     */
    public final void initViews(){
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOnClickListener(clickListener);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        carImage = new ImageView(getContext());
        if (this.carStyle == 0) {
            carImage.setImageResource(panelCallback.runningCarIcon);
        } else {
            carImage.setImageResource(panelCallback.pauseCarIcon);
        }
        addView(carImage, params);

        stateText = new TextView(getContext());
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, panelCallback.subTitleSize);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is twice the pixel value dip2px gives for 7 dp at the device scale.
        params.topMargin = DisplayUtil.dip2px(7.0f, new DeviceInfo(getContext()).scale) * 2;
        stateText.setTextColor(getResources().getColor(R.color.grey1));
        addView(stateText, params);

    }

    /**
     * Acts only while the popup is open. It reloads the rows from the current tag, then dismisses
     * the popup if this view is INVISIBLE or GONE.
     */
    public void refresh(){ //在显示的时候
        if(popup != null && popup.isShowing()){
            if(childLayout != null){
                fillBusList(childLayout);
            }
            if(getVisibility() == View.INVISIBLE || getVisibility() == View.GONE){
                dismissPopup();
            }
        }
    }

    public void setStateDesc(String desc){
        stateText.setText(desc);
    }
}
