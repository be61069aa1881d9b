/*
 * Colours an activity's status bar from a colour resource, but only after tinting has been
 * switched on; colour requests made while it is off are ignored and leave the window unchanged.
 */
package statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色：开启后把状态栏设为给定的颜色，关闭时保持窗口原来的状态栏。
 */
public class StatusBarTintManager {
    private final Activity activity;
    /**
     * False by default, so setBarTintEnabled(true) must come before setTintColorResource.
     */
    private boolean barTintEnabled;

    public StatusBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setBarTintEnabled(boolean enabled) {
        this.barTintEnabled = enabled;
    }

    public void setTintColorResource(int res) {
        if (!barTintEnabled) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and the system-bar-background flag is set, because
        // setStatusBarColor takes effect only under these window flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, res));
    }
}
