package popup;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup shown under an anchor view. Its width is fixed when it is made (two thirds of the screen
 * width), so content can be sized from getWidth() before it is shown; it closes on a touch
 * outside.
 */
public class AnchorPopup {

    private final View mAnchor;
    private final PopupWindow mWindow;

    public AnchorPopup(View anchor) {
        mAnchor = anchor;
        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        mWindow = new PopupWindow(anchor.getContext());
        mWindow.setWidth(dm.widthPixels * 2 / 3);
        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public void setBackground(Drawable background) {
        mWindow.setBackgroundDrawable(background);
    }

    public void setContentView(View content) {
        mWindow.setContentView(content);
    }

    /** Shows the popup under the anchor, moved by the given offsets in pixels. */
    public void show(int xoff, int yoff) {
        mWindow.showAsDropDown(mAnchor, xoff, yoff);
    }

    public int getWidth() {
        return mWindow.getWidth();
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
