package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.CorrectResult;

import d9.b_2;
import d9.d;
import d9.l_2;

public class StationCorrectModel extends ViewModel {
    private MutableLiveData<CorrectResult> resultMutableLiveData = new MutableLiveData<>();


    public void commitInfo(String cityNo, String lineNo, String stationName,
                           String travels, String infoStr) {
        b_2<CorrectResult> c = ApiClient.getInstance().commitStationCorrection(cityNo, lineNo,stationName,travels,infoStr);
        c.b(new d<CorrectResult>() {
            @Override
            public void onResponse(b_2<CorrectResult> call, l_2<CorrectResult> response) {
                CorrectResult result = response.a();
                // Only a successful result is posted; failures and unsuccessful responses post
                // nothing, so observers see no change when a correction is rejected.
                if (result != null && result.isSuccess()) {
                    resultMutableLiveData.postValue(result);
                }
            }

            @Override
            public void onFailure(b_2<CorrectResult> call, Throwable t) {

            }
        });
    }
    /**
     * Unlike BusCorrectModel, null is never posted here.
     */
    public MutableLiveData<CorrectResult> getResultMutableLiveData() {
        return resultMutableLiveData;
    }
}
