package com.draronia.ablib.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.draronia.ablib.task.TaskListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request to host + path, sent through Volley, whose JSON answer is read with Gson into the
 * result class. Subclasses give the host and path and may add parameters (query for GET, form
 * fields for POST) and headers. The listener hears onTaskStart when the request is queued and
 * onTaskComplete on the UI thread with either the result or the error; a timeout is reported as
 * SocketTimeoutException.
 */
public abstract class VolleyRequestBase<T> {

    private static final int TIMEOUT_MS = 10 * 1000;

    private static RequestQueue sQueue;
    private static Context sQueueContext;

    private final TaskListener<T> mTaskListener;
    private final Class<T> mResultClass;

    public VolleyRequestBase(TaskListener<T> taskListener, Class<T> resultClassType) {
        mTaskListener = taskListener;
        mResultClass = resultClassType;
    }

    protected abstract String getHost();

    protected abstract String getPath();

    protected void addParam(List<AbNameValuePair> list) {
    }

    protected void setHeader(HashMap<String, String> header) {
    }

    protected boolean isGetMethod() {
        return true;
    }

    /**
     * The path with the parameters as a URL query ("path?a=1&b=2"; the path alone without
     * parameters). Values are UTF-8 URL-encoded, null values are left out.
     */
    public static String initUrl(String path, List<AbNameValuePair> params) {
        String query = encode(params);
        return query.isEmpty() ? path : path + "?" + query;
    }

    private static String encode(List<AbNameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (AbNameValuePair pair : params) {
                if (pair.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                try {
                    sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }

    public void execute(Context context) {
        final List<AbNameValuePair> params = new ArrayList<AbNameValuePair>();
        addParam(params);
        final HashMap<String, String> headers = new HashMap<String, String>();
        setHeader(headers);
        String url;
        int method;
        if (isGetMethod()) {
            method = Request.Method.GET;
            url = getHost() + initUrl(getPath(), params);
        } else {
            method = Request.Method.POST;
            url = getHost() + getPath();
        }
        Request<T> request = new Request<T>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Exception e = error;
                if (error instanceof TimeoutError) {
                    e = new SocketTimeoutException("timeout");
                }
                complete(null, e);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> form = new LinkedHashMap<String, String>();
                for (AbNameValuePair pair : params) {
                    if (pair.getValue() != null) {
                        form.put(pair.getName(), pair.getValue());
                    }
                }
                return form;
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    T result = new Gson().fromJson(json, mResultClass);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T result) {
                complete(result, null);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setTag(this);
        if (mTaskListener != null) {
            mTaskListener.onTaskStart(mTaskListener);
        }
        getRequestQueue(context).add(request);
    }

    /**
     * Drops the request if it has not been answered yet; its listener then hears nothing more.
     */
    public void cancel(Context context) {
        getRequestQueue(context).cancelAll(this);
    }

    private void complete(T result, Exception e) {
        if (mTaskListener != null) {
            mTaskListener.onTaskComplete(mTaskListener, result, e);
        }
    }

    /**
     * One queue for the application; a new application (a new process, or a test) gets a new one.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sQueue == null || sQueueContext != app) {
            if (sQueue != null) {
                sQueue.stop();
            }
            sQueue = Volley.newRequestQueue(app);
            sQueueContext = app;
        }
        return sQueue;
    }
}
