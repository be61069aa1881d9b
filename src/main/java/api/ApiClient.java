package api;

import android.os.Handler;
import android.os.Looper;

import com.beldatro.nextbus.types.CorrectResult;
import com.beldatro.nextbus.types.DetailLineData;
import com.beldatro.nextbus.types.RealTimeData;
import com.beldatro.nextbus.types.SimpleLineData;
import com.beldatro.walking.entity.HttpResult;
import com.draronia.bjtraffic.types.CorrectParam;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit client of the real-time bus server: line list, line details, buses of a line, buses of
 * the followed stops, and the two correction reports.
 *
 * Base URLs are settings (System properties), read once when the client is made:
 * - "nextbus.server.url": the bus server (line data, real-time data, bus corrections); default
 *   http://transapp.example:8512/ (the bus server the code names).
 * - "nextbus.correct.url": the station-correction service; default
 *   http://correct.example/service/ (the host the code names for it).
 * - "walking.server.url": the walking server (route ratings and problem reports); default
 *   http://transit-api.example:8512/ (the host the code names for the jtcx services).
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "nextbus.server.url";
    public static final String DEFAULT_BASE_URL = "http://transapp.example:8512/";
    public static final String CORRECT_URL_PROPERTY = "nextbus.correct.url";
    public static final String DEFAULT_CORRECT_URL = "http://correct.example/service/";
    public static final String WALK_URL_PROPERTY = "walking.server.url";
    public static final String DEFAULT_WALK_URL = "http://transit-api.example:8512/";

    /** The bus server's data are for one city; every request names it. */
    private static final String CITY = "北京";

    private static ApiClient instance;

    private final Service service;
    private final String correctUrl;
    private final WalkService walkService;

    /** The server's endpoints (paths relative to the base URL). */
    interface Service {
        @GET("ssgj/v1.0.0/checkupdate")
        Call<SimpleLineData> getSimpleLines(@Query("version") String version);

        @GET("ssgj/v1.0.0/update")
        Call<DetailLineData> getDetailLines(@Query("id") String lineId);

        @GET("ssgj/bus.php")
        Call<RealTimeData> getAllBus(@Query("city") String city, @Query("id") String lineId,
                                     @Query("no") String stationNo, @Query("type") String type,
                                     @Query("encrypt") String encrypt, @Query("datatype") String datatype,
                                     @Query("versionid") String versionId);

        @GET("ssgj/bus2.php")
        Call<RealTimeData> getFollowData(@Query("city") String city, @Query("query") String query,
                                         @Query("datatype") String datatype);

        @FormUrlEncoded
        @POST("bus.c")
        Call<CorrectResult> commitBusCorrection(@Field("m") String method, @Field("city") String city,
                                                @Field("busid") String busId, @Field("linename") String lineName,
                                                @Field("direction") String direction, @Field("station") String station,
                                                @Field("distince") String distance, @Field("content") String content,
                                                @Field("contact") String contact);

        @FormUrlEncoded
        @POST
        Call<CorrectResult> commitStationCorrection(@Url String url, @Field("m") String method,
                                                    @Field("city") String city, @Field("busline") String busLine,
                                                    @Field("direction") String direction, @Field("stats") String stations,
                                                    @Field("content") String content);
    }

    /** The walking server's endpoints; module is "walk" or "bike". */
    interface WalkService {
        @FormUrlEncoded
        @POST("jtcx/walk/v1.0.0/mark")
        Call<HttpResult> mark(@Field("roadids") String roadids, @Field("score") String score,
                              @Field("safety") String safety, @Field("speed") String speed,
                              @Field("comfort") String comfort, @Field("type") String type,
                              @Field("total") String total, @Field("phone") String phone,
                              @Field("other") String other, @Field("coord") String coord);

        @Multipart
        @POST("jtcx/{module}/v1.0.0/feedback")
        Call<HttpResult> feedback(@Path("module") String module, @Part List<MultipartBody.Part> parts);
    }

    private ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(baseUrl(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
        correctUrl = baseUrl(CORRECT_URL_PROPERTY, DEFAULT_CORRECT_URL);
        walkService = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(baseUrl(WALK_URL_PROPERTY, DEFAULT_WALK_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WalkService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** The URL in the System property, or the default; always ending in "/". */
    static String baseUrl(String property, String defaultUrl) {
        String url = System.getProperty(property, defaultUrl);
        return url.endsWith("/") ? url : url + "/";
    }

    /** All lines (id, name, group), "0" = from the first version on. */
    public Call<SimpleLineData> getSimpleLines(String version) {
        return service.getSimpleLines(version);
    }

    /** One line with its stations and track, encrypted (DetailLine.decode). */
    public Call<DetailLineData> getDetailLines(String lineId) {
        return service.getDetailLines(lineId);
    }

    /**
     * The buses of a line towards a station. type is the line's type (DetailLine.mType), sent as
     * the "type" parameter.
     */
    public Call<RealTimeData> getAllBus(String lineId, String stationNo, String type) {
        return service.getAllBus(CITY, lineId, stationNo, type, "1", "json", "2");
    }

    /**
     * The buses of several followed stops; query = lineId@@@stationNum@@@station entries joined by
     * "|||".
     */
    public Call<RealTimeData> getFollowData(String query) {
        return service.getFollowData(CITY, query, "json");
    }

    /**
     * Reports a wrong bus position or arrival estimate: line, next station, bus id, direction,
     * error text, contact, and the distance to the next station.
     */
    public Call<CorrectResult> commitBusCorrection(String lineNo, String stationId, String carId,
                                                   String travels, String busInfo, String openid,
                                                   String formid) {
        return service.commitBusCorrection("addBusCorrect", CITY, carId, lineNo, travels, stationId,
                formid, busInfo, openid);
    }

    /**
     * Reports wrong stations of a line: city, line, the stations ("A,B,"), direction, error text.
     */
    public Call<CorrectResult> commitStationCorrection(String cityNo, String lineNo, String stationName,
                                                       String travels, String infoStr) {
        return service.commitStationCorrection(correctUrl + "bus.c", "addCorrect", cityNo, lineNo,
                travels, stationName, infoStr);
    }

    /**
     * Rates a walk: the route id slot, overall, safety, speed and comfort scores, route type, total
     * score, contact, comment and the walked coordinates, in the walking server's field order.
     */
    public Call<HttpResult> submitEvaluation(String roadids, String score, String safety, String speed,
                                             String comfort, String type, String total, String phone,
                                             String other, String coord) {
        return walkService.mark(roadids, score, safety, speed, comfort, type, total, phone, other, coord);
    }

    /**
     * Reports a sidewalk or crossing problem as a multipart form: the photo (if any, as JPEG part
     * "image"), type, title, roadids, content, phone, lnglat and, if set, coord.
     */
    public Call<HttpResult> reportCorrection(CorrectParam param) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (param.hasImage()) {
            byte[] image = param.getImageData();
            if (image != null) {
                parts.add(MultipartBody.Part.createFormData("image", "correct",
                        RequestBody.create(MediaType.parse("image/jpeg"), image)));
            }
        }
        parts.add(MultipartBody.Part.createFormData("type", param.type));
        parts.add(MultipartBody.Part.createFormData("title", param.title));
        parts.add(MultipartBody.Part.createFormData("roadids", param.roadids));
        parts.add(MultipartBody.Part.createFormData("content", param.content));
        parts.add(MultipartBody.Part.createFormData("phone", param.phone));
        parts.add(MultipartBody.Part.createFormData("lnglat", param.lnglat));
        if (param.coord != null && !param.coord.isEmpty()) {
            parts.add(MultipartBody.Part.createFormData("coord", param.coord));
        }
        return walkService.feedback(param.isBikeCorrect() ? "bike" : "walk", parts);
    }
}
