package widget;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A small menu popup under an anchor view, with its content inflated from a layout; it closes on a
 * touch outside.
 */
public class PopupWindowHelper {

    private final View mAnchor;
    private final PopupWindow mWindow;
    private View mContentView;

    public PopupWindowHelper(View anchor) {
        mAnchor = anchor;
        mWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setContentLayout(int layoutResId) {
        mContentView = LayoutInflater.from(mAnchor.getContext()).inflate(layoutResId, null);
        mWindow.setContentView(mContentView);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Shows the popup under the anchor. */
    public void show() {
        mWindow.showAsDropDown(mAnchor);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
