/*
 * Static helpers that format epoch values and the current clock as text, build today's Date at a
 * set time, and parse formatted text back to epoch milliseconds. Each call makes its own
 * SimpleDateFormat, so calls share no state, and all work uses the device's default time zone.
 * Failures are mostly swallowed: formatters fall back to epoch zero or an empty string, and
 * parsers return 0.
 */
package com.beldatro.citybike.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * Keeps today's date and sets the local hour and minute with the deprecated Date setters.
	 * Seconds become 0, but the current milliseconds stay. Out-of-range values roll over, e.g.
	 * hour 25 gives 1 o'clock the next day.
	 */
	public static Date createDateWithHM(int hour, int minute) {
		Date date = new Date();
		date.setHours(hour);
		date.setMinutes(minute);
		date.setSeconds(0);
		return date;
	}

	/**
	 * Expects epoch seconds as decimal text, e.g. "1500000000" becomes 1,500,000,000,000 ms. Null
	 * or empty input returns null. Text that does not parse leaves longTime at 0, so the epoch
	 * start is formatted instead.
	 */
	public static String formatDate(String time, String pattern) {
		SimpleDateFormat sb = new SimpleDateFormat(pattern);// 格式化
		long longTime = 0;
		try {
			if (time == null || "".equals(time)) {
				return null;
			}
			longTime = Long.parseLong(time) * 1000;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("格式化时间出错");
		}
		String result = sb.format(new Date(longTime));
		return result;
	}

	/**
	 * Same contract as formatDate, but the text is already in milliseconds, so it is not scaled by
	 * 1000.
	 */
	public static String formatDateMillisecond(String time, String pattern) {
		SimpleDateFormat sb = new SimpleDateFormat(pattern);// 格式化
		long longTime = 0;
		try {
			if (time == null || "".equals(time)) {
				return null;
			}
			longTime = Long.parseLong(time);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("格式化时间出错");
		}
		String result = sb.format(new Date(longTime));
		return result;
	}

	/**
	 * An invalid pattern is caught here, and the empty string is returned.
	 */
	public static String getCurrentDay(String pattern) {
		String currentDay = "";
		Date date;
		try {
			SimpleDateFormat sb = new SimpleDateFormat(pattern);// 格式化
			long junge = System.currentTimeMillis();
			date = new Date(junge);
			currentDay = sb.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentDay;
	}

	public static String getCurrentDayTime() {
		String currentDay = "";
		Date date;
		try {
			SimpleDateFormat sb = new SimpleDateFormat("HH:mm:ss");// 格式化
			long junge = System.currentTimeMillis();
			date = new Date(junge);
			currentDay = sb.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentDay;
	}

	public static String getCurrentTime() {
		String currentDay = "";
		Date date;
		try {
			SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 格式化
			long junge = System.currentTimeMillis();
			date = new Date(junge);
			currentDay = sb.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentDay;
	}

	/**
	 * Midnight of today in local time. Milliseconds from the current clock remain, because only
	 * hours, minutes and seconds are reset.
	 */
	public static Date getDateStartTime() {
		Date date = new Date();
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
		return date;
	}

	public static String getSomeDay(long milSecond, String pattern) {
		SimpleDateFormat sb = new SimpleDateFormat(pattern);
		String result = "";
		try {
			result = sb.format(new Date(milSecond));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Null input, malformed text or any other failure yields 0, which callers cannot tell apart
	 * from the epoch start.
	 */
	public static long getTimeMillis(String time) {
		long result = 0;
		String pattern = "yyyy-MM-dd HH:mm:ss";
		Date date;
		try {
			date = new SimpleDateFormat(pattern).parse(time);
			result = date.getTime();
		} catch (Exception e) {
		}
		return result;
	}

	public static long getTimeMillis(String time, String pattern) {
		long result = 0;
		Date date;
		try {
			date = new SimpleDateFormat(pattern).parse(time);
			result = date.getTime();
		} catch (Exception e) {
		}
		return result;
	}

}
