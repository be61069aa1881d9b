package constants;

/**
 * Web pages the home screen opens.
 */
public class ServiceUrls {
    /** The driving-school ("我要学车") page of the app's service site. */
    public static final String COACH_URL = "http://app-service.example:8512/service/coach/index.html";
}
