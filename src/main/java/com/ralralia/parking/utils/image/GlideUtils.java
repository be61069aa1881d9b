/*
 * Wraps Glide image loading behind a lazily created shared instance that keeps no state of its
 * own. Each method starts a Glide request bound to the given context, loads one kind of source
 * (resource id, Uri, bytes or string) and delivers it into the target ImageView.
 */
package com.ralralia.parking.utils.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralralia.parking.R;

public class GlideUtils {
    private static GlideUtils glideUtils;
    public static GlideUtils getInstance(){
        if(glideUtils==null){
            glideUtils=new GlideUtils();
        }
        return glideUtils;
    }
    public void loadResource(Context context, int id, ImageView target){
        Glide.with(context).load(id).into(target);
    }

    public void loadUri(Context context, Uri uri, ImageView target){
        Glide.with(context).load(uri).into(target);
    }

    public void loadBytes(Context context, byte[] image, ImageView target){
        Glide.with(context).load(image).into(target);
    }

    public void loadLocation(Context context, String location, ImageView target){
        Glide.with(context).load(location).into(target);
    }
    public void loadUrl(Context context,String url, ImageView target){
        // The same drawable serves as the placeholder while loading and as the fallback on
        // failure, so a failed load looks the same as one still in progress.
        Glide.with(context).load(url).placeholder(R.mipmap.car_deault).error(R.mipmap.car_deault).into(target);
    }
    public void loadBindEngine(Context context,String url, ImageView target){
        Glide.with(context).load(url).placeholder(R.mipmap.park_upload_engine).error(R.mipmap.park_upload_engine).into(target);
    }
}
