package com.draronia.bjtraffic.net;

import com.draronia.ablib.net.VolleyRequestBase;
import com.draronia.ablib.task.TaskListener;

/**
 * A request to the traffic app server (paths such as "/jtcx/bike/v1.0.0/mark"). Its base URL is a
 * setting: the System property "bjtraffic.api.url", by default the server the code names.
 */
public abstract class BJTrafficHttpRequest<T> extends VolleyRequestBase<T> {

    public static final String BASE_URL_PROPERTY = "bjtraffic.api.url";
    public static final String DEFAULT_BASE_URL = "http://transit-api.example:8512";

    public BJTrafficHttpRequest(TaskListener<T> taskListener, Class<T> resultClassType) {
        super(taskListener, resultClassType);
    }

    @Override
    protected String getHost() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL).replaceAll("/+$", "");
    }
}
