/*
 * Fetches one page of bike stations from TripService asynchronously and publishes the outcome
 * through two LiveData streams. A parsed list that reports success goes to listLiveData. A
 * transport failure, a missing body or an unsuccessful result goes to errorLiveData as a
 * RequestException. Observers subscribe through the getters before calling queryBikes.
 */
package com.beldatro.citybike.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.citybike.entity.CityBikeList;
import com.beldatro.citybike.entity.CityBikeListTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.RequestException;

import app.citybike.network.TripService;

public class CityBikeViewModel extends ViewModel {
    public MutableLiveData<CityBikeList> listLiveData = new MutableLiveData();
    public CityBikeList bikeList = null;
    public MutableLiveData<Exception> errorLiveData = new MutableLiveData<>();

    public MutableLiveData<CityBikeList> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<Exception> getErrorLiveData() {
        return errorLiveData;
    }

    public void queryBikes(final CityBikeListTask.CityBikeParam param) {
       Call<CityBikeList> call= TripService.getInstance().queryMark("YOUR_CITY_BIKE_APP_KEY",
               String.valueOf(param.getIndex()), param.district, param.lon, param.lat,
               param.range, String.valueOf(param.pn));
        call.enqueue(new Callback<CityBikeList>() {
            @Override
            public void onFailure(Call<CityBikeList> call, Throwable t) {

                errorLiveData.postValue(new RequestException(t.getMessage()));
            }

            @Override
            public void onResponse(Call<CityBikeList> call, Response<CityBikeList> response) {
                CityBikeList m = response.body();
                // Keeps the last body received, even when it is null or reports failure.
                bikeList = m;

                // Retrofit returns a null body for non-2xx responses, so that case also ends in
                // the error branch with the generic network message.
                if (bikeList != null && bikeList.isSuccess()) {
                    listLiveData.postValue(bikeList);
                } else {
                    errorLiveData.postValue(new RequestException("网络连接出错，请检查网络"));
                }
            }

        });
    }

}
