/*
 * A map popup view that inflates a balloon layout into itself and fills its title and snippet
 * views from BalloonData. The constructors chain down to the four-argument one, which picks the
 * default layout for non-positive ids and shows or hides the arrow and its line. setData decides
 * which text goes into which view, and empty text hides its view instead of leaving a blank gap.
 */
package com.beldatro.nextbus.map;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatro.nextbus.R;

public class BalloonOverlayView extends FrameLayout {

    private TextView  title;
    private TextView  snippet;
    private ImageView arrow;

    public BalloonOverlayView(Context context, boolean hasNarrow) {
        this(context, hasNarrow, 0);
    }

    /**
     * A narrowId of 0 keeps the arrow image defined in the layout.
     */
    public BalloonOverlayView(Context context, boolean hasNarrow, int narrowId) {
        this(context, R.layout.balloon_overlay, hasNarrow, narrowId);
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    private static void setTextViewText(TextView view, CharSequence text) {
        // TextUtils.isEmpty treats null as empty, so null text also hides the view.
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setData(BalloonData data) {
        setVisibility(VISIBLE);
        // Only the two-text case fills both views; otherwise a single text goes in the title view.
        // Example: title empty, snippet "Stop 5" gives title view "Stop 5" and snippet GONE. If
        // both are empty, both views end up GONE while the balloon itself stays VISIBLE.
        if (!TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getSnippet())) {
            setTextViewText(title, data.getTitle());
            setTextViewText(snippet, data.getSnippet());
        } else if (!TextUtils.isEmpty(data.getTitle())) {
            setTextViewText(title, data.getTitle());
            setTextViewText(snippet, "");
        } else {
            setTextViewText(title, data.getSnippet());
            setTextViewText(snippet, "");
        }

    }

    public BalloonOverlayView(Context context, int layoutId, boolean hasNarrow, int narrowId) {
        super(context);

        // Padding is given in raw pixels, not dp.
        this.setPadding(10, 0, 10, 0);

        if (layoutId <= 0)
            layoutId = R.layout.balloon_overlay;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so it can be added below with explicit wrap-content params.
        View v = inflater.inflate(layoutId, this, false);

        // Any layout passed in must define these ids and the two arrow ids below, because each
        // view is used right after lookup.
        title = (TextView) v.findViewById(R.id.balloon_item_title);
        snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);

        arrow = (ImageView) v.findViewById(R.id.overlay_arrow);
        arrow.setVisibility(hasNarrow ? View.VISIBLE : View.GONE);

        View line = v.findViewById(R.id.overlay_arrow_line);
        line.setVisibility(hasNarrow ? View.VISIBLE : View.GONE);

        // A positive id replaces the layout's arrow image even when the arrow is hidden.
        if (narrowId > 0)
            arrow.setImageResource(narrowId);

        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.NO_GRAVITY;

        addView(v, params);
    }

    /**
     * Pair of texts for setData; the snippet is a CharSequence so styled text can be shown.
     */
    public static class BalloonData {
        private String mTitle;
        private CharSequence mSnippet;

        public BalloonData(String title, CharSequence content) {
            mTitle = title;
            mSnippet = content;
        }

        public CharSequence getSnippet() {
            return mSnippet;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
