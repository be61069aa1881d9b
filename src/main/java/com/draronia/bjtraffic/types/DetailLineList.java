/*
 * Response listing bus lines from the JSON busline array; the list starts out empty.
 */
package com.draronia.bjtraffic.types;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DetailLineList extends NextbusHttpReuslt {
    @SerializedName("busline")
    public List<DetailLine> mLines=new ArrayList<DetailLine>();
}
