/*
 * ViewModel for one line's detail screen, holding three LiveData streams: real-time bus data, the
 * line's detail data and errors. loadAllBus and loadLinePositions each enqueue an ApiClient
 * request. A usable body goes to its own stream, and a transport failure goes to the shared
 * exception stream as an AbException. Empty or rejected responses post nothing, so observers keep
 * their last value.
 */
package com.beldatro.nextbus.model;

import api.ApiClient;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.AbException;
import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.RealTimeData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NextBusDetailModel extends ViewModel {
    /**
     * The Activity this model was created with; released when the model is cleared.
     */
    private Activity activity;
    private MutableLiveData<RealTimeData> busAllInfoMutableLiveData;
    private MutableLiveData<DetailLineData> detailLineLiveData;
    private MutableLiveData<Exception> exceptionLiveData;

    /**
     * Because this constructor takes an argument, ViewModelProvider's default factory cannot
     * create the model, and a custom factory must supply the Activity.
     */
    public NextBusDetailModel(Activity activity) {
        this.activity = activity;
        busAllInfoMutableLiveData = new MutableLiveData<>();
        detailLineLiveData = new MutableLiveData<>();
        exceptionLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<RealTimeData> getAllInfo() {
        return busAllInfoMutableLiveData;
    }

    public MutableLiveData<DetailLineData> getDetailLineLiveData() {
        return detailLineLiveData;
    }

    public MutableLiveData<Exception> getE() {
        return exceptionLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        activity = null;
    }

    public void loadAllBus(String lineNo, String stationId, String carId) {
        Call<RealTimeData> c = ApiClient.getInstance().getAllBus(lineNo, stationId, carId);
        c.enqueue(new Callback<RealTimeData>() {
            @Override
            public void onResponse(Call<RealTimeData> call, Response<RealTimeData> response) {
                RealTimeData alldata = response.body();
                // A null body is ignored: neither data nor an error is posted.
                if (alldata != null)
                    busAllInfoMutableLiveData.postValue(alldata);
            }

            @Override
            public void onFailure(Call<RealTimeData> call, Throwable t) {
                exceptionLiveData.postValue(new AbException(t.getMessage()));
            }
        });
    }

    public void loadLinePositions(String lineNo) {
        Call<DetailLineData> c = ApiClient.getInstance().getDetailLines(lineNo);
        c.enqueue(new Callback<DetailLineData>() {
            @Override
            public void onResponse(Call<DetailLineData> call, Response<DetailLineData> response) {
                DetailLineData result = response.body();
                // Only errcode "200" counts as success, and the null check comes first so equals
                // is never called on null.
                if (result != null && result.getErrcode() != null &&
                        result.getErrcode().equals("200")) {
                    // Each DetailLine is decoded in place before posting, so observers receive
                    // lines that are already decoded.
                    for (DetailLine dl : result.getDetailLines()) {
                        dl.decode();
                    }
                    detailLineLiveData.postValue(result);
                }
            }

            @Override
            public void onFailure(Call<DetailLineData> call, Throwable t) {
                // Only the throwable's message is carried over, not the throwable itself.
                AbException error = new AbException(t.getMessage());
                exceptionLiveData.postValue(error);
            }
        });
    }
}
