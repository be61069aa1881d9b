/*
 * Sends GET requests through one shared OkHttp client and returns the outcome on the main thread.
 * Parameters from RequestParams are appended to the URL as a query, and the call runs
 * asynchronously. The reply body is parsed as a JSON object, and its result, msg and data values
 * go to onResponse as strings. A bad URL, a network error or an unreadable body goes to onError
 * instead.
 */
package com.beltabex.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * GET 请求（okhttp）：返回体为 {result, msg, data} 时，在主线程回调 result、msg 和 data（字符串）。
 */
public class OkHttpClientManager {
    private static OkHttpClientManager instance;
    private final OkHttpClient client;
    private final Handler delivery;

    private OkHttpClientManager() {
        client = new OkHttpClient();
        // These 20-second connect and read timeouts apply to every request made through this
        // client.
        client.setConnectTimeout(20, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        // Both callbacks are posted through this main-looper handler, so callers may touch views
        // inside them.
        delivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one client.
     */
    private static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static void getAsyn(RequestParams params, String url, ResultCallback<String> callback) {
        getInstance().get(params, url, callback);
    }

    private void get(RequestParams params, String url, final ResultCallback<String> callback) {
        final Request request;
        try {
            // HttpUrl.parse returns null for a malformed URL. The resulting exception is caught
            // below and reaches onError with a null request.
            HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
                    // Each value is encoded by addQueryParameter, and entries keep the order they
                    // were put into RequestParams.
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            request = new Request.Builder().url(builder.build()).get().build();
        } catch (Exception e) {
            deliverError(null, e, callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException e) {
                deliverError(failedRequest, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The HTTP status is not checked: any body that parses as an object reaches
                    // onResponse. An array, plain text or empty body throws here and becomes
                    // onError.
                    String body = response.body().string();
                    JsonObject object = JsonParser.parseString(body).getAsJsonObject();
                    final String code = asString(object.get("result"));
                    final String message = asString(object.get("msg"));
                    final String data = asString(object.get("data"));
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(code, message, data);
                        }
                    });
                } catch (Exception e) {
                    deliverError(request, e, callback);
                }
            }
        });
    }

    /**
     * Primitives give their text, so the number 1 becomes "1". Objects and arrays give their JSON
     * text, so data {"id":5} arrives as the string {"id":5}. A missing key or a JSON null gives
     * null.
     */
    private static String asString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private void deliverError(final Request request, final Exception e, final ResultCallback<String> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(String code, String message, T response);
    }
}
