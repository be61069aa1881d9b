package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.RealTimeData;

import d9.b_2;
import d9.d;
import d9.l_2;

public class NextBusMyListViewModel extends ViewModel {
    private MutableLiveData<RealTimeData> mData = new MutableLiveData<>();
    private MutableLiveData<DetailLineData> mutableLiveData = new MutableLiveData<>();

    public MutableLiveData<DetailLineData> getDetailLiveData() {
        return mutableLiveData;
    }

    public LiveData<RealTimeData> getRealTimeData() {
        return mData;
    }

    /**
     * Posts the follow data only when the response holds a value; otherwise the last posted value
     * stays in place.
     */
    public void getRequestFollowData(final String followId) {

        b_2<RealTimeData> clone = ApiClient.getInstance().getFollowData(followId);
        clone.b(new d<RealTimeData>() {
            @Override
            public void onResponse(b_2<RealTimeData> call, l_2<RealTimeData> response) {
                RealTimeData body = response.a();
                if (body != null){
                    mData.postValue(body);
                }
            }

            @Override
            public void onFailure(b_2<RealTimeData> call, Throwable t) {

            }
        });
    }
//根据线路id请求详细路

    public void loadDetailLineList(String followId) {
        // followId is passed as the line number to getDetailLines.
        b_2<DetailLineData> c = ApiClient.getInstance().getDetailLines(followId);
        c.b(new d<DetailLineData>() {
            @Override
            public void onResponse(b_2<DetailLineData> call, l_2<DetailLineData> response) {
                DetailLineData result = response.a();
                // On errcode "200", setDetailLinesDesc fills in the descriptions before posting;
                // any other result posts null so observers can tell the load failed.
                if (result != null && result.getErrcode().equals("200")){
                    result.setDetailLinesDesc();
                    mutableLiveData.postValue(result);
                }else {
                    mutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(b_2<DetailLineData> call, Throwable t) {

            }
        });
    }
}
