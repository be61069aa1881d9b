package app.traffic.util;

import android.text.TextUtils;

/**
 * String 检查判断
 *
 */
public class StringCheckUtils {
	/**
	 * 检查两个参数是否为空，检查结果不做处理
	 * @param first
	 * @param second
	 */
	public static void checkParams(String first, String second){
		// Returns nothing and changes no state. second is only examined when first is non-empty.
		if (!TextUtils.isEmpty(first)) {
			TextUtils.isEmpty(second);
		}
	}
}
