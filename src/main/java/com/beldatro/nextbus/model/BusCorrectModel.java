package com.beldatro.nextbus.model;

import api.ApiClient;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.CorrectResult;

import d9.b_2;
import d9.d;
import d9.l_2;

public class BusCorrectModel extends ViewModel {
    private MutableLiveData<CorrectResult> resultMutableLiveData = new MutableLiveData<>();

    public void commitInfo(String lineNo, String stationId, String carId,
                           String travels, String busInfo, String openid, String formid) {
        b_2<CorrectResult> c = ApiClient.getInstance().commitBusCorrection(lineNo, stationId, carId, travels, busInfo, openid, formid);
        c.b(new d<CorrectResult>() {
            @Override
            public void onResponse(b_2<CorrectResult> call, l_2<CorrectResult> response) {
                CorrectResult result = response.a();
                // Only a non-null, successful result is posted; a null body or an unsuccessful one
                // posts null, so observers treat null as a rejected submission.
                if (result != null && result.isSuccess()) {
                    resultMutableLiveData.postValue(result);
                } else {
                    Log.e("上报错误", "code is " + result);
                    resultMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(b_2<CorrectResult> call, Throwable t) {

            }
        });
    }

    /**
     * Observers receive commitInfo's outcome here: the result on success, or null when the
     * response holds no successful result.
     */
    public MutableLiveData<CorrectResult> getResultMutableLiveData() {
        return resultMutableLiveData;
    }
}
