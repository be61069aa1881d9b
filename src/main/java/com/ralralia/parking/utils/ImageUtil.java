/*
 * Converts between images and Base64 text: a file is read whole into memory and encoded, and a
 * Base64 string is decoded back into a Bitmap.
 */
package com.ralralia.parking.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {
    // 图片文件转成Base64字符串
    public static String encodeBase64File(String expPicPath){

      File file = new File(expPicPath);
        LogUtil.e("ImageUtilonBackBean",file.getPath());
        FileInputStream inputStream = null;
        byte[] data = new byte[0];
        try {
            inputStream = new FileInputStream(file);

            // Buffer sized from the file length; if opening or reading fails, data stays empty and
            // the method returns the encoding of no bytes.
            data = new byte[(int) file.length()];

            inputStream.read(data);

            inputStream.close();

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (inputStream != null) {

                try {

                    inputStream.close();

                } catch (IOException e) {

                    throw new RuntimeException(e.getMessage(), e);

                }

            }

        }

        // 对字节数组Base64编码
       return Base64.encodeToString(data, Base64.DEFAULT);

    }

    /** *
     * 将String类型转换为Bitmap
     * @param imgString 图片的Base64字符串
     * @return
     */
            public static Bitmap getImageBitmap(String imgString){
                // Base64.decode throws IllegalArgumentException on malformed text, and
                // decodeByteArray returns null when the bytes are not an image.
                byte[] decodedString = Base64.decode(imgString, Base64.DEFAULT);
                Bitmap mBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                return mBitmap;
            }
}
