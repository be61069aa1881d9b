/*
 * Runs a correction request through the shared HttpRequester. doExecute hands the stored
 * CorrectParam to correct and returns its HttpResult.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.types.CorrectParam;
import com.draronia.common.http.HttpRequester;
import com.draronia.common.task.AbstractTask;

public class CorrectTask extends AbstractTask<HttpResult> {
    private final CorrectParam mParam;


    public CorrectTask(TaskListener<HttpResult> listener, CorrectParam param) {
        super(listener);
        mParam = param;
    }

    @Override
    protected HttpResult doExecute() throws Exception {
        // Any exception thrown by correct leaves doExecute unchanged, as its throws clause allows.
        return HttpRequester.getInstance().correct(mParam);
    }

}
