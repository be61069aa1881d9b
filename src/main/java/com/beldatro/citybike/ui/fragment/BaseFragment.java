/*
 * Base fragment where subclasses build their view inside the onCreateView(Bundle) hook by calling
 * setContentView. The final onCreateView stores the inflater and container first, so
 * setContentView(int) works only while that hook runs. bindView looks views up in the stored
 * content view. onDestroyView drops these references.
 */
package com.beldatro.citybike.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldatro.citybike.utils.Utils;

public class BaseFragment extends Fragment {

    private ViewGroup container;
    private View contentView;
    private Context context;
    public LayoutInflater inflater;

    /**
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the application context, not the activity, so getApplicationContext stays usable
        // without holding the activity.
        context = getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        onCreateView(savedInstanceState);
        // If the hook set no content view, the fragment falls back to Fragment's default view
        // creation.
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * Similar to {@link Activity Activity.findViewById()}
     * @see #setContentView(View)
     * @see #setContentView(int)
     */
    public <T extends View> T bindView(int resId) {
        // Searches only the view given to setContentView, so calling it before that or after
        // onDestroyView gives no view to search.
        return Utils.bindView(contentView, resId);
    }

    /**
     * Entry activity by class
     */
    public void entryActivity(Class<?> target) {
        entryActivityWithExtra(target, null);
    }

    /**
     * entry activity with extra data
     */
    public void entryActivityWithExtra(Class<?> target, Bundle bundle) {
        Utils.entryActivity(getActivity(), target, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        inflater = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Context getApplicationContext() {
        return context;
    }

    public void setContentView(int layoutId) {
        // Inflates without attaching, so the container only supplies layout parameters and the
        // fragment manager adds the view. The layout's root must be a ViewGroup because of the
        // cast.
        setContentView((ViewGroup) inflater.inflate(layoutId, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }


    public View getContentView() {
        return contentView;
    }



}
