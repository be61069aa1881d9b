/*
 * Lays out bus markers along the stop row of a LineDetailViewPanel and updates them from each
 * station's bus lists. buildCars creates one centred view per station plus one view before every
 * station except the first, then collects them into carViews. onLayout positions them against the
 * matching stop views, and refresh hides every marker before showing those whose station has
 * running or stopped buses. The target stop's car image is also switched on when a stopped bus has
 * reached the target station.
 */
package com.beldatro.nextbus.ui.widget.linedetailviewpanel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldatro.nextbus.types.Bus;
import com.beldatro.nextbus.types.Station;

import java.util.ArrayList;
import java.util.List;

public class CarsPanel extends LinearLayout {

    /**
     * After collectCars the list reads null, station 0's centred view, then for each later station
     * its left view followed by its centred view; the leading null keeps the index formulas
     * uniform.
     */
    public List<View> carViews = new ArrayList<>();
    public CarViewManager carViewManager = new CarViewManager();
    public int carBitmapRes;
    public LineDetailViewPanel.PanelStyle imageResources;
    public LineDetailViewPanel lineDetailPanel;
    public Station targetStation;

    public CarsPanel(LineDetailViewPanel lineDetailPanel, LineDetailViewPanel.PanelStyle imageResources) {
        super(lineDetailPanel.getContext());

        this.imageResources = imageResources;
        this.carBitmapRes = imageResources.runningCarIcon;
        this.lineDetailPanel = lineDetailPanel;
    }

    /**
     * Station 0 gets no left view, which is why its slot in carViews is the null entry.
     */
    public final void addCars(Station station, int index) {
        int width = LayoutParams.WRAP_CONTENT;
        int height = LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams linear_p = new LayoutParams(width, height);
        if (index != 0) {
            CarsView pausedCar = new CarsView(this.getContext(), imageResources,targetStation, station, 0);
            addView(pausedCar, linear_p);
        }

        CarsView runningCar = new CarsView(this.getContext(), imageResources,targetStation, station, 1);
        addView(runningCar, linear_p);
    }

    /**
     * Must run before the first layout or refresh, since both index into carViews and fail while
     * it holds only the null entry.
     */
    public CarsPanel buildCars() {
        int index = 0;
        for (Station station : this.lineDetailPanel.getStopPanel().getStations()) {
            addCars(station, index);
            index += 1;
        }
        this.carViewManager.collectCars(this);
        return this;
    }

    public final void layoutCars(StopViewAbstract stopView, int index, int interval) {
        int left = stopView.getLeft();
        int width = stopView.getRight() - left;
        CarsView runningView = (CarsView) this.carViewManager.getSecondaryCarView(index);
        int runningLeft = left + (width - runningView.getMeasuredWidth()) / 2;
        // The centred view is positioned from its measured width but sized from its fit width and
        // fit height.
        runningView.layout(runningLeft, 0, runningLeft + runningView.getFitWidth(), 0 + runningView.getFitHeight());

        CarsView pausedView = (CarsView) this.carViewManager.getPrimaryCarView(index);
        if (pausedView != null) {
            // Centres the left view in the gap before this stop. Example: left 100, width 60, both
            // views 20 wide, interval 40: the centred view starts at 120 and the left view at 70.
            // That is the middle of the span from 40 to 120, if the previous stop is also 60 wide
            // and starts 40px earlier.
            int left2 = left + (width - runningView.getMeasuredWidth()) / 2 - ((interval + (width - runningView.getMeasuredWidth()) / 2 * 2 - pausedView.getMeasuredWidth()) / 2 + pausedView.getMeasuredWidth());
            pausedView.layout(left2, 0, left2 + pausedView.getFitWidth(), 0 + pausedView.getFitHeight());
        }
    }

    public Bitmap getCarsBitMap() {
        return BitmapFactory.decodeResource(getResources(), this.carBitmapRes);
    }

    /**
     * 刷新面板
     */
    public void refresh() {
        // Order matters: everything is hidden first, so only stations with buses become visible
        // again, and each car view refreshes after its state is set.
        this.carViewManager.hideAll();
        StopPanel stopPanel = this.lineDetailPanel.getStopPanel();
        this.carViewManager.updateStations(stopPanel.getStations());
        this.carViewManager.updateCarViews();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Assumes the stop panel has one child per station, each a StopViewAbstract, matching what
        // buildCars created.
        StopPanel stopPanel = this.lineDetailPanel.getStopPanel();
        int count = stopPanel.getChildCount();
        for (int i = 0; i < count; i++) {
            layoutCars((StopViewAbstract) stopPanel.getChildAt(i), i, stopPanel.getInnerInterval());
        }
    }

    public void setTargetStation(Station targetStation) {
        this.targetStation = targetStation;
    }

    public class CarViewManager {


        public CarViewManager() {
            clearViews();
        }

        /**
         * Index 2i+1 is always a real view: the view centred over station i.
         */
        public View getSecondaryCarView(int stationIndex) {
            return (View) carViews.get(stationIndex * 2 + 1);
        }

        /**
         * Index 2i is the view before station i; for station 0 this is the leading null.
         */
        public View getPrimaryCarView(int stationIndex) {
            return (View) carViews.get(stationIndex * 2);
        }

