package model;

import presenter.BasePresenter;

/**
 * Presenter of LargeWebViewActivity; the page needs nothing from it.
 */
public class WebViewModel extends BasePresenter<Object> {
}
