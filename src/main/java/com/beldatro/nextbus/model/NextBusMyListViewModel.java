/*
 * ViewModel for followed lines. getRequestFollowData loads real-time data for a follow id, and
 * loadDetailLineList loads detail line data for an id, each into its own LiveData. The two
 * requests are independent and may complete in either order.
 */
package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.RealTimeData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NextBusMyListViewModel extends ViewModel {
    private MutableLiveData<RealTimeData> mData = new MutableLiveData<>();
    private MutableLiveData<DetailLineData> mutableLiveData = new MutableLiveData<>();

    public MutableLiveData<DetailLineData> getDetailLiveData() {
        return mutableLiveData;
    }

    public LiveData<RealTimeData> getRealTimeData() {
        return mData;
    }

    public void getRequestFollowData(final String followId) {

        Call<RealTimeData> clone = ApiClient.getInstance().getFollowData(followId);
        clone.enqueue(new Callback<RealTimeData>() {
            @Override
            public void onResponse(Call<RealTimeData> call, Response<RealTimeData> response) {
                RealTimeData body = response.body();
                // Null bodies and transport failures are ignored, so this stream only ever
                // receives non-null values.
                if (body != null){
                    mData.postValue(body);
                }
            }

            @Override
            public void onFailure(Call<RealTimeData> call, Throwable t) {

            }
        });
    }
//根据线路id请求详细路

    public void loadDetailLineList(String followId) {
        Call<DetailLineData> c = ApiClient.getInstance().getDetailLines(followId);
        c.enqueue(new Callback<DetailLineData>() {
            @Override
            public void onResponse(Call<DetailLineData> call, Response<DetailLineData> response) {
                DetailLineData result = response.body();
                if (result != null && "200".equals(result.getErrcode())){
                    // setDetailLinesDesc is applied to the body before posting, so observers never
                    // see it unadjusted.
                    result.setDetailLinesDesc();
                    mutableLiveData.postValue(result);
                }else {
                    // Unlike the real-time request, every failure path here posts null, so
                    // observers are told when a load did not succeed.
                    mutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<DetailLineData> call, Throwable t) {
                mutableLiveData.postValue(null);
            }
        });
    }
}
