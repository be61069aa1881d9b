/*
 * Adds a JSON status to HttpResult. isSuccess needs both the base check and status equal to
 * RESULT_OK, and a missing status keeps RESULT_OK.
 */
package com.draronia.bjtraffic.types;

import com.draronia.ablib.types.HttpResult;
import com.google.gson.annotations.SerializedName;

public class NextbusHttpReuslt extends HttpResult {
    @SerializedName("status")
    private int status=RESULT_OK;
    
    
    @Override
    public boolean isSuccess() {
        return super.isSuccess()&&status==RESULT_OK;
    }
}
