/*
 * Thin wrappers that hand an image source to Glide and load it into an ImageView, one method per
 * source type, through a shared instance.
 */
package com.ralralia.parking.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralralia.parking.R;

/**
 *
 * @effect Glide工具集
 */
public class GlideUtils {

    private static GlideUtils glideUtils;
    /**
     * The instance is created on the first call and reused after that.
     */
    public static GlideUtils getInstance(){
        if (glideUtils==null){
            glideUtils = new GlideUtils();
        }
        return glideUtils;
    }

    /**
     * 根据Uri加载
     */
    public void loadUri(Context context, Uri uri, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the activity it came from is destroyed.
        Glide.with(context).load(uri).into(imageView);
    }

    /**
     * 根据网络图片路径加载(带默认图与错误图)
     */
    public void loadUrl(Context context, String url, ImageView imageView) {
        // The same default car image is shown while loading and when the load fails.
        Glide.with(context).load(url).placeholder(R.mipmap.car_deault).error(R.mipmap.car_deault).into(imageView);
    }

    /**
     * 根据资源加载 R.mipmap.ic_launcher
     */

    public void loadResource(Context context, int id, ImageView imageView) {
        Glide.with(context).load(id).into(imageView);
    }

    /**
     * 根据本地图片路径加载 /storage/emulate/0/data/img.jpg
     */
    public void loadLocation(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public void loadBytes(Context context, byte[] path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }



}
