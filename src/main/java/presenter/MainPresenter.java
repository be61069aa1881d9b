package presenter;

import com.draronia.bjtraffic.view.activity.MainActivity;

/**
 * Presenter of MainActivity (also the presenter type of the bus module's NextBusMainActivity,
 * which calls nothing on it): its model asks for the privacy policy and hands the URL to the
 * activity's policy callback.
 */
public class MainPresenter extends BasePresenter<Object> {

    public PolicyModel getModel() {
        return new PolicyModel(url -> {
            if (getView() instanceof MainActivity) {
                ((MainActivity) getView()).createPolicyCallback().onPrivacyPolicy(url);
            }
        });
    }
}
