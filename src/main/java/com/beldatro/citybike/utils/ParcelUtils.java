/*
 * Writes booleans as an int flag, and strings behind a 1/0 presence marker so that null survives
 * the round trip. Each read must run in the same order as its matching write.
 */
package com.beldatro.citybike.utils;

import android.os.Parcel;

public class ParcelUtils {

    public static void  writeBooleanToParcel(Parcel in  , boolean flag ){
        in.writeInt(flag?1:0);
    }

    public static boolean  readBooleanFromParcel(Parcel in ){
        return in.readInt() >0;
    }

    public static void writeStringToParcel(Parcel in ,String str){
        if(str != null){
            in.writeInt(1);
            in.writeString(str);
        }else{
            in.writeInt(0);
        }
    }

    public static String  readStringFromParcel(Parcel in ){
        String  str = null;
        if(in.readInt() ==1){
            str =      in.readString();
        }
        return str;
    }

}
