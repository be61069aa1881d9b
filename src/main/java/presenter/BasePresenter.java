package presenter;

/**
 * Base of the screens' presenters: BaseView attaches itself when it is created and detaches when
 * it is destroyed.
 */
public class BasePresenter<V> {
    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
