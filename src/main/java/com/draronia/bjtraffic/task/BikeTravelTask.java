/*
 * Describes a bike route request. The base class sends it to the jtcx/bike route path, and
 * addParam fills the query from the start, end and st fields of the BikeTravelParam.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.CommonResuesterBase;
import com.draronia.bjtraffic.types.BikeTravel;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class BikeTravelTask extends CommonResuesterBase<BikeTravel, BikeTravelTask.BikeTravelParam> {

    public BikeTravelTask(TaskListener<BikeTravel> taskListener, Class<BikeTravel> resultClassType, BikeTravelParam taskParamparam) {
        super(taskListener, resultClassType, taskParamparam);
    }

    @Override
    protected void addParam(List list) {
        // Three pairs are added in a fixed order: start, end, then st, each read through
        // getParam().
        list.add(new AbNameValuePair("start", getParam().getStart()));
        list.add(new AbNameValuePair("end", getParam().getEnd()));
        list.add(new AbNameValuePair("st", getParam().getSt()));
    }

    @Override
    protected String getPath() {
        // The bike evaluation task uses the same module and version with the action mark.
        return Utils.getPath("jtcx/bike", "v1.0.0", "route");
    }

    public static class BikeTravelParam {
        private String start; //起点， 格式 经度 , 维度
        private String end; //终点， 格式 经度 , 维度
        /**
         * Defaults to 1, the shortest distance by its own comment. This holds unless setSt is
         * called before the request builds its parameters.
         */
        private String st = "1"; //查询路线类型 0 骑车最少时间 1 骑车最短距离

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }


        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }


        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }
    }

}
