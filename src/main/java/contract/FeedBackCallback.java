package contract;

import java.util.List;

/**
 * FeedBackActivity's answers from its presenter: the feedback types, a stored submission, or an
 * error message to show.
 */
public interface FeedBackCallback<T> {
    void onTypesLoaded(List<T> types);

    void onSubmitSuccess();

    void onError(String message);
}
