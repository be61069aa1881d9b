/*
 * Opens the full-screen picture viewer on a list of image addresses through a single static
 * helper.
 */
package com.ralralia.parking.utils.image;

import android.app.Activity;

import com.ralralia.parking.R;
import com.ralralia.parking.utils.image.pictureviewer.ImagePagerActivity;
import com.ralralia.parking.utils.image.pictureviewer.PictureConfig;

import java.util.ArrayList;

/**
 * Description: <多张图片查看><br>
 */
public class PictureImageUtis {
    /**
     * Builds a PictureConfig from the arguments plus fixed settings, then passes it with the
     * activity to ImagePagerActivity.startActivity.
     */
    public static void startImage(Activity activity, ArrayList<String> list, int posi,boolean isShowNumber){
        PictureConfig config = new PictureConfig.Builder()
                .setListData(list)//图片地址
                .setPosition(posi)//图片下标
                .setDownloadPath("pictureviewer")//下载保存的文件夹名字
                .setIsShowNumber(isShowNumber)//是否显示数字下标
                .needDownload(true)//是否开启下载
                .setPlacrHolder(R.mipmap.ic_launcher)//占位图片
                .build();
        ImagePagerActivity.startActivity(activity, config);
    }
}
