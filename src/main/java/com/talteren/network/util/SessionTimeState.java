/*
 * Static storage for a start time, an end time and a count, with plain getters and setters. All
 * fields are static, so INSTANCE carries no state of its own and every caller shares the same
 * values.
 */
package com.talteren.network.util;

@kotlin.Deprecated(message = "待移出")
public final class SessionTimeState {
    /**
     * Each starts at 0 until its setter runs, and no unit or range is checked.
     */
    private static long endTime;
    private static long startTime;
    private static int count;

    public static final SessionTimeState INSTANCE = new SessionTimeState();

    private SessionTimeState() {
    }

    public static long getEndTime() {
        return endTime;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static int getCount() {
        return count;
    }

    public static void setEndTime(long time) {
        endTime = time;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static void setCount(int count) {
        SessionTimeState.count = count;
    }
}
