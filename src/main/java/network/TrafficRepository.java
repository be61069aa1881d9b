package network;

import android.os.Handler;
import android.os.Looper;

import com.draronia.bjtraffic.entity.BootAd;
import com.draronia.bjtraffic.entity.FeedBackTypeEntity;
import com.draronia.bjtraffic.entity.NewsEntity;
import com.draronia.bjtraffic.entity.NoticeEntity;
import com.draronia.bjtraffic.entity.VersionEntity;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Client of the traffic app server (boot ad, version/privacy policy, news, notices, feedback).
 * The base URL is one setting, the system property "bjtraffic.api.url", so runs and tests can point
 * it at the stub server in stubs/; the default is the host the older code names.
 */
public class TrafficRepository {

    /** The setting naming the server's base URL. */
    public static final String BASE_URL_PROPERTY = "bjtraffic.api.url";
    public static final String DEFAULT_BASE_URL = "http://transit-api.example:8512/";

    /** Paths follow the older tasks of the same server (VersionDataTask, TrafficInfoListTask, ...). */
    interface Api {
        @GET("app/v1.0.0/bootad")
        Call<BootAd> bootAd();

        @GET("app/v1.0.0/version")
        Call<VersionEntity> version();

        @GET("jtcx/news/v1.0.0/list")
        Call<NewsEntity> news(@Query("startDate") String startDate);

        @GET("jtcx/notice/v1.0.0/list")
        Call<NoticeEntity> notices(@Query("start") String start);

        @GET("app/v1.0.0/suggest/types")
        Call<FeedBackTypeEntity> feedbackTypes();

        @FormUrlEncoded
        @POST("app/v1.0.0/suggest")
        Call<Result> suggest(@Field("type") String type, @Field("content") String content,
                             @Field("phone") String phone);
    }

    /** The server's plain answer envelope ({"errcode":"200","errmsg":"..."}). */
    public static class Result {
        private String errcode;
        private String errmsg;

        public String getErrcode() {
            return errcode;
        }

        public String getErrmsg() {
            return errmsg;
        }
    }

    private static TrafficRepository instance;

    private final String baseUrl;
    private final Api api;

    private TrafficRepository(String baseUrl) {
        this.baseUrl = baseUrl;
        this.api = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    /** Rebuilt when the setting has changed since the last call (tests start the stub on a free port). */
    public static synchronized TrafficRepository getInstance() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new TrafficRepository(url);
        }
        return instance;
    }

    public Call<BootAd> getBootAd() {
        return api.bootAd();
    }

    public Call<VersionEntity> getVersion() {
        return api.version();
    }

    /** startDate: "yyyy-MM-dd" for the first page, then the previous page's nextDate. */
    public Call<NewsEntity> getNews(String startDate) {
        return api.news(startDate);
    }

    /** start: index offset of the first notice wanted. */
    public Call<NoticeEntity> getNotices(String start) {
        return api.notices(start);
    }

    public Call<FeedBackTypeEntity> getFeedbackTypes() {
        return api.feedbackTypes();
    }

    /** Same call as the old FeedBackTask (app/v1.0.0/suggest, phone + content), plus the chosen type. */
    public Call<Result> submitFeedback(String type, String content, String phone) {
        return api.suggest(type, content, phone);
    }
}
