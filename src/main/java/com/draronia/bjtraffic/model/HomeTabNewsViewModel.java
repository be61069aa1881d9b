/*
 * Pages through news by date. Each loadNews call requests queryDate, or today's date as yyyy-MM-dd
 * when queryDate is empty. It reorders the returned items so pinned ones lead their date group,
 * appends them to newsList and posts that list. A "200" response replaces queryDate with the
 * server's next date, so the next call fetches the following page. refresh bumps generation and
 * clears the date and list, and responses to requests started before the bump are dropped so stale
 * pages cannot join the new list. The constructor starts the first load.
 */
package com.draronia.bjtraffic.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draronia.bjtraffic.entity.NewsEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import network.TrafficRepository;

import app.traffic.util.DateUtils2;
import app.traffic.util.UiUtils;

public class HomeTabNewsViewModel extends ViewModel {

    /**
     * Empty means no page has loaded since construction or the last refresh.
     */
    public String queryDate="";
    public List<NewsEntity.NewsBean> newsList=new ArrayList<>();
    public final MutableLiveData<List<NewsEntity.NewsBean>> newsData=new MutableLiveData<>();
    /**
     * Incremented only by refresh; each request captures it and compares it again when the
     * response arrives.
     */
    private int generation=0;

    public MutableLiveData<List<NewsEntity.NewsBean>> getNewsDataLiveData(){
       return newsData;
    }

    public HomeTabNewsViewModel() {
        loadNews();
    }

    /**
     * 新闻请求
     */
    public void loadNews(){
        final int requestGeneration=generation;

        TrafficRepository.getInstance().getNews(queryDate.equals("")?
                DateUtils2.formatCurrentTime("yyyy-MM-dd"):queryDate)
                .enqueue(new Callback<NewsEntity>() {
            @Override
            public void onResponse(Call<NewsEntity> call, Response<NewsEntity> response) {
                if (requestGeneration!=generation){
                    return;
                }

                if (response.body()!=null){

                    NewsEntity newsEntity = response.body();

                    if (newsEntity.getErrcode().equals("200")){

                        queryDate=newsEntity.getNextDate();

                        List<NewsEntity.NewsBean> newList = newsEntity.getNews();
                        if(newList.size()==0){
                            UiUtils.showAppToast("没有更多新闻啦");
                        }
                        List<NewsEntity.NewsBean> topList=arrangeTopNews(newList);

                        newsList.addAll(topList);
                        // The same list instance is posted each time, holding every page loaded so
                        // far.
                        newsData.postValue(newsList);

                    }
                }
            }

            @Override
            public void onFailure(Call<NewsEntity> call, Throwable t) {

            }
        });
    }

    /**
     * 置顶的新闻排在前面
     */
    public final List<NewsEntity.NewsBean> arrangeTopNews(List<NewsEntity.NewsBean> list){
        if(list==null){
            return null;
        }
        String currentTime= "";
        int headerIndex=0;
        int n=list.size();
        for(int i=0;i<n;i++){
            NewsEntity.NewsBean newsBean=list.get(i);
            // A change of formatted date starts a new group, and headerIndex records where that
            // group begins.
            if(!currentTime.equals(newsBean.getFormatDate())){//header
                currentTime=newsBean.getFormatDate();
                headerIndex=i;
            }
            if(newsBean.getIs_top()){//置顶
                // Moves a pinned item to the front of its date group; for example, [A, B, C] on
                // one date with C pinned becomes [C, A, B].
                list.add(headerIndex,list.remove(i));
            }
        }
        return list;
    }

    /**
     * 刷新新闻
     */
    public void refresh(){

        generation++;
        queryDate="";
        newsList.clear();
        loadNews();
    }
}
