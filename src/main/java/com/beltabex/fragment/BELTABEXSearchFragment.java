/*
 * Shows a list of parking places matching a search word, built from two sources: the app's own
 * server and a Baidu nearby POI search. Arguments read in onActivityCreated set the tab type,
 * server endpoint and search centre. A search runs only once the view is ready and the page is
 * visible. Server results are placed first, optionally regrouped by fee class on the price tab,
 * and each server reply or failure then starts the Baidu search, whose results are appended to the
 * same list. Tapping an entry returns its name and coordinates to the calling activity and closes
 * it.
 */
package com.beltabex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.squareup.okhttp.Request;
import com.beltabex.R;
import com.beltabex.activity.BELTABEXSearchActivity;
import com.beltabex.adapter.BELTABEXSearchInputAdapter;
import com.beltabex.bean.ParkingBaseBean;
import com.beltabex.bean.SearchResultBean;
import com.beltabex.http.OkHttpClientManager;
import com.beltabex.http.RequestParams;
import com.beltabex.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BELTABEXSearchFragment extends BELTABEXBaseFragment implements OnGetPoiSearchResultListener {
    public static final String TYPE_DISTANCE = "distance";
    public static final String TYPE_PRICE = "price";

    /**
     * The same beanList object is handed to the adapter in onActivityCreated and is only cleared
     * or appended to, never reassigned, so notifyDataSetChanged redraws whatever it currently
     * holds.
     */
    @BindView(R.id.listView)
    public ListView listView;
    public PoiSearch mPoiSearch;
    public List<SearchResultBean> beanList = new ArrayList<>();
    public BELTABEXSearchInputAdapter searchInputAdapter;
    public String inputString = "";
    /**
     * Both flags must be true before getParkListBySearchWord sends a request; they are set by
     * setUserVisibleHint and at the end of onActivityCreated, whichever runs last triggers the
     * search.
     */
    public boolean isVisible;
    public boolean isViewCreated = false;
    public String type;
    public String beltabexServerApi;

    public double positionLong;
    public double positionLat;

    /**
     * Runs after the server request finishes, whether it succeeded or failed; its results arrive
     * asynchronously in onGetPoiResult and are appended after the server entries.
     */
    private void getParkListFromBaidu() {
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(inputString)
                .location(new LatLng(positionLat, positionLong))
                .radius(200000)
                .pageNum(20).sortType(PoiSortType.distance_from_near_to_far));
    }

    /**
     * The word is always stored first, so a call made while the page is hidden or the view not yet
     * built is replayed later with the latest input.
     */
    public void getParkListBySearchWord(String name) {
        inputString = name;
        if (isVisible && isViewCreated) {
            // An empty word stops here without clearing the list or calling Baidu.
            if (TextUtils.isEmpty(inputString)) {
                return;
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("parkingName", inputString);
            requestParams.put("positionLong", String.valueOf(positionLong));
            requestParams.put("positionLat", String.valueOf(positionLat));
            requestParams.put("radius", String.valueOf("15000"));//单位m
            requestParams.put("sort", "1");

            OkHttpClientManager.getAsyn(requestParams, beltabexServerApi, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On network failure the server results are dropped and only the Baidu search
                    // fills the list.
                    showToast("网络请求失败");
                    beanList.clear();
                    getParkListFromBaidu();
                }

                @Override
                public void onResponse(String statusCode, String message, String response) {
                    // The fragment may have been detached while the request was in flight;
                    // touching the activity then would fail.
                    if (getActivity() == null) {
                        return;
                    }
                    beanList.clear();
                    ParkingBaseBean parkingBaseBean = GsonUtil.jsonToClass(response, ParkingBaseBean.class);
                    if ("SUCCESS".equals(statusCode)) {
                        List<ParkingBaseBean.ParkingBean> dataList = parkingBaseBean.getDataList();
                        if (dataList != null) {
                            Map<Integer, List<SearchResultBean>> map = new HashMap<>();
                            for (ParkingBaseBean.ParkingBean parkingBean : dataList) {
                                SearchResultBean entity = new SearchResultBean();
                                entity.setDistrict(parkingBean.getAddress());
                                // Coordinates come as strings and are parsed; LatLng takes
                                // latitude first, then longitude.
                                entity.setPt(new LatLng(Double.valueOf(parkingBean.getPositionLat()), Double.valueOf(parkingBean.getPositionLong())));
                                entity.setKey(parkingBean.getParkingName());
                                entity.setInputStr(inputString);
                                // The distance field carries the server's free flag for these
                                // entries, while Baidu entries set it to an empty string.
                                entity.setDistance(parkingBean.getIsFree());
                                // The fee class is read from the rule name: first class maps to 3,
                                // second to 2, third to 1, anything else to 0.
                                if (parkingBean.getCommonRuleEntity().getRuleName().contains("一类")) {
                                    entity.setRuleCount(3);
                                } else if (parkingBean.getCommonRuleEntity().getRuleName().contains("二类")) {
                                    entity.setRuleCount(2);
                                } else if (parkingBean.getCommonRuleEntity().getRuleName().contains("三类")) {
                                    entity.setRuleCount(1);
                                } else {
                                    entity.setRuleCount(0);
                                }

                                beanList.add(entity);

                                //将entity按照类别放到map <ruleCount,list>当中
                                if (map.containsKey(entity.getRuleCount())) {
                                    map.get(entity.getRuleCount()).add(entity);
                                } else {
                                    List<SearchResultBean> searchResultBeanList = new ArrayList<>();
                                    searchResultBeanList.add(entity);
                                    map.put(entity.getRuleCount(), searchResultBeanList);
                                }

                            }
                            if (type.equals(TYPE_PRICE)) {
                                /*
                                    如果选中的tab是价格，则将获取的停车场列表按照收费规则排序
                                    先清空beanList，然后按照先后顺序，将map中的元素添加到beanList即可
                                * */
                                beanList.clear();
                                // Groups 3, 2 and 1 are each inserted at the front, so later ones
                                // end up ahead: for groups A(3), B(2), C(1), D(0) the list goes
                                // [A], [B, A], [C, B, A], then D is appended giving [C, B, A, D].
                                for (int i = 3; i >= 0; i--) {
                                    List<SearchResultBean> list = map.get(i);
                                    if (list != null) {
                                        if (i > 0) {
                                            //一二三类停车场放在最前面
                                            beanList.addAll(0, list);
                                        } else {
                                            //价格未知的停车场放在最后面
                                            beanList.addAll(list);
                                        }
                                    }
                                }
                            }
                            ((BELTABEXSearchActivity) (getActivity())).setTabVisible(!beanList.isEmpty());
                            searchInputAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(message);
                    }

                    //获取到服务器的结果后，从百度poi接口获取停车场
                    getParkListFromBaidu();
                }
            });

        }
    }

    /**
     * Setup waits for the arguments bundle; without it no search client or adapter is created and
     * no search is started.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        type = bundle.getString("type");
        beltabexServerApi=bundle.getString("beltabexServerApi");
        // Fallback search centre when the caller passes no coordinates.
        positionLong = bundle.getDouble("positionLong", 116.403857);//默认位置天安门
        positionLat = bundle.getDouble("positionLat", 39.915291);//默认位置天安门
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        searchInputAdapter = new BELTABEXSearchInputAdapter(getActivity(), beanList, R.layout.inputlist_item_layout, type);
        searchInputAdapter.setClickListener(new BELTABEXSearchInputAdapter.IOnSearchResultClickListener() {
            @Override
            public void onSearchResultClickListener(SearchResultBean data) {
                // The chosen place goes back through the activity result as name, longitude and
                // latitude extras.
                Intent result = new Intent();
                result.putExtra("parkingName", data.getKey());
                result.putExtra("positionLong", data.getPt().longitude);
                result.putExtra("positionLat", data.getPt().latitude);
                getActivity().setResult(Activity.RESULT_OK, result);

                getActivity().finish();
            }

        });
        listView.setAdapter(searchInputAdapter);
        // Marked ready only after the adapter is attached, so a search result never reaches a
        // missing adapter; the call then runs any search requested earlier.
        isViewCreated = true;
        getParkListBySearchWord(inputString);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.beltabex_search_fragment_view, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Releases the Baidu search client created in onActivityCreated.
        mPoiSearch.destroy();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the stored word is searched again, which replaces the
        // server part of the list.
        this.isVisible = isVisibleToUser;
        if (isVisible) {
            getParkListBySearchWord(inputString);
        }
    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (getActivity() == null) {
            return;
        }
        // With no Baidu results the empty view depends only on whether server entries are already
        // shown.
        if (poiResult == null || poiResult.getAllPoi() == null) {
            ((BELTABEXSearchActivity) getActivity()).setEmptyVisible(beanList.isEmpty());
            return;
        }
        List<PoiInfo> poiList = poiResult.getAllPoi();
        for (PoiInfo poiInfo : poiList) {
            // Places without coordinates are skipped because a click hands back their location.
            if (poiInfo.location != null) {
                SearchResultBean bean = new SearchResultBean();
                bean.setKey(poiInfo.name);
                // Non-point results show the city; point results show the street address instead.
                if (!poiInfo.type.equals(PoiInfo.POITYPE.POINT)) {
                    bean.setCity(poiInfo.city);
                } else {
                    bean.setDistrict(poiInfo.address);
                }
                bean.setPt(poiInfo.location);
                bean.setInputStr(inputString);
                bean.setDistance("");//百度自带接口获取的数据显示空白
                beanList.add(bean);
            }
        }
        ((BELTABEXSearchActivity) getActivity()).setEmptyVisible(beanList.isEmpty());
        searchInputAdapter.notifyDataSetChanged();
    }

    /**
     * The detail and indoor callbacks are required by the listener interface but are not used,
     * since only nearby search is issued.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
