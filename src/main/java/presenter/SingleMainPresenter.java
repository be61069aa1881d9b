package presenter;

import com.draronia.bjtraffic.view.activity.SingleMainActivity;

/**
 * Presenter of the basic version: its model asks for the privacy policy and hands the URL to the
 * activity's policy dialog callback.
 */
public class SingleMainPresenter extends BasePresenter<SingleMainActivity> {

    public PolicyModel getModel() {
        return new PolicyModel(url -> {
            if (getView() != null) {
                getView().createPolicyCallback().onPrivacyPolicy(url);
            }
        });
    }
}
