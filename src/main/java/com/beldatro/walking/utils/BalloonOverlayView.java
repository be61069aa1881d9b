/*
 * Builds a map balloon view from an inflated layout with a title, a snippet and an arrow image,
 * held inside this frame. Every constructor ends in the four-argument one, which resolves the
 * three child views once. setData then routes a BalloonData's two strings into those views and
 * hides any that end up empty.
 */
package com.beldatro.walking.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldatro.walking.R;

public class BalloonOverlayView extends FrameLayout {

	private TextView title;
	private TextView snippet;
	private ImageView arrow;

	public BalloonOverlayView(Context context, boolean shouldShowArrow) {
		this(context, shouldShowArrow, 0);
	}

	public BalloonOverlayView(Context context, boolean shouldShowArrow, int arrowResourceId) {
		this(context, R.layout.balloon_overlay, shouldShowArrow, arrowResourceId);
	}

	public BalloonOverlayView(Context context, int layoutId, boolean shouldShowArrow, int arrowResourceId) {
		super(context);
		setPadding(10, 0, 10, 0);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A zero or negative id, as the shorter constructors can pass, falls back to the default
		// balloon layout.
		if(layoutId <= 0) layoutId = R.layout.balloon_overlay;
		
		// Inflated without attaching, so that addView below can give it wrap-content params with
		// no gravity.
		View view = inflater.inflate(layoutId, this, false);
		title = view.findViewById(R.id.balloon_item_title);
		snippet = view.findViewById(R.id.balloon_item_snippet);
		arrow = view.findViewById(R.id.overlay_arrow);
		
		//If has custom arrow
		if (shouldShowArrow == true && arrowResourceId > 0){
			// Visibility changes only when an arrow is requested with a positive id; otherwise the
			// arrow keeps the visibility its layout gives it.
			arrow.setVisibility(shouldShowArrow?View.VISIBLE:View.GONE);
		}
			
		arrow.setImageResource(arrowResourceId);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;
		addView(view, params);
	}
	
	/**
	 * Replaces the image given at construction.
	 */
	public void setArrowImageView(int resourceId){
		arrow.setImageResource(resourceId);
	}

	/**
	 * Null or empty text hides the view rather than leaving a blank line.
	 */
	private static void setTextViewText(TextView textView, CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public void setData(BalloonData balloonData) {
		setVisibility(View.VISIBLE);
		if ((!TextUtils.isEmpty(balloonData.getTitle())) && (!TextUtils.isEmpty(balloonData.getSnippet()))) {

			setTextViewText(title, balloonData.getTitle());
			setTextViewText(snippet, balloonData.getSnippet());
		}
		else if ((!TextUtils.isEmpty(balloonData.getTitle()))) {
			setTextViewText(title, balloonData.getTitle());
			setTextViewText(snippet, "");
		}else {
			// With no title, the snippet moves into the title slot, so ("", "2 km") shows "2 km"
			// as the title; when both are empty, both views are hidden.
			setTextViewText(title, balloonData.getSnippet());
			setTextViewText(snippet, "");
		}
	}
	
 	public static class BalloonData {
 		private String mTitle;
		private CharSequence mSnippet;
		public BalloonData(String title, CharSequence snippet) {
			mTitle = title;
			mSnippet = snippet;
		}
		public CharSequence getSnippet() {
			return mSnippet;
		}
		public String getTitle() {
			return mTitle;
		}
		
	}
	
}
