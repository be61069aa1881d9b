/*
 * Hands out image file locations under the public Pictures folder, all inside a bjjt subfolder,
 * and clears them when needed. The upload getters first wipe their subfolder so only the newest
 * photo remains, then recreate it and return a file not yet created, whose name starts with the
 * current time in millis. getImage and getFileLuban keep earlier content, and savePicture writes a
 * Bitmap as JPEG into a fresh getImage file. deleteDir removes the whole bjjt tree, kept folders
 * included.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AppFileutil {
    /**
     * Subfolder name under Pictures shared by every location here; changing it moves all of them
     * and changes what deleteDir removes.
     */
    private static String filePath = "bjjt";
    public static String UPLOAD_PHOTO = "photo.jpg";
    public static String UPLOAD_ALBUM = "album.jpg";
    public static String UPLOAD_IMAGE = "image.jpg";

    /**
     * 删除全部的缓存
     */
    public static void deleteDir() {
        // Targets the Pictures/bjjt folder that the getters below write to.
        deleteDirWihtFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filePath));
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param dir 文件夹路径
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Contents go first because File.delete only removes a directory once it is empty.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete(); // 删除目录本身
    }

    /**
     * 背面拍照的照片
     *
     * @return
     */
    public static File getBackPhotoFile(Context context) {
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Same folder as getFrontPhotoFile, so calling either one deletes the file the other
        // handed out earlier.
        File file = new File(picture, filePath + "/upload_image");
        if (file.exists()) {
            deleteDirWihtFile(file);
        }
        // True after a successful wipe, so the folder is recreated empty before the file name is
        // built.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Gives a name such as 1700000000000photo.jpg; the file itself exists only once a caller
        // writes to it.
        return new File(file, System.currentTimeMillis() + UPLOAD_PHOTO);
    }

    /**
     * 压缩的文件
     *
     * @return
     */
    public static File getFileLuban() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        file = new File(file, filePath + "/luban");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 相册照片
     *
     * @return
     */
    public static File getFrontPhotoFile() {
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(picture, filePath + "/upload_image");
        if (file.exists()) {
            deleteDirWihtFile(file);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + UPLOAD_ALBUM);
    }

    /**
     * 在图片文件夹中创建一个扫描照片文件
     *
     * @return
     */
    public static File getImage() {
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(picture, filePath + "/image");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + "ScanPhoto.jpg");
    }

    /**
     * 得到照片的图片文件
     *
     * @return
     */
    public static File getLoadPhotoFileLuban() {
        File picture = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // uploadimage without the underscore is a different folder from upload_image, so this wipe
        // leaves the front and back photos alone.
        File file = new File(picture, filePath + "/uploadimage");
        if (file.exists()) {
            deleteDirWihtFile(file);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + UPLOAD_IMAGE);
    }

    /**
     * 保存图片并返回其路径; null when the picture could not be written.
     */
    public static String savePicture(Bitmap mBitmap){
        File mFile = getImage();
        BufferedOutputStream bos = null;
        try{
            bos = new BufferedOutputStream(new FileOutputStream(mFile));
            // Quality 100 is the highest JPEG setting; on a false result null is returned, and the
            // finally block still closes the stream.
            if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                return null;
            }
            bos.flush();
            bos.close();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }finally {
            if (bos != null){
                try{
                    bos.flush();
                    bos.close();
                }catch (IOException e){
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        }
        // Reached only when the picture was written; write errors are printed and give null.
        return mFile.getPath();
    }
}
