/*
 * Defines a paged request for travel notices on top of BJTrafficHttpRequestList: the page index is
 * sent as the start parameter, the path is built from jtcx/notice, v1.0.0 and list, and results
 * are typed as TravelPrompList.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.pagedownload.PageDownloadParm;
import com.draronia.ablib.task.TaskListener;
import com.draronia.bjtraffic.net.BJTrafficHttpRequestList;
import com.draronia.bjtraffic.types.TravelPrompList;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class TravelPromptListTask extends BJTrafficHttpRequestList<TravelPrompList,TravelPromptListTask.TravelPrompParam>{
     public TravelPromptListTask(TaskListener<TravelPrompList> trafficInfoListener,
                              Class<TravelPrompList>  trafficInfoListClass, TravelPromptListTask.TravelPrompParam  data) {
        super(trafficInfoListener, trafficInfoListClass, data);
    }

    @Override
    protected void addParam(List<AbNameValuePair> params) {
        // getIndex comes from the PageDownloadParm base; String.valueOf turns it into the text a
        // name-value pair holds.
        params.add(new AbNameValuePair("start", String.valueOf(getParam().getIndex())));
    }

    @Override
    protected String getPath() {
        return Utils.getPath("jtcx/notice", "v1.0.0", "list");
    }
    /**
     * Adds nothing to PageDownloadParm; it serves as the typed parameter the generic base expects.
     */
    public static class TravelPrompParam extends PageDownloadParm {
    
	}
}
