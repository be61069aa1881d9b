/*
 * Requests the version check from the path built from app, v1.0.0 and version, and types the
 * response as VersionCheckResult for the given listener.
 */
package com.draronia.bjtraffic.task;

import com.draronia.ablib.net.AbNameValuePair;
import com.draronia.ablib.task.TaskListener;
import com.draronia.ablib.types.VersionCheckResult;
import com.draronia.bjtraffic.net.BJTrafficHttpRequest;
import com.draronia.bjtraffic.utils.Utils;

import java.util.List;

public class VersionDataTask extends BJTrafficHttpRequest<VersionCheckResult> {

    public VersionDataTask(TaskListener<VersionCheckResult> versionChecklistener) {
        super(versionChecklistener, VersionCheckResult.class);
    }

    @Override
    protected String getPath() {
        return Utils.getPath("app","v1.0.0","version");
    }

    /**
     * Empty, so the request carries only what the base class itself adds.
     */
    @Override
    protected void addParam(List<AbNameValuePair> params) {

    }
}
