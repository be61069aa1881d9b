// Stand-in for the JPush SDK (not served, design D6): a command result passed to
// JPushMessageReceiver.onCommandResult (the app only logs it).
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
