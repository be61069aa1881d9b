package com.beldatro.nextbus.model;

import api.NearbyClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.NearbyLineDataList;

import d9.b_2;
import d9.d;
import d9.l_2;

public class NextBusNearbyModel extends ViewModel {
    private MutableLiveData<NearbyLineDataList> nearbyLineData;
    private MutableLiveData<Exception> exceptionLiveData;

    /**
     * Both LiveData are created here, so the getters never return null.
     */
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

    /**
     * Coordinates are passed on as strings, unchanged. Results reach getNearbyLineData only when
     * non-null; network failures go to getE() wrapped in an Exception with the Throwable as cause.
     */
    public void loadNearbyData(String gpsx, String gpsy) {
        b_2<NearbyLineDataList> nearbyCall = NearbyClient.getInstance().getNearbyLines(gpsx, gpsy);
        nearbyCall.b(new d<NearbyLineDataList>() {
            @Override
            public void onResponse(b_2<NearbyLineDataList> call, l_2<NearbyLineDataList> response) {
                NearbyLineDataList ndl = response.a();
                if (ndl != null) {
                    nearbyLineData.postValue(ndl);
                }
            }

            @Override
            public void onFailure(b_2<NearbyLineDataList> call, Throwable t) {
                exceptionLiveData.postValue(new Exception(t));
            }
        });
    }
}
