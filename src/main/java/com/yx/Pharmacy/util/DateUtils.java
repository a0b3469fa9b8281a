/*
 * Formats server second timestamps and builds flash-sale countdown text by comparing them with the
 * current clock.
 */
package com.yx.Pharmacy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务端的时间都是秒级时间戳
 */
public class DateUtils {

    /**
     * 秒级时间戳按 pattern 格式化
     */
    public static String convertToString(long time, String pattern) {
        // Multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * 抢购倒计时（开始、结束都是秒级时间戳）：未开始 "距开始 …"，进行中 "距结束 …"，已过 "活动结束"
     */
    public static String Countdown(String starttime, String endtime) {
        long now = System.currentTimeMillis() / 1000L;
        // Both strings must be decimal numbers, otherwise parseLong throws NumberFormatException.
        long start = Long.parseLong(starttime);
        long end = Long.parseLong(endtime);
        if (now < start) {
            return "距开始 " + formatSeconds(start - now);
        } else if (now < end) {
            return "距结束 " + formatSeconds(end - now);
        }
        return "活动结束";
    }

    private static String formatSeconds(long seconds) {
        long day = seconds / 86400;
        // Example: 90061 seconds gives day 1 and remainder 01:01:01, so "1天 01:01:01"; under one
        // day only the clock part is returned.
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return day > 0 ? day + "天 " + hms : hms;
    }
}
