/*
 * Formats a count of seconds as a clock string: under a minute gives 00:SS, under an hour gives
 * MM:SS, and anything longer gives H:MM:SS with the hour unpadded.
 */
package com.lorvedor.module.livestudio.util

class TimeFormatter {

    companion object {
        @JvmStatic
        fun formatDuration(seconds: Int): String {
            // Negative input is clamped to 00:00.
            if (seconds < 0) {
                return "00:00"
            }
            if (seconds < 60) {
                // For example, 7 gives 00:07 and 42 gives 00:42.
                return if (seconds < 10) "00:0$seconds" else "00:$seconds"
            } else if (seconds < 60 * 60) {
                // For example, 754 is 12 minutes and 34 seconds, so 12:34; 65 gives 01:05.
                val minutes = seconds / 60
                val leftSeconds = seconds % 60
                val builder = StringBuilder()
                if (minutes < 10) {
                    builder.append("0")
                    builder.append(minutes)
                } else {
                    builder.append(minutes)
                }
                builder.append(":")
                if (leftSeconds < 10) {
                    builder.append("0")
                    builder.append(leftSeconds)
                } else {
                    builder.append(leftSeconds)
                }
                return builder.toString()
            } else {
                // For example, 3725 is 1 hour with 125 left over, which is 2 minutes 5 seconds,
                // giving 1:02:05; hours are never padded or capped.
                val hours = seconds / 3600
                val leftMinutes = seconds % 3600
                val minutes = leftMinutes / 60
                val leftSeconds = leftMinutes % 60
                val builder = StringBuilder()
                builder.append(hours)
                builder.append(":")
                if (minutes < 10) {
                    builder.append("0")
                    builder.append(minutes)
                } else {
                    builder.append(minutes)
                }
                builder.append(":")
                if (leftSeconds < 10) {
                    builder.append("0")
                    builder.append(leftSeconds)
                } else {
                    builder.append(leftSeconds)
                }
                return builder.toString()
            }
        }
    }
}
