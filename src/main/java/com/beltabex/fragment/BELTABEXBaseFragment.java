package com.beltabex.fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the BELTABEX fragments: a short toast on the hosting activity.
 */
public class BELTABEXBaseFragment extends Fragment {

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
