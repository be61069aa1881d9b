/*
 * Stores preference values in the private "bj_park" preferences file, or Java-serialized objects
 * in the app's default preferences. Primitive reads and writes pick the matching typed
 * SharedPreferences call from the value's simple class name. Object values are serialized,
 * Base64-encoded and saved as strings, then decoded on read. cleanSp empties only "bj_park", so
 * serialized objects are left in place.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpUtils {

    private static final String FILE_NAME = "bj_park";

    /**
     * commit() writes synchronously, so the file is already empty when this returns.
     */
    public static void cleanSp( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The typed getter is chosen from defaultValue's simple class name, so the default must not be
     * null (getClass() would throw a NullPointerException). For example, a default of 0 autoboxes
     * to Integer and leads to getInt.
     */
    public static Object getParam( Context context, String key, Object defaultValue ) {

        Object object;
        //获取类名称
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            object = sp.getString(key, (String) defaultValue);
            return object;
        } else if ("Integer".equals(type)) {
            object = sp.getInt(key, (Integer) defaultValue);
            return object;
        } else if ("Boolean".equals(type)) {
            object = sp.getBoolean(key, (Boolean) defaultValue);
            return object;
        } else if ("Float".equals(type)) {
            object = sp.getFloat(key, (Float) defaultValue);
            return object;
        } else if ("Long".equals(type)) {
            object = sp.getLong(key, (Long) defaultValue);
            return object;
        }
        // Any type other than String, Integer, Boolean, Float or Long lands here, and the method
        // returns null without reading anything.
        return null;
    }

    /**
     * A value of any other type, or a null value, which fails at getClass(), is never written. An
     * unsupported type still reaches commit with no changes.
     */
    public static void setParam( Context context, String key, Object object ) {

        String type = object.getClass().getSimpleName();
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * Only a String default is read. The stored text, or the default when the key is absent, is
     * handed to JsonUtil.json2Bean along with cls. Any other default type returns null.
     */
    public static <T> T getParam( Context context, String key, Object defaultValue, Class<T> cls ) {
        String type = defaultValue.getClass().getSimpleName();
        SharedPreferences sp =
                context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            Object object = sp.getString(key, (String) defaultValue);
            return JsonUtil.json2Bean((String)object, cls);
        }
        return null;
    }


    /**
     * 将对象序列化为Base64字符串存入默认SharedPreferences，对象为null时删除该key
     */
    public static boolean setObjectToShare( Context context, String key, Object object ) {
        // These objects go to the default preferences file, not to "bj_park", so cleanSp does not
        // remove them.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (object == null) {
            return sharedPreferences.edit().remove(key).commit();
        }
        //创建一个特定类型的OutPutStream
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            //ObjectOutputStream包裹了字节输出流，提供额外的流的功能，它持有一个能够转换为byte[]的ByteArrayOutputStream。
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //把对象转换为Base64
        String objectVal = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        try {
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, objectVal);
        return editor.commit();
    }

    /**
     * Returns null for a missing key, an empty stored string, or any failure in decoding or
     * deserializing. Callers must cast the result to the type that was stored.
     */
    public static Object getObjectFromShare( Context context, String key ) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Object obj;
        try {
            //取数据
            String objectVal = sharedPreferences.getString(key, "");
            // The "" default lets a missing key and an empty value both mean that no object is
            // stored.
            if (null == objectVal || objectVal.equals(""))
                return null;
            //把Base64字符串解码
            byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
            //Input流
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            obj = objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return obj;
    }


}
