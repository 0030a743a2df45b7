package com.qz.video.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvedor.module.livestudio.util.ConstellationUtilsKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the lists show them. A time may come as milliseconds, as seconds
 * (values below 10^11) or as text such as "2024-05-01 20:30:00"; a time that cannot be read is
 * shown as it came, or empty.
 */
public final class DateUtils {

    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };

    private DateUtils() {
    }

    /** The time in milliseconds, or -1 when it cannot be read. */
    static long toMillis(Object time) {
        if (time == null) return -1;
        if (time instanceof Number) {
            long value = ((Number) time).longValue();
            return value < 100_000_000_000L ? value * 1000 : value;
        }
        String text = time.toString().trim();
        if (text.isEmpty()) return -1;
        if (text.matches("\\d+")) {
            return toMillis(Long.parseLong(text));
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time in the given pattern, e.g. "MM/dd HH:mm". */
    public static String formatTime(Object time, String pattern) {
        long millis = toMillis(time);
        if (millis < 0) return time == null ? "" : time.toString();
        return format(millis, pattern);
    }

    public static String formatDate(Object time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * How long ago, for posts and comments: "刚刚" under a minute, then minutes and hours, "昨天"
     * for the day before, then the date ("MM-dd" this year, "yyyy-MM-dd" before).
     */
    public static String formatTime(Context context, long millis) {
        return relative(millis, System.currentTimeMillis());
    }

    static String relative(long millis, long now) {
        if (millis < 0) return "";
        long diff = now - millis;
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        if (isSameDay(millis, now)) return diff / HOUR + "小时前";
        if (isSameDay(millis, now - DAY)) return "昨天";
        return isSameYear(millis, now) ? format(millis, "MM-dd") : format(millis, "yyyy-MM-dd");
    }

    public static String formatPublishTime(Context context, Object publishTime) {
        return relative(toMillis(publishTime), System.currentTimeMillis());
    }

    /** Seconds since an event (a live's end), shown like {@link #formatPublishTime}. */
    public static String formatTimeSpan(Context context, long spanSeconds) {
        long now = System.currentTimeMillis();
        return relative(now - Math.max(0, spanSeconds) * 1000, now);
    }

    /** Chat times: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date. */
    public static String formatChatTime(Context context, Object time) {
        return formatMessageTime(time);
    }

    public static String formatMessageTime(Object time) {
        long millis = toMillis(time);
        if (millis < 0) return "";
        long now = System.currentTimeMillis();
        if (isSameDay(millis, now)) return format(millis, "HH:mm");
        if (isSameDay(millis, now - DAY)) return "昨天 " + format(millis, "HH:mm");
        return isSameYear(millis, now) ? format(millis, "MM-dd HH:mm") : format(millis, "yyyy-MM-dd HH:mm");
    }

    /** A length as "mm:ss", or "H:mm:ss" from an hour up. */
    public static String formatDuration(Context context, long millis) {
        return formatSeconds(millis / 1000);
    }

    public static String formatSeconds(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = s % 3600 / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    public static String formatSeconds(Integer seconds) {
        return formatSeconds(seconds == null ? 0L : seconds.longValue());
    }

    /** Shows the time left until a live starts as "d天h小时m分". */
    public static void showCountdown(Context context, long spanSeconds, TextView view) {
        if (view == null) return;
        long s = Math.abs(spanSeconds);
        long days = s / 86400;
        long hours = s % 86400 / 3600;
        long minutes = s % 3600 / 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) text.append(days).append("天");
        if (days > 0 || hours > 0) text.append(hours).append("小时");
        text.append(minutes).append("分");
        view.setText(text);
    }

    /** Whole days from now until the time, rounded up; 0 once it has passed. */
    public static int getDaysUntil(Object expireTime) {
        long millis = toMillis(expireTime);
        if (millis < 0) return 0;
        long left = millis - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    /** Full years since the birthday ("yyyy-MM-dd"); 0 when it cannot be read. */
    public static int getAge(String birthday) {
        long millis = toMillis(birthday);
        if (millis == -1) return 0;
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(0, age);
    }

    public static String getConstellation(Context context, String birthday) {
        if (TextUtils.isEmpty(birthday)) return "";
        return ConstellationUtilsKt.getConstellationByBirthday(context, birthday);
    }

    public static String getConstellationName(Context context, int month, int day) {
        return ConstellationUtilsKt.getConstellation(context, month, day);
    }

    /** Whether now lies between the two times; a missing bound does not limit. */
    public static boolean isInTimeRange(Object start, Object end) {
        long now = System.currentTimeMillis();
        long from = toMillis(start);
        long to = toMillis(end);
        return (from < 0 || now >= from) && (to < 0 || now <= to);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or a shorter date) in milliseconds; 0 when it cannot be read. */
    public static long stringToMillis(String text) {
        return Math.max(0, toMillis(text));
    }

    /** A location as one line: its parts separated by single spaces. */
    public static String formatText(Context context, String location) {
        if (location == null) return "";
        return location.trim().replaceAll("[\\s,，|]+", " ");
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }
}
