package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK (not served): the result of a tag/alias/mobile-number
 * operation passed to the JPushMessageReceiver *OperatorResult callbacks.
 */
public class JPushMessage {
    private int sequence;
    private int errorCode;
    private String alias;
    private Set<String> tags;
    private String mobileNumber;

    public int getSequence() { return sequence; }
    public int getErrorCode() { return errorCode; }
    public String getAlias() { return alias; }
    public Set<String> getTags() { return tags; }
    public String getMobileNumber() { return mobileNumber; }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias
                + "', tags=" + tags + ", mobileNumber='" + mobileNumber + "'}";
    }
}
