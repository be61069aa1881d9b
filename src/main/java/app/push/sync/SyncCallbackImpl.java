/*
 * Empty SyncCallback implementation whose constructor ignores the PushManager it receives.
 */
package app.push.sync;

public class SyncCallbackImpl implements service.ServiceBridge.SyncCallback {
  public SyncCallbackImpl(PushManager pushManager) {
  }
}
