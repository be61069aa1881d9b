package contract;

/**
 * MainActivity's answer to the privacy-policy request.
 */
public interface PolicyCallback {
    void onPrivacyPolicy(String url);
}
