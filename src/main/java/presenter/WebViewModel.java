package presenter;

/**
 * Presenter of WebViewActivity; the page needs nothing from it.
 */
public class WebViewModel extends BasePresenter<Object> {
}
