/*
 * ViewModel for the line list. Its constructor immediately requests the simple line list with
 * argument "0" and exposes it as LiveData, while getDetailLinesDate fetches one line's detail data
 * on demand. A response with errcode "200" is unpacked, kept in a field and posted, so
 * simpleLineData, lines and detailLine hold the latest accepted responses.
 */
package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.SimpleLine;
import com.beldatro.nextbus.types.SimpleLineData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class NextBusListViewModel extends ViewModel {
    private  MutableLiveData<List<SimpleLine>> linesData ;
    private  MutableLiveData<List<DetailLine>> detailLineMutableLiveData = new MutableLiveData<>();
    private SimpleLineData simpleLineData;
    private List<SimpleLine> lines;
    private List<DetailLine> detailLine;
    public MutableLiveData<List<DetailLine>> getDetailLineMutableLiveData() {
        return detailLineMutableLiveData;
    }

    public void getDetailLinesDate(String lineNo) {
        Call<DetailLineData> c = ApiClient.getInstance().getDetailLines(lineNo);
        c.enqueue(new Callback<DetailLineData>() {
            @Override
            public void onResponse(Call<DetailLineData> call, Response<DetailLineData> response) {
                DetailLineData detailLineData = response.body();
                // Putting the literal first means a null errcode simply fails the check.
                if (detailLineData != null && "200".equals(detailLineData.getErrcode())) {
                    detailLine = detailLineData.getDetailLines();
                    detailLineMutableLiveData.postValue(detailLine);
                }
            }

            @Override
            public void onFailure(Call<DetailLineData> call, Throwable t) {
                // Failures are only printed, and detailLineMutableLiveData keeps its previous
                // value.
                System.out.println("t.getMessage() = " + t.getMessage());

            }
        });
    }

    public NextBusListViewModel() {
        linesData = new MutableLiveData<>();
        // Loading starts at construction. An observer attached later still gets the result,
        // because LiveData replays its latest value to new observers.
        initData();
    }

    public LiveData<List<SimpleLine>> getSimpleLinesData() {
        return linesData;
    }

    public void initData() {
        Call<SimpleLineData> c = ApiClient.getInstance().getSimpleLines("0");
        c.enqueue(new Callback<SimpleLineData>() {
            @Override
            public void onResponse(Call<SimpleLineData> call, Response<SimpleLineData> response) {
                simpleLineData = response.body();
                if (simpleLineData != null && simpleLineData.getErrcode() != null && simpleLineData.getErrcode().equals("200")) {
                    lines = simpleLineData.getLines().getLine();
                    linesData.postValue(lines);
                }else {
                    // A null body or a non-"200" errcode posts null, which observers must treat as
                    // failure. A transport failure in onFailure posts nothing.
                    linesData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SimpleLineData> call, Throwable t) {

            }
        });
    }

}
