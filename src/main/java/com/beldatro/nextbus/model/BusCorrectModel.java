/*
 * ViewModel that submits a bus correction report through ApiClient and publishes the outcome as
 * LiveData. commitInfo enqueues the request asynchronously. Its callback posts the CorrectResult
 * when the server reports success and null otherwise, so observers read a null value as failure.
 */
package com.beldatro.nextbus.model;

import api.ApiClient;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.CorrectResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusCorrectModel extends ViewModel {
    private MutableLiveData<CorrectResult> resultMutableLiveData = new MutableLiveData<>();

    public void commitInfo(String lineNo, String stationId, String carId,
                           String travels, String busInfo, String openid, String formid) {
        Call<CorrectResult> c = ApiClient.getInstance().commitBusCorrection(lineNo, stationId, carId, travels, busInfo, openid, formid);
        c.enqueue(new Callback<CorrectResult>() {
            @Override
            public void onResponse(Call<CorrectResult> call, Response<CorrectResult> response) {
                CorrectResult result = response.body();
                // A null body, as from an error response, and a body whose isSuccess is false both
                // take the else branch.
                if (result != null && result.isSuccess()) {
                    // postValue can be called from any thread and delivers the value to observers
                    // on the main thread.
                    resultMutableLiveData.postValue(result);
                } else {
                    Log.e("上报错误", "code is " + result);
                    resultMutableLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<CorrectResult> call, Throwable t) {
                Log.e("上报错误", "request failed", t);
                // Network or conversion failures also post null, the same signal as a rejected
                // report.
                resultMutableLiveData.postValue(null);
            }
        });
    }

    public MutableLiveData<CorrectResult> getResultMutableLiveData() {
        return resultMutableLiveData;
    }
}
