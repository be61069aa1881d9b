package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Request;

/**
 * Stand-in for zhy okhttputils (not served): builder of a GET request.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        Request.Builder rb = new Request.Builder().url(url).get();
        if (tag != null) rb.tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) rb.addHeader(e.getKey(), e.getValue());
        }
        // The id is always 0 here; the library passes the builder's id.
        return new RequestCall(rb.build(), 0);
    }
}
