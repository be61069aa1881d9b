package api;

import android.os.Handler;
import android.os.Looper;

import com.beldatro.nextbus.types.NearbyLineDataList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the nearby-stops feed (the lines that stop near a point). Its fields come
 * encrypted and are undone with DecodeClient, keyed by the request's "ask" and the response's
 * "msKey".
 *
 * Base URL: the System property "nextbus.nearby.url", read once when the client is made; default
 * http://bus-data.example:8388/ (the host the code names for this feed).
 */
public class NearbyClient {

    public static final String BASE_URL_PROPERTY = "nextbus.nearby.url";
    public static final String DEFAULT_BASE_URL = "http://bus-data.example:8388/";

    /** The key sent as "ask": the one NearbyLineDataList decodes with. */
    private static final String ASK = new NearbyLineDataList().ask;

    private static NearbyClient instance;

    private final Service service;

    interface Service {
        @GET("PublicTripProvide/LoadBusStatDataJson")
        Call<NearbyLineDataList> getNearbyLines(@Query("ask") String ask, @Query("lon") String lon,
                                                @Query("lat") String lat);
    }

    private NearbyClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(ApiClient.baseUrl(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    public static synchronized NearbyClient getInstance() {
        if (instance == null) {
            instance = new NearbyClient();
        }
        return instance;
    }

    /**
     * Lines near a point. The caller (NextBusNearbyModel, fed by NearbyLinesActivity) passes the
     * latitude first and the longitude second; they are sent as "lat" and "lon".
     */
    public Call<NearbyLineDataList> getNearbyLines(String gpsx, String gpsy) {
        return service.getNearbyLines(ASK, gpsy, gpsx);
    }
}
