/*
 * Image helpers. The rotation angle is read by CameraActivity. rotaingImageView turns a bitmap
 * into a new rotated copy. compressImage writes a bitmap as a JPEG file, lowering the quality
 * until the bytes fit a 200 KB cap.
 */
package com.beltabex.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：读取 EXIF 旋转角度、按角度旋转、压缩保存为 JPEG
 */
public class BitmapUtils {

    /**
     * 读取图片的旋转角度（0/90/180/270）
     */
    public static int readPictureDegree(String path) {
        return CameraActivity.readPictureDegree(path);
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Builds a new bitmap whose size follows the rotation: 400x300 turned 90 degrees gives
        // 300x400. filter=true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 压缩图片保存到 outPath（JPEG，质量从 90 逐步降到不超过 200KB），返回保存的路径；
     * 保存失败时返回原图路径 srcPath。
     */
    public static String compressImage(Bitmap bitmap, String outPath, String srcPath) {
        if (outPath == null) {
            return srcPath;
        }
        try {
            File outFile = new File(outPath);
            File parent = outFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Each attempt is encoded in memory, so only the final bytes are written to the file.
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // Quality drops by 10 while the output exceeds 204800 bytes: 90, 80, down to 10. If
            // quality 10 is still too large, that result is written anyway.
            while (baos.size() > 200 * 1024 && quality > 10) {
                baos.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // On any I/O failure the caller gets the source path back, so it can fall back to the
            // uncompressed image.
            return srcPath;
        }
    }
}
