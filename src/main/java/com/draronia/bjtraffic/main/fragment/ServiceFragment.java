/*
 * Web-based service page that supplies its own layout and exposes a BJTrafficService object to
 * page JavaScript under that name. On each lazy resume it hides the soft keyboard 600 ms later on
 * a timer thread, provided the window's decor view already exists.
 */
package com.draronia.bjtraffic.main.fragment;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.draronia.ablib.fragment.BaseWebFragment;
import com.draronia.bjtraffic.R;
import com.draronia.bjtraffic.bjservice.BJTrafficService;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceFragment extends BaseWebFragment {

    @Override
    protected void onResumeLazy() {
        Log.i("ServiceFragment", "onResumeLazy");
        super.onResumeLazy();
        // peekDecorView returns null rather than creating the decor, so no timer is started before
        // the window has one.
        final View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputmanger = (InputMethodManager) getApplicationContext()
                            .getSystemService("input_method");
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    timer.cancel();
                }
            }, 600);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void setWebViewAttri() {
        // The base WebView setup runs first, and the JavaScript interface is added on top of it.
        super.setWebViewAttri();
        mWebView.addJavascriptInterface(new BJTrafficService(getActivity()), "BJTrafficService");
    }
}
