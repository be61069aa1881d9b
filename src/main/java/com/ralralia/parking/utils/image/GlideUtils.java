package com.ralralia.parking.utils.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.ralralia.parking.R;

/**
 * Instances hold no state; context and target are passed on every call.
 */
public class GlideUtils {
    private static GlideUtils glideUtils;
    /**
     * Created on first call, without locking.
     */
    public static GlideUtils getInstance(){
        if(glideUtils==null){
            glideUtils=new GlideUtils();
        }
        return glideUtils;
    }
    public void loadResource(Context context, int id, ImageView target){
        b_2.t(context).i(id).s0(target);
    }

    public void loadUri(Context context, Uri uri, ImageView target){
        b_2.t(context).h(uri).s0(target);
    }

    public void loadBytes(Context context, byte[] image, ImageView target){
        b_2.t(context).k(image).s0(target);
    }

    public void loadLocation(Context context, String location, ImageView target){
        b_2.t(context).j(location).s0(target);
    }
    /**
     * Same chain as loadLocation, with car_deault passed to both T and h.
     */
    public void loadUrl(Context context,String url, ImageView target){
        b_2.t(context).j(url).T(R.mipmap.car_deault).h(R.mipmap.car_deault).s0(target);
    }
    /**
     * Same as loadUrl but passes park_upload_engine instead.
     */
    public void loadBindEngine(Context context,String url, ImageView target){
        b_2.t(context).j(url).T(R.mipmap.park_upload_engine).h(R.mipmap.park_upload_engine).s0(target);
    }
}
