/*
 * One page of TravelPromp items read from the JSON key notice; getCount overrides PageList's count
 * with the list size.
 */
package com.draronia.bjtraffic.types;

import com.draronia.ablib.pagedownload.PageList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TravelPrompList extends PageList {

    @Override
    public int getCount() {
        return list.size();
    }

    @SerializedName("notice")
    public List<TravelPromp> list = new ArrayList<TravelPromp>();

}
