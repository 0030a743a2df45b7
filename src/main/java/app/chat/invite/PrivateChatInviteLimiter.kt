/*
 * Limits how often the reverse private-chat invite can be shown: at most two rejections are
 * recorded per calendar day, under keys built from today's date. recordRejection stores the time
 * of today's first and then second rejection. canShowInviteDialog reads the same keys to decide
 * whether the dialog may appear again. Both methods clear the whole preferences file when today's
 * first key is missing, so records from earlier days never carry over.
 */
package app.chat.invite

import android.content.Context
import android.content.SharedPreferences
import com.brivatix.common.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 反向密聊邀请，同一时间内只能邀请N次
 */
object PrivateChatInviteLimiter {

    private val TAG = PrivateChatInviteLimiter::class.java.simpleName


    /**
     * Builds today's key for the first rejection as the yyyyMMdd date in the default locale
     * followed by "_1", so a new day yields a new key automatically.
     */
    private fun firstRejectKey(): String {
        val curDate = Date(System.currentTimeMillis())
        val timeStempStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(curDate)
        return String.format("%s_1", timeStempStr)
    }

    private fun secondRejectKey(): String {
        val curDate = Date(System.currentTimeMillis())
        val timeStempStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(curDate)
        return String.format("%s_2", timeStempStr)
    }

    /**
     * Both keys live in this one preferences file, which clearRecords wipes entirely.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("private_chat_call_come_in_flag_helper",
                Context.MODE_PRIVATE)
    }

    fun clearRecords(context: Context) {
        getPrefs(context).edit().clear().apply()
    }

    /**
     * Returns true when nothing was rejected today (wiping old days' keys), or when only one
     * rejection exists and at least 300000 ms (five minutes) have passed since it; e.g. 240000 ms
     * elapsed gives false, 360000 ms gives true.
     */
    fun canShowInviteDialog(context: Context): Boolean {
        val oneKey = firstRejectKey()
        val timeFirst = getPrefs(context).getLong(oneKey, -1)
        if (-1L == timeFirst) {
            clearRecords(context)
            LogUtils.info(TAG, "今天还拒绝接听过, 可以弹出反向密聊邀请")
            return true
        } else {
            val twoKey = secondRejectKey()
            val timeSecond = getPrefs(context).getLong(twoKey, -1)
            // A stored second rejection blocks the dialog until the date key changes at the next
            // day.
            if (-1L != timeSecond) {
                LogUtils.info(TAG, "第二次已经拒绝过了，今天不能再弹出密聊邀请了")
                return false
            } else {
                // 5 分钟
                if (300000L > System.currentTimeMillis() - timeFirst) {
                    LogUtils.info(TAG, "当前距离第一次拒绝接听的时间还没有达到 DELAY_TIME")
                    return false
                } else {
                    LogUtils.info(TAG, "key1 = $oneKey  key2 = $twoKey")
                    LogUtils.info(TAG, "time1 = $timeFirst  time2 = $timeSecond")
                    LogUtils.info(TAG, "时间超过了 DELAY_TIME，可以在此弹出密聊邀请。")
                    return true
                }
            }
        }
    }

    /**
     * Returns true when a rejection was stored and false once both of today's slots are already
     * filled, so a third rejection on the same day is not recorded.
     */
    fun recordRejection(context: Context): Boolean {
        val key1 = firstRejectKey()
        val time1 = getPrefs(context).getLong(key1, -1)
        if (-1L == time1) {
            // 第一次拒绝密聊邀请.
            clearRecords(context)
            getPrefs(context).edit().putLong(key1, System.currentTimeMillis()).apply()
            LogUtils.info(TAG, "记录今天第一次拒绝密聊邀请的时间")
            return true
        } else {
            // 不是第一次拒绝
            val key2 = secondRejectKey()
            val time2 = getPrefs(context).getLong(key2, -1)
            if (-1L == time2) {
                // 是第二次拒绝
                getPrefs(context).edit().putLong(key2, System.currentTimeMillis()).apply()
                LogUtils.info(TAG, "记录今天第二次拒绝密聊邀请的时间")
                return true
            } else {
                LogUtils.info(TAG, "今天已经记录了2次拒绝，不能多次")

                return false
            }
        }
    }


}
