/*
 * Loads notices from TrafficRepository and posts the accumulated list through noticesData. The
 * constructor requests "0"; a "200" response sets noticeCount from the count field and stores the
 * returned list. loadMoreNotices passes noticeCount, appends the new items to that stored list and
 * posts it again, so it relies on a successful first load. Any failed request posts null, which
 * observers must handle.
 */
package com.draronia.bjtraffic.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draronia.bjtraffic.entity.NoticeEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import network.TrafficRepository;

public class HomeTabPromptViewModel extends ViewModel {

    public MutableLiveData<List<NoticeEntity.NoticeBean>> noticesData=new MutableLiveData<>();
    public NoticeEntity noticeEntity;
    public List<NoticeEntity.NoticeBean> notices;
    public int noticeCount;

    public HomeTabPromptViewModel() {

        loadNotices();
    }

    /**
     * 获取公告信息
     */
    public void loadNotices(){

        // The argument is the number of notices already held, so "0" asks for the first page.
        TrafficRepository.getInstance().getNotices("0").enqueue(new Callback<NoticeEntity>() {
            @Override
            public void onResponse(Call<NoticeEntity> call, Response<NoticeEntity> response) {

                if (response.body()!=null){
                    noticeEntity=response.body();
                    if (noticeEntity.getErrcode().equals("200")){

                        // parseInt throws NumberFormatException if the count field is not a plain
                        // integer.
                        noticeCount=Integer.parseInt(noticeEntity.getCount());

                        notices=noticeEntity.getNotice();
                        noticesData.postValue(notices);

                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeEntity> call, Throwable t) {
                noticesData.postValue(null);
            }
        });

    }

    /**
     * 逐步加载公告信息
     */
    public void loadMoreNotices(){

        TrafficRepository.getInstance().getNotices(String.valueOf(noticeCount)).enqueue(new Callback<NoticeEntity>() {
            @Override
            public void onResponse(Call<NoticeEntity> call, Response<NoticeEntity> response) {
                
                if (response.body()!=null){
                    
                    NoticeEntity moreEntity=response.body();
                    List<NoticeEntity.NoticeBean> noticeBeans=moreEntity.getNotice();
                    // Appends in place to the list kept from loadNotices, so observers receive the
                    // same list object, now longer.
                    notices.addAll(noticeBeans);
                    noticeCount=noticeCount+Integer.parseInt(noticeEntity.getCount());
                    noticesData.postValue(notices);
                }
            }

            @Override
            public void onFailure(Call<NoticeEntity> call, Throwable t) {
                noticesData.postValue(null);
            }
        });

    }

    public MutableLiveData<List<NoticeEntity.NoticeBean>> getNoticesData(){
        return noticesData;
    }
}
