package com.draronia.bjtraffic.net;

import com.draronia.ablib.task.TaskListener;

/**
 * A request to the traffic app server that carries a parameter object, from which subclasses add
 * the request's parameters.
 */
public abstract class CommonResuesterBase<T, P> extends BJTrafficHttpRequest<T> {

    private final P mParam;

    public CommonResuesterBase(TaskListener<T> taskListener, Class<T> resultClassType, P param) {
        super(taskListener, resultClassType);
        mParam = param;
    }

    public P getParam() {
        return mParam;
    }
}
