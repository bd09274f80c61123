/*
 * Date and duration helpers. They compare timestamps by calendar day in the device time zone,
 * count days, and format milliseconds as minutes and seconds. They also remember today's date and
 * month in SharedPreferencesConfig. saveCurrentDate writes "current_day" and "current_month", and
 * the no-argument isSameDay and isSameMonth compare the present date against those stored values.
 */
package com.jx.jzmetronomeapp.common.utils;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static boolean isSameDay(long timestamp1, long timestamp2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timestamp2);
        
        // Year and day-of-year together identify one calendar day. Comparing day-of-year alone
        // would match the same date in different years.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean isOverThreeDays(Date lastDate, long days) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastDate.getTime();
        // days is a long, so the product is computed as a long. 3 days gives 259,200,000 ms, and
        // exactly that much elapsed time already counts as over.
        return diff >= (days * 24 * 60 * 60 * 1000); // 转换为毫秒
    }

    public static boolean isSameDayApi26(long timestamp1, long timestamp2) {
            // Gives the same answer as isSameDay(long, long), but uses java.time, which on Android
            // needs API level 26 or higher.
            LocalDate date1 = Instant.ofEpochMilli(timestamp1)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();
            LocalDate date2 = Instant.ofEpochMilli(timestamp2)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();
            return date1.isEqual(date2);
    }

    /**
     * 计算两个时间戳之间的天数差
     */
    public static long daysBetween(long timestamp1, long timestamp2) {
        // These are whole days since the epoch in UTC, so the result counts UTC midnights crossed,
        // not local ones. Two timestamps 23 hours apart can give 0 or 1.
        long days1 = timestamp1 / (24 * 60 * 60 * 1000);
        long days2 = timestamp2 / (24 * 60 * 60 * 1000);
        return days2 - days1;
    }

    /**
     * 计算某个时间戳距离今天多少天
     */
    public static int daysSince(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Setting both dates to local midnight makes the difference whole days. A timestamp from
        // yesterday at 23:59 gives 1, any time today gives 0, and future timestamps give negative
        // values.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        long diff = today.getTimeInMillis() - cal.getTimeInMillis();
        int days = (int) (diff / (24 * 60 * 60 * 1000));
        return days;
    }

    
    /**
     * 将毫秒转换为 MM:SS 格式
     */
    public static String formatTimeMMSS(long millis) {
        // Negative input becomes "00:00". Minutes are not capped at 59, so 3,725,000 ms gives
        // "62:05".
        if (millis < 0) {
            millis = 0;
        }
        
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 将毫秒转换为 MM:SS 格式，支持更长的时间显示
     * 格式：00:00 到 999:59
     */
    public static String formatTimeFlexible(long millis) {
        if (millis < 0) {
            millis = 0;
        }
        
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        
        // 当分钟数小于100时，使用00-99格式
        // 当分钟数大于等于100时，使用三位数格式
        if (minutes < 100) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%03d:%02d", minutes, seconds);
        }
    }

    /**
     * 将毫秒转换为 MM:SS 格式
     */
    public static String formatMillisToTime(long millis) {
        // Same as formatTimeMMSS, except that negative input is not clamped to zero.
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static int getTodayDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);  // 返回当天是几号
    }

    public static boolean isCurrentMonthAndYear(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so month must be passed as 1 to 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;  // 月份从0开始，需要+1

        return (currentYear == year && currentMonth == month);
    }

    /**
     * 判断时间戳是否是今天
     * @param timestamp 时间戳
     * @return true 表示是今天，false 表示不是今天
     */
    public static boolean isSameDay(long timestamp) {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(timestamp);
        
        Calendar today = Calendar.getInstance();
        
        return targetCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
               targetCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    // 保存当前日期（年月日）
    public static void saveCurrentDate() {
        // 获取当前日期并格式化为字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat monthSdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Date currentDate = new Date();
        String dateStr = sdf.format(currentDate);
        String monthStr = monthSdf.format(currentDate);
        
        SharedPreferencesConfig.getInstance().putStringValue("current_day", dateStr);
        SharedPreferencesConfig.getInstance().putStringValue("current_month", monthStr);

    }

    // 比较当前日期和保存的日期是否相同
    public static boolean isSameDay() {

        // 获取保存的日期
        String savedDate = SharedPreferencesConfig.getInstance().getStringValue("current_day");
        
        // 获取当前日期并格式化为字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        
        // 比较日期
        return currentDate.equals(savedDate);
    }


    // 比较当前月份和保存的月份是否相同
    public static boolean isSameMonth() {

        // 获取保存的月份
        String savedDate = SharedPreferencesConfig.getInstance().getStringValue("current_month");
        
        // 获取当前月份并格式化为字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        
        // 比较月份
        return currentDate.equals(savedDate);
    }
}
