/*
 * ViewModel that sends a station correction report for a city, line and station through ApiClient
 * and exposes the server's CorrectResult as LiveData.
 */
package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.CorrectResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationCorrectModel extends ViewModel {
    private MutableLiveData<CorrectResult> resultMutableLiveData = new MutableLiveData<>();


    public void commitInfo(String cityNo, String lineNo, String stationName,
                           String travels, String infoStr) {
        Call<CorrectResult> c = ApiClient.getInstance().commitStationCorrection(cityNo, lineNo,stationName,travels,infoStr);
        c.enqueue(new Callback<CorrectResult>() {
            @Override
            public void onResponse(Call<CorrectResult> call, Response<CorrectResult> response) {
                CorrectResult result = response.body();
                // Only a successful result is posted. A null body, a false isSuccess and a
                // transport failure all leave the LiveData unchanged, unlike BusCorrectModel,
                // which posts null in those cases.
                if (result != null && result.isSuccess()) {
                    resultMutableLiveData.postValue(result);
                }
            }

            @Override
            public void onFailure(Call<CorrectResult> call, Throwable t) {

            }
        });
    }
    public MutableLiveData<CorrectResult> getResultMutableLiveData() {
        return resultMutableLiveData;
    }
}
