/*
 * Converts between timestamps, strings and Date values with SimpleDateFormat, building a new
 * formatter on every call. The methods fail differently: formatDate and formatDateMillisecond give
 * null on empty or non-numeric input, the getCurrent methods, getSomeDay, strToDate and strToTime
 * give an empty string, getTimeMillis gives 0, and strToDateFormat throws ParseException. The
 * device zone applies throughout; the China locale is used except in the three str methods.
 */
package com.ralralia.parking.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Keeps today's date and current milliseconds, replacing only hour, minute and second in the
     * device zone; the deprecated setters roll over, so hour 25 lands on the next day.
     */
    public static Date createDateWithHM(int hour, int mins) {
        Date date = new Date();
        date.setHours(hour);
        date.setMinutes(mins);
        date.setSeconds(0);
        return date;
    }
    /***
     * 格式化秒级时间戳
     */

    public static String formatDate(String datetime, String formater) {
        SimpleDateFormat df = new SimpleDateFormat(formater, Locale.CHINA);
        String date = null;
        long time = 0l;
        // Null or empty input skips parsing and returns null, not an empty string.
        if (!TextUtils.isEmpty(datetime)) {
            try {
                // Seconds to millis, e.g. "1700000000" becomes 1700000000000. A non-numeric string
                // returns null.
                time = Long.parseLong(datetime) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("格式化时间出错");
                return null;
            }
            date = df.format(new Date(time));
        }
        return date;
    }

    /***
     * 格式化毫秒级时间戳
     */

    public static String formatDateMillisecond(String datetime, String formater) {
        SimpleDateFormat df = new SimpleDateFormat(formater, Locale.CHINA);
        String date = null;
        long time = 0l;
        if (!TextUtils.isEmpty(datetime)) {
            try {
                // The input is already in millis. Non-numeric input returns null, as in
                // formatDate.
                time = Long.parseLong(datetime);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("格式化时间出错");
                return null;
            }
            date = df.format(new Date(time));
        }
        return date;
    }

    public static String getCurrentDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        String date = "";
        try {
            date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurrentDay(String formater) {
        String date = "";
        try {
            // The formatter is built inside the try, so an invalid pattern is printed and gives an
            // empty string instead of throwing.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formater, Locale.CHINA);
            date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurrentDayTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        String date = "";
        try {
            date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getCurrentTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String date = "";
        try {
            date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Midnight at the start of today in the device zone, but milliseconds are not cleared, so two
     * calls can return different values.
     */
    public static Date getDateStartTime() {
        Date date = new Date();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        return date;
    }

    /***
     * 得到 某个时间的格式化数据
     */
    public static String getSomeDay(long time, String formater) {
        // Built outside the try, so an invalid pattern throws IllegalArgumentException to the
        // caller; time is in milliseconds, unlike formatDate.
        SimpleDateFormat df = new SimpleDateFormat(formater, Locale.CHINA);
        String registerDate = "";
        try {
            registerDate = df.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return registerDate;
    }

    public static long getTimeMillis(String time) {
        long millis = 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Any failure, null or unparseable text included, is swallowed and leaves 0, which
            // callers cannot tell apart from the epoch itself.
            millis = format.parse(time).getTime();
        } catch (Exception e) {
        }
        return millis;
    }

    public static long getTimeMillis(String time, String formater) {
        long millis = 0L;
        try {
            SimpleDateFormat format = new SimpleDateFormat(formater, Locale.CHINA);
            millis = format.parse(time).getTime();
        } catch (Exception e) {
        }
        return millis;
    }

    public static String strToDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String timeStr = "";
        // Lenient by default, so out-of-range parts roll over, with month 13 becoming January of
        // the next year; text after the date, such as a time, is ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing with a ParsePosition returns null instead of throwing, which the check below
        // turns into an empty string.
        Date date = dateFormat.parse(str, new ParsePosition(0));
        if (date == null) {
            return "";
        }
        timeStr = dateFormat.format(date);
        return timeStr;
    }

    public static String strToDateFormat(String str) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setLenient(false);// 设置是否宽松解释,默认为true
        // With leniency off, out-of-range fields throw ParseException and the full date-time
        // pattern must match from the start; only the time part is returned.
        Date d = format.parse(str);

        SimpleDateFormat f2 = new SimpleDateFormat("HH:mm:ss");
        return f2.format(d);
    }

    public static String strToTime(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String timeStr = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        // Only the leading HH:mm:ss is read; input that does not start with the time gives "".
        Date date = dateFormat.parse(str, new ParsePosition(0));
        if (date == null) {
            return "";
        }
        timeStr = dateFormat.format(date);
        return timeStr;
    }
}
