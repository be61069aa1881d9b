/*
 * Gson result of a line-list request that extends HttpResult with counts and a version kept as
 * strings. The lines themselves sit in the SimpleLines wrapper under the JSON key lines.
 */
package com.draronia.bjtraffic.types;

import com.draronia.ablib.types.HttpResult;
import com.google.gson.annotations.SerializedName;

public class SimpleLineList extends HttpResult {

    private String status;

    private String updateNum;
    private String lineNum;
    private String dataversion;

    public String getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(String updateNum) {
        this.updateNum = updateNum;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    @SerializedName("lines")
    public SimpleLines lines;

}
