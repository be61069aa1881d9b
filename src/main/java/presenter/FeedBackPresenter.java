/*
 * Sends two requests through TrafficRepository and turns each answer into exactly one call on the
 * callback that the attached FeedBackActivity creates. Answers arrive on the main thread, because
 * the repository's Retrofit posts them to the main looper. Every handler returns early once the
 * view has been detached. Only errcode "200" counts as success. Any other body passes its own
 * errmsg to onError, while a missing body or a transport failure passes a fixed network-error
 * message.
 */
package presenter;

import com.draronia.bjtraffic.entity.FeedBackTypeEntity;
import com.draronia.bjtraffic.view.activity.FeedBackActivity;

import contract.FeedBackCallback;
import network.TrafficRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of FeedBackActivity: loads the feedback types and submits feedback to the traffic
 * server, answering through the activity's callback.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackActivity> {

    /**
     * Returns the presenter itself, so a caller can reach the request methods through this
     * accessor.
     */
    public FeedBackPresenter getContract() {
        return this;
    }

    public void requestFeedbackTypes() {
        TrafficRepository.getInstance().getFeedbackTypes().enqueue(new Callback<FeedBackTypeEntity>() {
            @Override
            public void onResponse(Call<FeedBackTypeEntity> call, Response<FeedBackTypeEntity> response) {
                // After detachView the view is null and callback() would dereference it, so a late
                // answer is dropped.
                if (getView() == null) {
                    return;
                }
                FeedBackTypeEntity entity = response.body();
                if (entity != null && "200".equals(entity.getErrcode())) {
                    callback().onTypesLoaded(entity.getTypes());
                } else {
                    // Retrofit gives a null body for a non-2xx status or an empty reply; both end
                    // up with the fixed message, not a server text.
                    callback().onError(entity != null ? entity.getErrmsg() : "网络连接错误，请检查网络");
                }
            }

            @Override
            public void onFailure(Call<FeedBackTypeEntity> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                callback().onError("网络连接错误，请检查网络");
            }
        });
    }

    public void submitFeedback(String type, String content, String phone) {
        // The same errcode "200" rule decides success here; a success carries no data, only the
        // onSubmitSuccess signal.
        TrafficRepository.getInstance().submitFeedback(type, content, phone).enqueue(new Callback<TrafficRepository.Result>() {
            @Override
            public void onResponse(Call<TrafficRepository.Result> call, Response<TrafficRepository.Result> response) {
                if (getView() == null) {
                    return;
                }
                TrafficRepository.Result result = response.body();
                if (result != null && "200".equals(result.getErrcode())) {
                    callback().onSubmitSuccess();
                } else {
                    callback().onError(result != null ? result.getErrmsg() : "网络连接错误，请检查网络");
                }
            }

            @Override
            public void onFailure(Call<TrafficRepository.Result> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                callback().onError("网络连接错误，请检查网络");
            }
        });
    }

    /**
     * The callback is obtained from the view on every use and nothing is cached, so callers must
     * check getView() for null first, as every handler above does.
     */
    @SuppressWarnings("unchecked")
    private FeedBackCallback<FeedBackTypeEntity.TypeItem> callback() {
        return getView().createCallback();
    }
}
