/*
 * Handler that retries pending push sync actions on the Looper it is given. A message with what 19
 * carries a key in obj and an l_2 ordinal in arg1. Under the PushSyncStore class lock, it checks
 * that the key is still pending. It then resends the matching action through PushManager.sendSync
 * when that action's stored status is "syncing", and counts the attempt. Once the count reaches
 * 10, the key is removed from the store instead of retried.
 */
package app.push.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.mipush.sdk.l_2;
import com.xiaomi.mipush.sdk.m_2;

public class PushSyncHandler extends Handler {
  /**
   * Supplies the Context used to look up the PushSyncStore singleton, and is the manager each
   * resend goes through.
   */
  public final PushManager manager;

  public PushSyncHandler(PushManager pushManager, Looper looper) {
    super(looper);
    this.manager = pushManager;
  }

  @Override
  public void dispatchMessage(Message msg) {
    // Any other what value is ignored; because dispatchMessage is overridden without calling
    // super, handleMessage and any callback set on the message are never run.
    if (msg.what == 19) {
      String key = (String) msg.obj;
      int actionOrdinal = msg.arg1;
      // Holding the class lock keeps the pending check, resend and count update together against
      // any other block synchronized on PushSyncStore.class.
      synchronized (PushSyncStore.class) {
        PushSyncStore syncStore = PushSyncStore.getInstance(PushManager.getContext(this.manager));
        // A key that is no longer pending, for example one removed after reaching the limit, is
        // dropped without changing any count.
        if (syncStore.isPending(key)) {
          PushSyncStore syncStore2 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
          // Retry the pending action while it has been attempted fewer than 10 times.
          if (syncStore2.getAttemptCount(key) < 10) {
            // arg1 holds one ordinal, so at most one of the six checks below matches; an ordinal
            // matching none of them still has its count incremented.
            l_2 action = l_2.DISABLE_PUSH;
            if (action.ordinal() == actionOrdinal) {
              PushSyncStore syncStore3 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore3.getStatus(action))) {
                // Enable and disable resends pass true and no parameters, while the token uploads
                // below pass false with parameters from PushParamsBuilder.buildTokenParams.
                PushManager.sendSync(this.manager, key, action, true, null);
              }
            }
            l_2 action2 = l_2.ENABLE_PUSH;
            if (action2.ordinal() == actionOrdinal) {
              PushSyncStore syncStore4 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore4.getStatus(action2))) {
                PushManager.sendSync(this.manager, key, action2, true, null);
              }
            }
            l_2 action3 = l_2.UPLOAD_HUAWEI_TOKEN;
            if (action3.ordinal() == actionOrdinal) {
              PushSyncStore syncStore5 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore5.getStatus(action3))) {
                // The four token uploads differ only in the action and the m_2 assemble type their
                // parameters are built for.
                PushManager.sendSync(this.manager, key, action3, false, PushParamsBuilder.buildTokenParams(PushManager.getContext(this.manager), m_2.ASSEMBLE_PUSH_HUAWEI));
              }
            }
            l_2 action4 = l_2.UPLOAD_FCM_TOKEN;
            if (action4.ordinal() == actionOrdinal) {
              PushSyncStore syncStore6 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore6.getStatus(action4))) {
                PushManager.sendSync(this.manager, key, action4, false, PushParamsBuilder.buildTokenParams(PushManager.getContext(this.manager), m_2.ASSEMBLE_PUSH_FCM));
              }
            }
            l_2 action5 = l_2.UPLOAD_COS_TOKEN;
            if (action5.ordinal() == actionOrdinal) {
              PushSyncStore syncStore7 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore7.getStatus(action5))) {
                PushManager.sendSync(this.manager, key, action5, false, PushParamsBuilder.buildTokenParams(PushManager.getContext(this.manager), m_2.ASSEMBLE_PUSH_COS));
              }
            }
            l_2 action6 = l_2.UPLOAD_FTOS_TOKEN;
            if (action6.ordinal() == actionOrdinal) {
              PushSyncStore syncStore8 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
              if ("syncing".equals(syncStore8.getStatus(action6))) {
                PushManager.sendSync(this.manager, key, action6, false, PushParamsBuilder.buildTokenParams(PushManager.getContext(this.manager), m_2.ASSEMBLE_PUSH_FTOS));
              }
            }
            // The count rises even when no resend happened because the status was not "syncing",
            // so such keys still reach the limit; with a count of 9, one more resend makes it 10
            // and the next message removes the key.
            PushSyncStore.getInstance(PushManager.getContext(this.manager)).incrementAttemptCount(key);
          } else {
            // At 10 or more attempts the key leaves the store and gets no further resend.
            PushSyncStore syncStore9 = PushSyncStore.getInstance(PushManager.getContext(this.manager));
            syncStore9.remove(key);
          }
        }
      }
    }
  }
}
