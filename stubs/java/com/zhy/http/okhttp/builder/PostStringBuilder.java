package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for zhy okhttputils (not served): builder of a POST whose body is a string of a given
 * media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(mediaType != null ? mediaType : MEDIA_TYPE_PLAIN,
                content != null ? content : "");
        Request.Builder rb = new Request.Builder().url(url).post(body);
        if (tag != null) rb.tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) rb.addHeader(e.getKey(), e.getValue());
        }
        // The id passed is always 0, whereas the library passes the id set through the builder.
        return new RequestCall(rb.build(), 0);
    }
}
