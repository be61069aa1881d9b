/*
 * Formats either a Unix timestamp given in seconds as a string, or the current time, as text using
 * a caller-supplied SimpleDateFormat pattern under Chinese locale conventions.
 */
package app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String formatTimestamp(String timestampSeconds, String pattern) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            long temptime = 0L;
            if (timestampSeconds != null && !timestampSeconds.isEmpty()) {
                try {
                    // Seconds become milliseconds, so "1700" gives 1700000 ms. If parsing fails,
                    // temptime stays 0 and epoch zero is formatted instead of the method failing.
                    temptime = Long.parseLong(timestampSeconds) * 1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("格式化时间出错");
                }
                Date date = new Date(temptime);
                String i = simpleDateFormat.format(date);
                return i;
            } else {
                return null;
            }
    }

    public static String formatCurrentTime(String pattern) {
        SimpleDateFormat simpleDateFormat = null;
        String i = "";
        try {
            // An invalid pattern throws IllegalArgumentException here; it is caught, so the method
            // returns the empty string.
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = new Date(System.currentTimeMillis());
            i = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
