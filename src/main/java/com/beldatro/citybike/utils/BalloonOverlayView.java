package com.beldatro.citybike.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatro.citybike.R$id;
import com.beldatro.citybike.R$layout;

/**
 * A view representing a MapBalloon (CalloutView).
 */
public class BalloonOverlayView extends FrameLayout {

	private TextView title;

	private TextView snippet;

	private ImageView arrow;

	/**
	 * Create a view for a balloon overlay.
	 * 
	 * @param context
	 *            The balloons context.
	 * @param showSnippet
	 *            Whether the arrow is made visible.
	 */

	public BalloonOverlayView(Context context, boolean showSnippet) {
		// An arrowResId of 0 means the constructor never makes the arrow visible.
		this(context, showSnippet, 0);
	}

	public void setArrowImageView(int arrow_id) {
		arrow.setImageResource(arrow_id);
	}

	private static void setTextViewText(TextView textView, CharSequence text) {
		boolean hasText = !TextUtils.isEmpty(text);
		if (hasText) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the view data from the given balloon data.
	 * 
	 * @param data
	 *            The balloon data containing the relevant view data (title and
	 *            snippet).
	 */
	public void setData(BalloonData data) {
		this.setVisibility(View.VISIBLE);
		// Format Title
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

	/**
	 * Create a view for a balloon overlay.
	 * 
	 * @param context
	 *            The balloons context.
	 * @param showSnippet
	 *            Whether the arrow is made visible.
	 * @param arrowResId
	 *            The arrow image resource.
	 */
	public BalloonOverlayView(Context context, boolean showSnippet, int arrowResId) {
		this(context, R$layout.balloon_overlay, showSnippet, arrowResId);
	}

	/**
	 * Create a view for a balloon overlay.
	 * 
	 * @param context
	 *            The balloons context.
	 * @param layoutResId
	 *            The layout_resource_id.
	 * @param showSnippet
	 *            Whether the arrow is made visible.
	 * @param arrowResId
	 *            The arrow image resource.
	 */
	public BalloonOverlayView(Context context, int layoutResId, boolean showSnippet, int arrowResId) {
		super(context);

		setPadding(10, 0, 10, 0);
		// A layoutResId of 0 or below falls back to the default balloon layout.
		int layoutPrivate = layoutResId <= 0 ? R$layout.balloon_overlay : layoutResId;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rootView = inflater.inflate(layoutPrivate, this, false);

		title = (TextView) rootView.findViewById(R$id.balloon_item_title);
		snippet = (TextView) rootView.findViewById(R$id.balloon_item_snippet);
		arrow = (ImageView) rootView.findViewById(R$id.overlay_arrow);

		// Visibility changes only when showSnippet is true and the resource is positive, so the
		// ternary always yields VISIBLE here. Otherwise the layout's own visibility is kept.
		if (showSnippet && arrowResId > 0) {
			arrow.setVisibility(showSnippet ? View.VISIBLE : View.GONE);
		}

		arrow.setImageResource(arrowResId);
		// Place content to specific coordinates
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;

		addView(rootView, params);
	}

	public static class BalloonData {

		private String mTitle;

		/**
		 * The snippet is a CharSequence, so styled text keeps its spans. The title is a plain
		 * String.
		 */
		private CharSequence mSnippet;

		public BalloonData(String mTitle, CharSequence mSnippet) {
			super();
			this.mTitle = mTitle;
			this.mSnippet = mSnippet;
		}

		public CharSequence getSnippet() {
			return mSnippet;
		}

		public String getTitle() {
			return mTitle;
		}

	}

}
