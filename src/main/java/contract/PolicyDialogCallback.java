package contract;

/**
 * SingleMainActivity's answer to the privacy-policy request.
 */
public interface PolicyDialogCallback {
    void onPrivacyPolicy(String url);
}
