package com.draronia.ablib.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer envelope: a state code ("errcode", RESULT_OK when the request succeeded) and
 * a message ("errmsg"). Read from XML by HttpResultParser and from JSON (Gson) by the Volley
 * requests; subclasses add the answer's own fields.
 */
public class HttpResult implements AbType, Parcelable {

    public static final int RESULT_OK = 200;

    @SerializedName("errcode")
    private int state = RESULT_OK;

    @SerializedName("errmsg")
    private String message;

    public HttpResult() {
    }

    /**
     * Reads what writeToParcel wrote, in the same order: state, then message.
     */
    protected HttpResult(Parcel in) {
        state = in.readInt();
        message = in.readString();
    }

    public boolean isSuccess() {
        return state == RESULT_OK;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(message);
    }

    public static final Parcelable.Creator<HttpResult> CREATOR = new Parcelable.Creator<HttpResult>() {
        @Override
        public HttpResult createFromParcel(Parcel source) {
            return new HttpResult(source);
        }

        @Override
        public HttpResult[] newArray(int size) {
            return new HttpResult[size];
        }
    };
}
