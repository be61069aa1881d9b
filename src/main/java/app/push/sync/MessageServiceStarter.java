/*
 * Runnable that captures a Context at construction and, when run, hands it to
 * MessageHandleService.b.
 */
package app.push.sync;

import android.content.Context;

import com.xiaomi.mipush.sdk.MessageHandleService;

public class MessageServiceStarter implements Runnable {
  public final Context context;

  public MessageServiceStarter(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    MessageHandleService.b(this.context);
  }
}
