package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (not served): a command result passed to
 * JPushMessageReceiver.onCommandResult (the app only logs it).
 */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
