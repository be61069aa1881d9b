/*
 * ViewModel that asks NearbyClient for lines near a coordinate pair and exposes the reply and any
 * request failure as two separate LiveData streams. loadNearbyData is asynchronous, so results
 * reach callers through observers rather than as a return value.
 */
package com.beldatro.nextbus.model;

import api.NearbyClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.NearbyLineDataList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NextBusNearbyModel extends ViewModel {
    private MutableLiveData<NearbyLineDataList> nearbyLineData;
    private MutableLiveData<Exception> exceptionLiveData;

    public NextBusNearbyModel() {
        nearbyLineData = new MutableLiveData<>();
        exceptionLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Exception> getE() {
        return exceptionLiveData;
    }

    public MutableLiveData<NearbyLineDataList> getNearbyLineData() {
        return nearbyLineData;
    }

    public void loadNearbyData(String gpsx, String gpsy) {
        Call<NearbyLineDataList> nearbyCall = NearbyClient.getInstance().getNearbyLines(gpsx, gpsy);
        nearbyCall.enqueue(new Callback<NearbyLineDataList>() {
            @Override
            public void onResponse(Call<NearbyLineDataList> call, Response<NearbyLineDataList> response) {
                NearbyLineDataList ndl = response.body();
                // A null body posts nothing to either stream, so neither the data observers nor
                // the error observers hear about it.
                if (ndl != null) {
                    nearbyLineData.postValue(ndl);
                }
            }

            @Override
            public void onFailure(Call<NearbyLineDataList> call, Throwable t) {
                // The throwable is wrapped as the cause of a new Exception, which keeps its stack
                // trace, unlike the message-only AbException used in NextBusDetailModel.
                exceptionLiveData.postValue(new Exception(t));
            }
        });
    }
}
