/*
 * Helpers for the camera cache: they check, delete and name image files inside a folder on
 * external storage, where getRealPath joins the cache folder with a key to form a .jpg path.
 */
package com.beltabex.camera;

import android.os.Environment;

import java.io.File;

public class FileUtils {


    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String filePath) {
        if (filePath == null) {
            return false;
        }
        File f = new File(filePath);
        // Files of 10 bytes or fewer count as absent, so an empty or truncated image is treated as
        // missing.
        return f.isFile() && f.exists() && f.length() > 10;
    }

    public static boolean deleteFile(final String filePath) {
        if (filePath == null) {
            return true;
        }
        File f = new File(filePath);
        if (f.exists() && f.isFile()) {
            return f.delete();
        } else {
            return false;
        }
    }

    public static File getCameraCacheFilePath() {
        // 创建缓存的地址
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "//com.draronia.bjtraffic//camera");
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            return dir;
        }
        return null;
    }

    public static String getRealPath(final String key) {
        if (key == null) {
            return null;
        }
        File dir = getCameraCacheFilePath();
        // The folder is null when external storage is not mounted, and then the whole path is
        // null.
        if (dir == null) {
            return null;
        }
        return dir + File.separator + key + ".jpg";
    }
}
