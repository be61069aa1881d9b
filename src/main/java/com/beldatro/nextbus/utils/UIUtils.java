/*
 * Static Android UI helpers: full-width character normalising and text trimming, dp, sp and pixel
 * conversion, distance labels built on Utils.converFoatToString, numbered station markers drawn
 * onto a copy of a base bitmap, and shortcuts for dialogs, toasts, the soft keyboard, compound
 * drawables and the network check. No state is kept between calls; each method works on its
 * arguments, the system services reached through them and, for the marker methods, the DeviceInfo
 * of NextBusApplication. Under Android's rules the view, dialog and toast calls need the main
 * thread, while the delayed keyboard request runs on a Timer thread.
 */
package com.beldatro.nextbus.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldatro.nextbus.config.NextBusApplication;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIUtils {
	/**
	 * 将全角的符号转换成半角符号
	 * 
	 * @param input
	 * @return
	 */
	public static String ToDBC(String input) {
		// Maps the full-width ideographic space U+3000 to an ASCII space and shifts full-width
		// forms U+FF01 to U+FF5E down by 0xFEE0 onto ASCII 33 to 126, e.g. full-width 'Ａ' (65313)
		// becomes 'A' (65); every other char, Chinese text included, passes through unchanged. A
		// null input throws.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * 关闭自定义的加载框（避免因窗口退出造成错误）
	 * 
	 * @param dialog
	 */
	public static void dismissCustomDialog(final CustomProgress dialog) {
		// A null or already hidden dialog is a no-op, and any exception is swallowed, so the
		// caller gets no signal either way.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param activity
	 */
	public static void dismissInputmethod(Activity activity) {
		// Does nothing unless a view holds focus and is attached to a window, because the hide
		// request needs that window's token; HIDE_NOT_ALWAYS leaves a keyboard shown with
		// SHOW_FORCED on screen.
		if (activity.getCurrentFocus() != null
				&& activity.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 关闭加载框
	 * 
	 * @param dialog
	 */
	public static void dismissProgressDialog(final ProgressDialog dialog) {
		// Same swallow-all handling as dismissCustomDialog, for a plain ProgressDialog.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Scales dp by the display density and adds 0.5 before truncating, so positive results round
	 * to nearest: density 1.5 and 15 dp gives 22.5 + 0.5 = 23 px.
	 */
	public static int dpi2px(Context c, int num) {
		return (int) (c.getResources().getDisplayMetrics().density * num + 0.5F);
	}

	/**
	 * Simulates wrapping one char at a time with the view's paint against its measured width, and
	 * on the maxLines-th wrap cuts the text two chars before the char that did not fit and appends
	 * "..."; text that never wraps that often comes back unchanged. The cut needs j of at least 2,
	 * or substring throws.
	 */
	public static String ellipsize(String text, int maxLines,
			TextView textView) {
		char[] chars = text.toCharArray();
		TextPaint paint = textView.getPaint();
		// measure(0, 0) passes UNSPECIFIED specs, so the width read next is the view's natural
		// width for its current content, not a width imposed by its parent.
		textView.measure(0, 0);
		float f = textView.getMeasuredWidth();
		new StringBuilder().append("控件宽度").append(f);

		int i = 0;

		int j = 0;
		float lineWidth = 0.0F;
		while (j < chars.length) {
			float k = paint.measureText(chars, j, 1);
			// A new line starts when the remaining room is narrower than the next char; that char
			// belongs to the new line, so lineWidth restarts at 0 before its width is added.
			if (f - lineWidth < k) {
				i ++;
				if (i == maxLines) {
					text = text.substring(0, j - 2) + "...";
					break;
				}
				lineWidth = 0.0F;
			}
			lineWidth += k;
			j++;
		}
		return text;
	}

	/**
	 * 1000 m or more becomes kilometres with one decimal, less stays metres with one decimal, in
	 * the default locale: 1530 gives "1.5千米", and 999.96 gives "1000.0米" because the check runs
	 * before rounding.
	 */
	public static String getDiscnaceDesc(double dis) {
		if (dis >= 1000) {
			return Utils.converFoatToString((dis / 1000f), 1) + "千米";
		} else {
			return Utils.converFoatToString(dis, 1) + "米";
		}
	}

	
	/**
	 * Like getDiscnaceDesc but metres have no decimals, e.g. 250.6 gives "251米".
	 */
	public static String getDiscnaceDesc2(double dis) {
		if (dis >= 1000) {
			return Utils.converFoatToString((dis / 1000f), 1) + "千米";
		} else {
			return Utils.converFoatToString(dis, 0) + "米";
		}
	}
	
	/**
	 * Gives the same strings as getDiscnaceDesc; dividing by 1000d here or 1000f there yields the
	 * same double.
	 */
	public static String getDistance(double dis) {
		if (dis >= 1000d) {
			return Utils.converFoatToString((dis / 1000d), 1) + "千米";
		} else {
			return Utils.converFoatToString(dis, 1) + "米";
		}
	}

	/**
	 * Copies the base bitmap into a new ARGB_8888 bitmap, enlarged 1.5 times when the
	 * application's DeviceInfo scale exceeds 2, then draws num in white at 14 sp scaled by
	 * DeviceInfo.fontScale; the input bitmap is left as it is.
	 */
	public static Bitmap getStationBitmapWithNum(Context context, Bitmap bp,
			int num) {
		Resources res = context.getResources();
		float scale = 1.0f;
		DeviceInfo deviceInfo = new DeviceInfo(NextBusApplication
				.getApplication());
		if (deviceInfo.scale > 2) {
			scale = 1.5f;
		}
		int bm_width = (int) (bp.getWidth() * scale);
		int bm_heigth = (int) (bp.getHeight() * scale);
		Bitmap bmNew = Bitmap.createBitmap(bm_width, bm_heigth,
				Config.ARGB_8888);
		Canvas cv = new Canvas(bmNew);
		Paint bitPaint = new Paint();
		bitPaint.setDither(true);
		bitPaint.setFilterBitmap(true);
		Rect src = new Rect(0, 0, bp.getWidth(), bp.getHeight());
		Rect dst = new Rect(0, 0, bm_width, bm_heigth);
		cv.drawBitmap(bp, src, dst, bitPaint);

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.DEV_KERN_TEXT_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DisplayUtil.sp2px(14f,
				new DeviceInfo(NextBusApplication.getApplication())
						.fontScale));
		textPaint.setTypeface(Typeface.DEFAULT);
		String text = String.valueOf(num);
		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		FontMetrics fm = textPaint.getFontMetrics();
		// x centres the text's tight bounds and shifts 2 px left; y places the baseline so the
		// font's ascent-plus-descent box is vertically centred, then 1 px up: height 60, ascent
		// -30, descent 8 gives (60 - 38) / 2 + 30 - 1 = 40.
		cv.drawText(text, (bm_width - rect.width()) / 2 - 2, (int) ((bm_heigth
				- (Math.abs(fm.ascent) + Math.abs(fm.descent)))
				/ 2f + Math.abs(fm.ascent)) - 1, textPaint);
		return bmNew;
	}

	/**
	 * Same drawing as getStationBitmapWithNum but at the bitmap's own size, without the 2 px left
	 * shift, wrapped in a BitmapDrawable built with the context's Resources so it takes the
	 * display density.
	 */
	public static Drawable getStationDrawableWithNum(Context context,
			Bitmap bp, int num) {
		Resources res = context.getResources();
		int bm_width = bp.getWidth();
		int bm_heigth = bp.getHeight();
		Bitmap bmNew = Bitmap.createBitmap(bm_width, bm_heigth,
				Config.ARGB_8888);
		Canvas cv = new Canvas(bmNew);
		Paint bitPaint = new Paint();
		bitPaint.setDither(true);
		bitPaint.setFilterBitmap(true);
		Rect src = new Rect(0, 0, bp.getWidth(), bp.getHeight());
		Rect dst = new Rect(0, 0, bm_width, bm_heigth);
		cv.drawBitmap(bp, src, dst, bitPaint);

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.DEV_KERN_TEXT_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(DisplayUtil.sp2px(14f,
				new DeviceInfo(NextBusApplication.getApplication())
						.fontScale));
		textPaint.setTypeface(Typeface.DEFAULT);
		String text = String.valueOf(num);
		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		cv.drawText(text, (bm_width - rect.width()) / 2,
				(int) ((bm_heigth - (Math.abs(fm.ascent) + Math
						.abs(fm.descent))) / 2f + Math.abs(fm.ascent)) - 1,
				textPaint);
		return new BitmapDrawable(res, bmNew);
	}

	/**
	 * API levels above 10 open the main settings screen, older ones the wireless settings screen;
	 * a null activity does nothing.
	 */
	public static void gotoSettings(Activity context) {
		if (context != null) {
			if (Build.VERSION.SDK_INT > 10) {
				context.startActivity(new Intent(Settings.ACTION_SETTINGS));
			} else {
				context.startActivity(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS));
			}
		}
	}

	/**
	 * 判断网络是否连接可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// False for a null context or no active network; otherwise the active network's
		// isAvailable result.
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 延迟弹出输入法
	 * 
	 * @param editText
	 */
	public static void popupSoftWareOfEditText(final EditText editText) {
		// The show request is sent 200 ms later from the Timer's own background thread, not the
		// main thread; each call creates a new Timer.
		Timer delayTimer = new Timer();
		delayTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) editText
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
			}
		}, 200);
	}

	/**
	 * Inverse of dpi2px with the same +0.5 rounding: 45 px at density 3.0 gives 15 dp.
	 */
	public static int px2dip(Context c, float px) {
		return (int) (px / c.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * scaledDensity includes the user's font-size setting, so the result tracks sp rather than dp.
	 */
	public static int px2sp(Context c, float px) {
		return (int) (px / c.getResources().getDisplayMetrics().scaledDensity + 0.5F);
	}

	/**
	 * 设置drawableLeft or Right or Top or Bottom
	 * 
	 * @param context
	 * @param resId
	 *            drawable资源id
	 * @param target
	 *            目标TextView
	 * @param where
	 *            为0时在左边,1时在顶部,2右边,3底部
	 */
	public static void setDrawableLTRD(Context context, int resId,
			TextView target, int where) {
		// setCompoundDrawables draws a drawable only within bounds already set on it, so the
		// bounds are fixed to its minimum size first. Each call sets one side and clears the other
		// three; a where value outside 0 to 3 leaves the view unchanged.
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		switch (where) {
		case 0:
			target.setCompoundDrawables(drawable, null, null, null);
			break;
		case 1:
			target.setCompoundDrawables(null, drawable, null, null);
			break;
		case 2:
			target.setCompoundDrawables(null, null, drawable, null);
			break;
		case 3:
			target.setCompoundDrawables(null, null, null, drawable);
			break;
		default:
			break;
		}
	}

	public static void setEditMaxLength(TextView editText, int maxLength) {
		if (editText != null) {
			// Replaces every filter already on the view with one length limit; a null view is
			// ignored.
			InputFilter[] filters = { new InputFilter.LengthFilter(maxLength) };
			editText.setFilters(filters);
		}

	}

	/**
	 * Applies each style to the text between the first two occurrences of token, then removes both
	 * tokens: "a##b##c" with "##" gives start 3 and end 4, a span over "b", and the text "abc".
	 * The closing token is deleted first because deleting the opening one first would shift end by
	 * the token length.
	 */
	public static CharSequence setSpanBetweenTokens(CharSequence text,
			String token, CharacterStyle... cs) {
		/** 起始位置 **/
		int start = text.toString().indexOf(token) + token.length();
		/** token的长度 **/
		int offset = token.length();
		/** 结束位置 **/
		int end = text.toString().indexOf(token, start);
		if (start > -1 && end > -1) {
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			for (CharacterStyle c : cs)
				ssb.setSpan(c, start, end, 0);
			ssb.delete(end, end + offset);
			ssb.delete(start - offset, start);
			text = ssb;
		}
		return text;
	}

	public static CustomProgress showCustomDialog(Context context,
			String message, final OnCancelListener onCancelListener) {
		return CustomProgress.show(context, message, true, onCancelListener);
	}

	public static Dialog showDialogWithTitle(Activity activity, String title,
			String message, String negativeButton, String positiveButton,
			OnClickListener negativeListener, OnClickListener positiveListener) {
		// Builder.show creates and displays the dialog in one step and returns it for the caller
		// to dismiss.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setPositiveButton(positiveButton, positiveListener);
		builder.setNegativeButton(negativeButton, negativeListener);
		builder.setMessage(message);
		builder.setTitle(title);
		return builder.show();
	}

	/**
	 * 显示输入法
	 * 
	 * @param et
	 */
	public static void showInputmethod(EditText et) {
		// Unlike popupSoftWareOfEditText this asks for the keyboard at once on the calling thread;
		// a null field is ignored.
		if (et == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) et.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et, 0);
	}

	public static ProgressDialog showProgressDialog(Context context,
			int textResId, int textMessageId,
			final OnCancelListener onCancelListener) {
		// Resolves both string resource ids and delegates to the String overload; an unknown id
		// throws Resources.NotFoundException.
		return showProgressDialog(
				context,
				context.getResources().getString(textResId),
				context.getResources().getString(textMessageId),
				onCancelListener);
	}

	/**
	 * Both showShortToast overloads show the toast centred via showShortToastInCenter.
	 */
	public static void showShortToast(Context context, int textResId) {
		showShortToastInCenter(context, textResId);
	}

	public static void showShortToast(Context context, String text) {
		showShortToastInCenter(context, text);
	}

	public static void showShortToastInCenter(Context context, int textResId) {
		// Gravity centres the toast both ways with zero offsets instead of the default bottom
		// position.
		Toast tos = Toast.makeText(context, textResId, Toast.LENGTH_SHORT);
		tos.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		tos.show();
	}

	public static void showShortToastInCenter(Context context, String text) {
		Toast tos = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		tos.setText(text);
		tos.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
				0);
		tos.show();
	}

	public static ProgressDialog showProgressDialog(Context context,
			final String textTitle, final String textMessage,
			final OnCancelListener onCancelListener) {

		// The two true flags make the dialog indeterminate and cancelable, so the back key can
		// cancel it, which calls onCancelListener.
		return ProgressDialog.show(context, textTitle, textMessage, true, true,
				onCancelListener);
	}

	/**
	 * sp to px with scaledDensity and +0.5 rounding: scaledDensity 2.0 and 14 sp give 28 px.
	 */
	public static int sp2px(Context c, int num) {
		return (int) (c.getResources().getDisplayMetrics().scaledDensity
				* num + 0.5F);
	}

	/**
	 * 用于过滤字符串中的"【","】"等特殊字符
	 * 
	 * @param str
	 * @return
	 */
	public static String stringFilter(String str) {
		// Full-width brackets, exclamation mark and colon become ASCII ones, then 『 and 』 are
		// removed and outer whitespace trimmed: "【公告】：『到站』 " gives "[公告]:到站". None of these chars
		// is a regex metacharacter, so replaceAll matches each literally.
		str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!")
				.replaceAll("：", ":");// 替换中文标号

		String regEx = "[『』]"; // 清除掉特殊字符
		Pattern p = Pattern.compile(regEx);

		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
}
