/*
 * Formats either a seconds-based Unix timestamp string or the current time, using a caller-given
 * SimpleDateFormat pattern in the CHINA locale; each call creates its own formatter.
 */
package app.traffic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用的时间函数类
 */
public class DateUtils2 {


    /**
     * 格式化时间戳
     *
     * @param timestamp:如”1438762086”,不带毫秒
     * @param formatStr：如”yyyy-MM-dd HH:mm:ss”
     * @return 如"2018-02-11 16:31:12"
     */
    public static String formatTimestamp(String timestamp, String formatStr) {

        //声明SimpleDateFormat对象
        //格式：必须是formatStr的格式
        //中国地区：Locale.CHINA
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.CHINA);

        //判空，防空指针
        if (null == timestamp || "".equals(timestamp)) {
            // Null and empty input return null, not an empty string.
            return null;
        }

        // A timestamp that fails to parse leaves mills at 0, so the result is the epoch instant in
        // the default time zone rather than an error. "1438762086" becomes 1438762086000 ms.
        long mills = 0;
        try {

            //时间戳需要转成long，默认为String类型，如”1438762086”,不带毫秒
            mills = Long.parseLong(timestamp) * 1000;

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("格式化时间出错");
        }

        //返回形如"2018-02-11 16:31:12"的时间
        return sdf.format(new Date(mills));
    }

    /**
     * 格式化当前时间戳
     *
     * @param formatStr：如”yyyy-MM-dd HH:mm:ss”
     * @return 如"2018-02-11 16:31:12"
     */
    public static String formatCurrentTime(String formatStr) {

        //声明SimpleDateFormat对象
        //格式：必须是formatStr的格式
        //中国地区：Locale.CHINA
        //尽量try-catch
        String curDateStr = "";
        try {

            // An invalid pattern throws IllegalArgumentException here, which is caught, so the
            // method returns an empty string.
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.CHINA);
            Date curDateTime = new Date(System.currentTimeMillis());
            curDateStr = formatter.format(curDateTime);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return curDateStr;
    }
}
