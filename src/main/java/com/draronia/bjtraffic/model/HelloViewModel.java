/*
 * Fetches the launch-screen ad and the latest version info through TrafficRepository's
 * asynchronous Retrofit calls, and publishes each result to its own LiveData for observers.
 * Callers start a load with loadBootAd or checkVersion and observe the matching getter. A failed
 * request shows a network-error toast and posts nothing.
 */
package com.draronia.bjtraffic.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draronia.bjtraffic.config.BJTrafficApplication;
import com.draronia.bjtraffic.entity.BootAd;
import com.draronia.bjtraffic.entity.VersionEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.TrafficRepository;

import app.traffic.util.UiUtils;

public class HelloViewModel extends ViewModel {

    public MutableLiveData<BootAd> bootAd =new MutableLiveData<>();
    public MutableLiveData<VersionEntity> version=new MutableLiveData<>();


    /**
     * 获取启动页
     */
    public void loadBootAd(){

        TrafficRepository.getInstance().getBootAd().enqueue(new Callback<BootAd>() {
            @Override
            public void onResponse(Call<BootAd> call, Response<BootAd> response) {

                // Retrofit returns a null body for an unsuccessful HTTP response, so nothing is
                // posted then and observers keep their last value.
                BootAd bd=response.body();
                if (bd!=null){
                    // postValue can be called from any thread, and the value reaches observers on
                    // the main thread.
                    bootAd.postValue(bd);
                }
            }

            @Override
            public void onFailure(Call<BootAd> call, Throwable t) {
                showNetworkError();
            }
        });
    }

    public MutableLiveData<BootAd> getBootAdData(){
        return bootAd;
    }

    /**
     * 获取新版本信息
     */
    public void checkVersion(){

        TrafficRepository.getInstance().getVersion().enqueue(new Callback<VersionEntity>() {
            @Override
            public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {

                VersionEntity versionEntity=response.body();
                if (versionEntity!=null){
                    // Only a body with errcode "200" is published; other codes are dropped with no
                    // toast.
                    if (versionEntity.getErrcode().equals("200")){

                        version.postValue(versionEntity);

                    }
                }
            }

            @Override
            public void onFailure(Call<VersionEntity> call, Throwable t) {
                showNetworkError();
            }
        });
    }

    public MutableLiveData<VersionEntity> getVersionData(){
        return version;
    }

    /**
     * 提示网络错误
     */
    public void showNetworkError(){
        // The application context lets the toast show without holding an Activity.
        UiUtils.showToastText(BJTrafficApplication.getAppContext(),"网络连接错误，请检查网络");
    }
}
