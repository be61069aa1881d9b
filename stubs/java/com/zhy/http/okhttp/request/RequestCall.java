package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for zhy okhttputils (not served): a built request with its own time-outs; execute()
 * runs it asynchronously on the shared client and reports to the callback on the main thread.
 */
public class RequestCall {
    private final Request request;
    private final int id;
    /**
     * Only read and connect time-outs exist here; the library's RequestCall also offers
     * writeTimeOut.
     */
    private long readTimeOut;
    private long connTimeOut;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    private Call buildCall() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        return client.newCall(request);
    }

    /**
     * Unlike the library, no onBefore or onAfter callback is made, and this stub has no
     * synchronous execute() or cancel().
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Call c = buildCall();
        c.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(utils, call, e, callback);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (call.isCanceled()) {
                        deliverError(utils, call, new IOException("Canceled!"), callback);
                        return;
                    }
                    // The library asks the callback's validateReponse instead; its default
                    // likewise fails a response that is not successful.
                    if (!response.isSuccessful()) {
                        deliverError(utils, call, new IOException("request failed, response's code is : " + response.code()), callback);
                        return;
                    }
                    if (callback == null) return;
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, call, e, callback);
                } finally {
                    if (response.body() != null) response.body().close();
                }
            }
        });
    }

    private <T> void deliverError(OkHttpUtils utils, final Call call, final Exception e, final Callback<T> callback) {
        if (callback == null) return;
        utils.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
