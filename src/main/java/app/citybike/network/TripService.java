package app.citybike.network;

import android.os.Handler;
import android.os.Looper;

import com.beldatro.citybike.entity.CityBikeList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit client of the public-bike data server: bike stations around a point or in a district,
 * page by page.
 *
 * The base URL is a setting (System property "citybike.server.url", read once when the client is
 * made); default http://bus-data.example:8388/ (the bike data server the code names).
 */
public class TripService {

    public static final String BASE_URL_PROPERTY = "citybike.server.url";
    public static final String DEFAULT_BASE_URL = "http://bus-data.example:8388/";

    private static TripService instance;

    private final Service service;

    interface Service {
        @GET("PublicTripProvide/LoadBikeRangeDataJson")
        Call<CityBikeList> queryMark(@Query("ask") String appKey, @Query("start") String start,
                                     @Query("district") String district, @Query("lon") String lon,
                                     @Query("lat") String lat, @Query("range") String range,
                                     @Query("pn") String pn);
    }

    private TripService() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Service.class);
    }

    public static synchronized TripService getInstance() {
        if (instance == null) {
            instance = new TripService();
        }
        return instance;
    }

    /**
     * One page of stations: start is the offset, pn the page size; district ("" = whole city) and
     * range (metres, "" = no limit) exclude each other; lon/lat is the centre (may be null).
     */
    public Call<CityBikeList> queryMark(String appKey, String start, String district, String lon,
                                        String lat, String range, String pn) {
        return service.queryMark(appKey, start, district, lon, lat, range, pn);
    }
}
