package presenter;

import com.draronia.bjtraffic.entity.VersionEntity;

import java.util.function.Consumer;

import network.TrafficRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The privacy-policy request of MainActivity and SingleMainActivity: asks the traffic server for
 * the version answer and hands its policy URL on. Like HelloViewModel, only errcode "200" counts.
 */
public class PolicyModel {
    private final Consumer<String> onPolicy;

    public PolicyModel(Consumer<String> onPolicy) {
        this.onPolicy = onPolicy;
    }

    public void requestPrivacyPolicy() {
        TrafficRepository.getInstance().getVersion().enqueue(new Callback<VersionEntity>() {
            @Override
            public void onResponse(Call<VersionEntity> call, Response<VersionEntity> response) {
                VersionEntity entity = response.body();
                if (entity != null && "200".equals(entity.getErrcode()) && entity.getPrivacyPolicy() != null) {
                    onPolicy.accept(entity.getPrivacyPolicy());
                }
            }

            @Override
            public void onFailure(Call<VersionEntity> call, Throwable t) {
            }
        });
    }
}
