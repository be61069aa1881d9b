/*
 * Loads version info on demand and publishes any non-null response body through a LiveData. Unlike
 * HelloViewModel.checkVersion, it does not check the errcode, and it ignores failures, so
 * observers see no change when the request fails.
 */
package com.draronia.bjtraffic.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draronia.bjtraffic.entity.VersionEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.TrafficRepository;

public class HomeMoreModel extends ViewModel {

    public MutableLiveData<VersionEntity> version=new MutableLiveData<>();

    public void loadVersion(){

        TrafficRepository.getInstance().getVersion().enqueue(new Callback<VersionEntity>() {
            @Override
            public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {

                VersionEntity versionEntity=response.body();
                // A null body, as from an unsuccessful HTTP response, is skipped.
                if (versionEntity!=null){
                    version.postValue(versionEntity);
                }
            }

            @Override
            public void onFailure(Call<VersionEntity> call, Throwable t) {

            }
        });

    }

    public MutableLiveData<VersionEntity> getVersionData(){
        return version;
    }
}
