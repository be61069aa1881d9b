/*
 * Base fragment that calls lazyLoad every time its user-visible hint turns true and records the
 * current state in isVisible. When the hint turns false, it calls the empty onInvisible hook
 * instead.
 */
package com.ralralia.parking.base;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {
    public  boolean  isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()) {
            isVisible  =  true;
             onVisible();
            Log.e("lazyLoad", "onVisible");
        } else {
            Log.e("lazyLoad", "onInvisible");
            isVisible  =  false;
            onInvisible();
        }
    }

    /**
     * Subclasses that override this must call super, or lazyLoad stops running.
     */
    public void onVisible(){
        lazyLoad();
    }


    /**
     * Fragment 对用户可见时加载内容
     */
    public abstract void lazyLoad();

    public void onInvisible(){

    }

}
