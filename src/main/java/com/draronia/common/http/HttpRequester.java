/*
 * Builds service URLs from a host plus module, version and action, and sends correction feedback
 * as a multipart POST whose XML reply is parsed by HttpResultParser. One shared instance is handed
 * out through a lazily loaded holder class.
 */
package com.draronia.common.http;

import android.text.TextUtils;
import android.util.Log;

import com.draronia.ablib.error.AbException;
import com.draronia.ablib.types.HttpResult;
import com.draronia.bjtraffic.config.BJTrafficConfig;
import com.draronia.bjtraffic.types.CorrectParam;
import com.draronia.bjtraffic.xmlparser.HttpResultParser;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class HttpRequester {

    private static final String TAG = "HttpRequester";

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder, and class
     * initialization runs that creation once, even across threads.
     */
    private static class SingletonHolder {
        private static final HttpRequester INSTANCE = new HttpRequester();
    }

    public static HttpRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private boolean isQueryDataFromServer() {
      return false;
    }

    /**
     * Joins the host and the three parts with single slashes; for example fullUrl("jtcx/walk",
     * "v1.0.0", "feedback") gives the host followed by /jtcx/walk/v1.0.0/feedback.
     */
    public String fullUrl(String moduleName, String apiVersion, String action) {
        StringBuffer sb = new StringBuffer();
        // The release host is a setting (System property "bjtraffic.api.url"), the code's host by default.
        sb.append(BJTrafficConfig.SERVER_DEBUG ? "http://debug-api.example/service" :
                System.getProperty("bjtraffic.api.url", "http://transit-api.example:8512").replaceAll("/+$", ""));
        // Trailing slashes are stripped from the configured host above, so a host set with a final
        // slash still gets exactly one slash here.
        sb.append("/");
        sb.append(moduleName);
        sb.append("/");
        sb.append(apiVersion);
        sb.append("/");
        sb.append(action);

        return sb.toString();
    }


    /**
     * Posts to the bike feedback module when the parameter marks a bike correction, and to the
     * walk module otherwise; HttpResultParser throws AbException for a reply that does not report
     * success.
     */
    public HttpResult correct(CorrectParam correctParam) throws AbException, IOException {
        HttpWorker httpWorker = new HttpWorker();
        
        HttpPost httpPost;
        if(correctParam.isBikeCorrect()){
          httpPost = httpWorker.createHttpPostRequest(fullUrl("jtcx/bike", "v1.0.0", "feedback"));
        }else{
          httpPost = httpWorker.createHttpPostRequest(fullUrl("jtcx/walk", "v1.0.0", "feedback"));
        }

        // The image part is added only when the parameter holds one, and coord only when it is
        // non-empty; the other six text fields are always sent, encoded as UTF-8.
        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        if(correctParam.hasImage()){
            reqEntity.addPart("image", new ByteArrayBody(correctParam.getImageData(), "correct"));
        }
        reqEntity.addPart("type", new StringBody(correctParam.type, Charset.forName("UTF-8")));
        reqEntity.addPart("title", new StringBody(correctParam.title, Charset.forName("UTF-8")));
        reqEntity.addPart("roadids", new StringBody(correctParam.roadids, Charset.forName("UTF-8")));
        reqEntity.addPart("content", new StringBody(correctParam.content, Charset.forName("UTF-8")));
        reqEntity.addPart("phone", new StringBody(correctParam.phone, Charset.forName("UTF-8")));
        reqEntity.addPart("lnglat", new StringBody(correctParam.lnglat, Charset.forName("UTF-8")));
        if(!TextUtils.isEmpty(correctParam.coord)){
            reqEntity.addPart("coord", new StringBody(correctParam.coord, Charset.forName("UTF-8")));
        }
        httpPost.setEntity(reqEntity);

        return (HttpResult) httpWorker.request(httpPost, new HttpResultParser());
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

}
