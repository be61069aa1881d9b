/*
 * Loads the refresh animation once, using the application context and a linear interpolator so the
 * spin turns at an even speed, and plays it on the given image view from start until stop clears
 * it.
 */
package follows;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.beldatro.nextbus.R;
import com.beldatro.nextbus.config.NextBusApplication;

/**
 * Spins the refresh button while the followed stops are refreshed.
 */
public class RefreshAnimator {

	private final ImageView mRefreshView;
	private Context mContext;
	private Animation mOperatingAnim;

	public RefreshAnimator(ImageView refreshView) {
		mRefreshView = refreshView;

		mContext = NextBusApplication.getContext().getApplicationContext();
		init();
	}

	private void init() {
		mOperatingAnim = AnimationUtils.loadAnimation(mContext,
				R.anim.follodata_refresh);
		LinearInterpolator lin = new LinearInterpolator();
		mOperatingAnim.setInterpolator(lin);
	}

	public void start() {
		// Each start reuses the same Animation object loaded in init.
		mRefreshView.startAnimation(mOperatingAnim);
	}

	public void stop() {
		mRefreshView.clearAnimation();
	}

}
