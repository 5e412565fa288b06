/*
 * Turns raw numbers into user-facing text taken from Android string resources: epoch-second
 * timestamps become "today" or "yesterday" labels, numeric status codes become error messages with
 * a fallback the caller supplies, and second counts become duration strings. Every helper is a
 * static companion function, so Java callers can use it too. The helpers share no state, and each
 * one uses its Context only to read strings.
 */
package com.selrivio.tracking.m.utils

import android.content.Context
import com.selrivio.tracking.m.R
import java.util.Calendar

class Utils {
    companion object {

        @JvmStatic
        fun dateName(context: Context, time: Long): String? {
            // Both this value and time are in epoch seconds, and 172800 is 48 hours in seconds.
            val today = System.currentTimeMillis() / 1000

            // only timestamps from the last two days get a name
            if (time < today - 172800 || time > today) {
                return null
            }

            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val cal = Calendar.getInstance()
            cal.timeInMillis = time * 1000
            // If the two days fall in different years, the difference goes negative, so the length
            // of the timestamp's year is added back. For example, now on Jan 1 (day 1) and time on
            // Dec 31 of a non-leap year (day 365) gives -364 + 365 = 1, which is yesterday.
            var diff = currentDay - cal.get(Calendar.DAY_OF_YEAR)
            if (diff < 0) diff += cal.getActualMaximum(Calendar.DAY_OF_YEAR)

            // A 48-hour window can still reach back two calendar days. For example, at 00:30 a
            // time 47 hours ago gives a diff of 2, which falls to null.
            return when (diff) {
                0 ->
                    context.getString(R.string.list_date_today)
                1 ->
                    context.getString(R.string.list_date_yesterday)
                else ->
                    null
            }
        }

        @JvmStatic
        fun errorMessage(context: Context, status: Int, defMsg: String?): String? {
            // -1 marks a status with no mapping. Statuses 3 and 806 share one message.
            var stringId = -1

            when (status) {
                1 -> stringId = R.string.network_error_unknown
                2 -> stringId = R.string.network_error_input_format
                3 -> stringId = R.string.network_error_login_pass_dns
                4 -> stringId = R.string.network_error_session_invalid
                5 -> stringId = R.string.network_error_not_created
                36 -> stringId = R.string.network_error_user_blocked
                42 -> stringId = R.string.network_error_notification_exist
                700 -> stringId = R.string.report_error_empty
                800 -> stringId = R.string.network_error_internet_connection
                801 -> stringId = R.string.network_error_connection_timeout
                805 -> stringId = R.string.network_error_server
                806 -> stringId = R.string.network_error_login_pass_dns
            }

            // For an unmapped status the caller's defMsg is returned, and it may be null.
            return if (stringId != -1) {
                context.getString(stringId)
            } else {
                defMsg
            }
        }

        @JvmStatic
        fun timeDiffFormat(context: Context, diff: Long): String {

            // diff is in seconds and is split into days, hours, minutes and seconds by integer
            // division. Once a larger unit is nonzero, every smaller unit is printed, even when it
            // is zero. So 90061 gives 1 day, 1 hour, 1 minute and 1 second, and 3600 gives hours
            // 1, minutes 0, seconds 0. A zero or negative diff leaves every unit at 0 or below, so
            // the result is "".
            var rest = diff
            var remaining = 0L

            var result = StringBuilder()

            val days = rest / 86400
            remaining = rest - (86400 * days)
            rest = remaining
            if (days > 0) {
                result.append(String.format(" %d%s", days, context.getString(R.string.days)))
            }

            val hours = rest / 3600
            remaining = rest - (3600 * hours)
            rest = remaining
            if (days > 0 || hours > 0) {
                result.append(String.format(" %d%s", hours, context.getString(R.string.hours)))
            }

            val minutes = rest / 60
            remaining = rest - (60 * minutes)
            rest = remaining
            if (days > 0 || hours > 0 || minutes > 0) {
                result.append(String.format(" %d%s", minutes, context.getString(R.string.minutes)))
            }

            val seconds = rest
            if (days > 0 || hours > 0 || minutes > 0 || seconds > 0) {
                result.append(String.format(" %d%s", seconds, context.getString(R.string.seconds)))
            }

            // Each piece begins with a space, so dropping the first character removes only the
            // leading one.
            return if (result.isNotEmpty()) result.substring(1) else ""
        }

        @JvmStatic
        fun timeDiffShortFormat(context: Context, diff: Long): String {
            var rest = diff
            var remaining = 0L

            var result = StringBuilder()

            val days = rest / 86400
            remaining = rest - (86400 * days)
            rest = remaining
            if (days > 0) {
                result.append(String.format(" %d%s", days, context.getString(R.string.days)))
            } else {
                val hours = rest / 3600
                remaining = rest - (3600 * hours)
                rest = remaining
                if (days > 0 || hours > 0) {
                    result.append(String.format(" %d%s", hours, context.getString(R.string.hours)))
                } else {
                    val minutes = rest / 60
                    remaining = rest - (60 * minutes)
                    rest = remaining
                    if (days > 0 || hours > 0 || minutes > 0) {
                        result.append(String.format(" %d%s", minutes, context.getString(R.string.minutes)))
                    } else {
                        val seconds = rest
                        if (days > 0 || hours > 0 || minutes > 0 || seconds > 0) {
                            result.append(String.format(" %d%s", seconds, context.getString(R.string.seconds)))
                        }
                    }
                }
            }

            return if (result.isNotEmpty()) result.substring(1) else ""
        }
    }
}
