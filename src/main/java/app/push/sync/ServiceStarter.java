/*
 * Runnable that starts a service from a captured Context and Intent; if startService throws, it
 * logs the exception message instead of propagating it.
 */
package app.push.sync;

import android.content.Context;
import android.content.Intent;

public class ServiceStarter implements Runnable {
  public final Context context;
  public final Intent intent;

  public ServiceStarter(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    try {
      this.context.startService(this.intent);
    } catch (Exception e) {
      logging.Logger.log(e.getMessage());
    }
  }
}