        /**
         * 将公交标记设置为 不可见
         */
        public void hideAll() {
            for (View view : carViews) {
                if (view == null) continue;
                view.setVisibility(INVISIBLE);
                CarsView carView = (CarsView) view;
            }
            setTargetCarImage(false,false);
        }

        public final boolean isArrivedForTarget(Bus bus) {
                return bus.isArrivedForTarget(targetStation);
        }

        public void collectCars(CarsPanel carsPanel) {
            clearViews();
            int count = carsPanel.getChildCount();
            for (int i = 0; i < count; i++) {
                carViews.add(carsPanel.getChildAt(i));
            }
        }

        public void clearViews() {
            carViews.clear();
            // The placeholder takes index 0, so station 0's missing left view reads as null.
            carViews.add(null);
        }

        public void updateCarViews() {
            for (View view : carViews) {
                if (view == null) continue;
                ((CarsView) view).refresh();
            }
        }

        public final void bindClickTarget(final View target) {
            LineDetailViewPanel lineDetailPanel = CarsPanel.this.lineDetailPanel;
            StopPanel stopPanel = lineDetailPanel.getStopPanel();
            ImageView targetCarImg = stopPanel.getStopViewTarget().getTargetCarView();

            targetCarImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.performClick();
                }
            });
        }

        public void updateStations(List<Station> stations) {

            for (int i = 0; i < stations.size(); i++) {

                Station station = stations.get(i);
                List<Bus> buses = station.getRunningBus();

                // Running buses go to the left view between this stop and the previous one;
                // station 0 has none, so its running buses are not shown.
                CarsView runningCarsImage = (CarsView) getPrimaryCarView(i);
                //当前站点有车行驶
                if (buses.size() > 0 && runningCarsImage != null) {

                    // Each pass overwrites the icon, so the last bus in the list decides whether
                    // the delay variant is shown; a delay is any value other than empty or "0".
                    for (int busIndex = 0; busIndex < buses.size(); busIndex++) {
                        Bus b = buses.get(busIndex);

                        new StringBuilder().append("延误字段").append(b.getDelay());

                        if (!TextUtils.isEmpty(b.getDelay()) && !"0".equals(b.getDelay())) {
                            runningCarsImage.setCarImageViewResource(imageResources.runningDelayCarIcon);
                            runningCarsImage.invalidate();
                        } else {
                            runningCarsImage.setCarImageViewResource(imageResources.runningCarIcon);
                            runningCarsImage.invalidate();
                        }

                    }

                    runningCarsImage.setVisibility(VISIBLE);
                    runningCarsImage.setTag(buses);

                    if (buses.size() > 1) {
                        runningCarsImage.setStateDesc("途中\n(" + buses.size() + "辆)");
                    } else {
                        runningCarsImage.setStateDesc("途中");
                    }
                }

                List<Bus> pausedBus = station.getPausedBus();
                // Stopped buses go to the view centred over the station.
                CarsView pausedCarsImage = (CarsView) getSecondaryCarView(i);
                //当前站点有车停靠中
                if (pausedBus.size() > 0 && pausedCarsImage != null) {

                    for (int busIndex = 0; busIndex < pausedBus.size(); busIndex++) {
                        Bus b = pausedBus.get(busIndex);
                        if (!TextUtils.isEmpty(b.getDelay()) && !"0".equals(b.getDelay())) {
                            pausedCarsImage.setCarImageViewResource(imageResources.pauseDelayCarIcon);
                            pausedCarsImage.invalidate();
                        } else {
                            pausedCarsImage.setCarImageViewResource(imageResources.pauseCarIcon);
                            pausedCarsImage.invalidate();
                        }

                    }

                    // Only the first stopped bus is tested against the target station, and its
                    // delay also chooses the target icon. A tap on the target image is then
                    // forwarded to this view.
                    if (isArrivedForTarget(pausedBus.get(0))) {
                        if (!TextUtils.isEmpty(pausedBus.get(0).getDelay()) && !"0".equals(pausedBus.get(0).getDelay())) {
                             setTargetCarImage(true, true);
                        } else {
                            setTargetCarImage(true, false);
                        }
                        pausedCarsImage.markUnavailable();
                        bindClickTarget(pausedCarsImage);

                    }


                    if (pausedBus.size() > 1) {
                        pausedCarsImage.setStateDesc("到站\n(" + pausedBus.size() + "辆)");
                    } else {
                        pausedCarsImage.setStateDesc("到站");
                    }


                    pausedCarsImage.setVisibility(VISIBLE);
                    pausedCarsImage.setTag(pausedBus);
                }
            }
        }

        /**
         * Always sets an icon, normal or delay, even when hiding; hideAll passes false and false,
         * so a hidden image returns to the normal icon.
         */
        public final void setTargetCarImage(boolean visible, boolean late) {
            ImageView targetCarImg = lineDetailPanel.getStopPanel().getStopViewTarget().getTargetCarView();

            if (late) {
                targetCarImg.setImageResource(imageResources.carDelayTargetIcon);
                targetCarImg.invalidate();
            } else {
                targetCarImg.setImageResource(imageResources.carTargetIcon);
                targetCarImg.invalidate();
            }

            targetCarImg.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

    }

}
