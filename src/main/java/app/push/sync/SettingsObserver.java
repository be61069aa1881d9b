/*
 * ContentObserver that, on each change, rereads a setting through ConfigProvider and stores it on
 * the PushManager. Once that value is non-zero, it unregisters itself and calls processPending if
 * f0_2.p returns true for the context.
 */
package app.push.sync;

import android.database.ContentObserver;
import android.os.Handler;

import service.ConfigProvider;

public class SettingsObserver extends ContentObserver {
  public final PushManager manager;

  public SettingsObserver(PushManager pushManager, Handler handler) {
    super(handler);
    this.manager = pushManager;
  }

  @Override
  public void onChange(boolean selfChange) {
    PushManager pushManager = this.manager;
    PushManager.setSettingValue(pushManager, ConfigProvider.getInstance(PushManager.getContext(pushManager)).readSettingValue());
    // Once the observed value is non-zero, stop observing and continue the pending work.
    if (PushManager.getSettingValue(this.manager).intValue() != 0) {
      PushManager.getContext(this.manager).getContentResolver().unregisterContentObserver(this);
      // If p returns false, pending work is not processed here, and since the observer is already
      // unregistered it will not try again.
      if (com.xiaomi.push.f0_2.p(PushManager.getContext(this.manager))) {
        this.manager.processPending();
      }
    }
  }
}
