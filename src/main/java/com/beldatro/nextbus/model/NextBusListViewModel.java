package com.beldatro.nextbus.model;

import api.ApiClient;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.beldatro.nextbus.types.DetailLine;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.SimpleLine;
import com.beldatro.nextbus.types.SimpleLineData;

import d9.b_2;
import d9.d;
import d9.l_2;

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

    /**
     * Loads the detail lines for one line number into getDetailLineMutableLiveData.
     */
    public void getDetailLinesDate(String lineNo) {
        b_2<DetailLineData> c = ApiClient.getInstance().getDetailLines(lineNo);
        c.b(new d<DetailLineData>() {
            @Override
            public void onResponse(b_2<DetailLineData> call, l_2<DetailLineData> response) {
                DetailLineData detailLineData = response.a();
                // Posts only on errcode "200"; the last posted list is also kept in detailLine.
                if (detailLineData != null && detailLineData.getErrcode().equals("200")) {
                    detailLine = detailLineData.getDetailLines();
                    detailLineMutableLiveData.postValue(detailLine);
                }
            }

            @Override
            public void onFailure(b_2<DetailLineData> call, Throwable t) {
                System.out.println("t.getMessage() = " + t.getMessage());

            }
        });
    }

    /**
     * Loading the line list starts as soon as the model is created, so observers of
     * getSimpleLinesData receive it without asking.
     */
    public NextBusListViewModel() {
        linesData = new MutableLiveData<>();
        initData();
    }

    public LiveData<List<SimpleLine>> getSimpleLinesData() {
        return linesData;
    }

    public void initData() {
        b_2<SimpleLineData> c = ApiClient.getInstance().getSimpleLines("0");
        c.b(new d<SimpleLineData>() {
            @Override
            public void onResponse(b_2<SimpleLineData> call, l_2<SimpleLineData> response) {
                simpleLineData = response.a();
                // Success needs a non-null result and errcode "200"; anything else posts null so
                // observers can clear their list. Network failures post nothing.
                if (simpleLineData != null && simpleLineData.getErrcode() != null && simpleLineData.getErrcode().equals("200")) {
                    lines = simpleLineData.getLines().getLine();
                    linesData.postValue(lines);
                }else {
                    linesData.postValue(null);
                }
            }

            @Override
            public void onFailure(b_2<SimpleLineData> call, Throwable t) {

            }
        });
    }

}
