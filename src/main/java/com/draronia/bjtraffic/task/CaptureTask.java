/*
 * Sends a scan result to the jtcx/collector show path and parses the reply as a Captureitem. The
 * only parameter is scanResult.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.CommonResuesterBase;
import com.draronia.bjtraffic.types.Captureitem;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class CaptureTask extends CommonResuesterBase<Captureitem, CaptureTask.CaptureParam> {
    public CaptureTask(TaskListener<Captureitem> taskListener, Class<Captureitem> resultClassType, CaptureParam taskParamparam) {
        super(taskListener, resultClassType, taskParamparam);
    }

    @Override
    protected void addParam(List list) {
        // The value is read through getParam() when the request builds its parameters.
        list.add(new AbNameValuePair("scanResult", getParam().scanResult));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("jtcx/collector", "v1.0.0", "show");
    }

    public static class CaptureParam {
        /**
         * Has no default, so it must be set before the task runs, or it stays null.
         */
        public String scanResult;
    }
}
