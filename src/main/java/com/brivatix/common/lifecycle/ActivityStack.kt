/*
 * Keeps a process-wide stack of activities, fed by lifecycle callbacks that initActivityListener
 * registers. A start pushes the activity, and a stop or destroy removes it. The visibility flag is
 * set true when the stack grows from empty to one entry and false when it empties again. The
 * finish helpers, restartApp and the currentActivity/topActivity getters all read or change that
 * same stack. Most mutating methods and the currentActivity getter synchronize on the single
 * instance.
 */
package com.brivatix.common.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.brivatix.common.util.LogUtils

import java.util.Stack

/**
 * activity生命周期
 */
class ActivityStack private constructor() {

    companion object {
        val tag = ActivityStack::class.java.simpleName

        /**
         * SYNCHRONIZED lazy init builds exactly one ActivityStack even with concurrent first
         * access; INSTANCE and getInstance both return it.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStack()
        }

        @JvmStatic
        val INSTANCE by instanceHolder

        @JvmStatic
        fun getInstance(): ActivityStack = INSTANCE

        // 是否可见，如果有一个activity为可见，appVisible为true
        private var isAppVisible = true
    }

    /**
     * Newest started activity is on top; the same activity can appear more than once if it is
     * started again before being removed.
     */
    private val activityStack = Stack<Activity>()

    @Synchronized
    fun pushActivity(activity: Activity) {
        // 压入栈
        activityStack.push(activity)
        // A size of 1 right after the push means the stack was empty, as when the first activity
        // starts or the app returns from the background.
        if (activityStack.size == 1) {
            // 后台回到前台
            markVisible(activity.javaClass.simpleName)
        }
    }

    @Synchronized
    private fun markVisible(activity: String) {
        isAppVisible = true
    }

    fun restartApp(context: Context) {
        try {
            // Tracked activities are finished before the package restart and process exit; any
            // exception from these steps is printed and swallowed, so the process keeps running.
            finishAll()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.restartPackage(context.packageName)
            System.exit(0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 关闭指定Activity
     */
    fun finishActivity(activity: Activity?) {
        // A null argument does nothing; the entry is removed from the stack before finish is
        // called.
        activity?.let {
            activityStack.remove(activity)
            it.finish()
        }
    }

    /**
     * 关闭指定类的所有Activity
     */
    fun finishActivitiesOf(clz: Class<*>) {
        try {
            // 遍历副本，避免边遍历边移除
            activityStack.toList().forEach {
                // Class match is exact, so subclasses of clz are not finished.
                if (it.javaClass == clz) {
                    finishActivity(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //关闭所有Activity
    @Synchronized
    fun finishAll() {
        "finishAll $activityCount"
        // Each activity is finished, then the stack is cleared directly. Later stop or destroy
        // callbacks find the stack empty and mark the app invisible.
        activityStack.iterator().forEach {
            it.finish()
        }
        activityStack.clear()
    }

    val activityCount: Int
        get() = activityStack.size

    /**
     * 从栈顶往下找第一个未finish的Activity
     */
    val currentActivity: AppCompatActivity?
        @Synchronized
        get() {
            // Walks from the top down and skips finishing or destroyed entries. Example: for [A,
            // B] with B finishing, A is returned if it is an AppCompatActivity.
            for (i in activityStack.size - 1 downTo 0) {
                val cur = activityStack[i]
                if (cur.isFinishing || cur.isDestroyed) {
                    LogUtils.log("am", "current activity already finish ${cur.javaClass.simpleName}")
                    continue
                }
                LogUtils.log("am", "current activity  ${cur.javaClass.simpleName}")
                // Returns null if the topmost live activity is not an
                // AppCompatActivity.
                return cur as? AppCompatActivity
            }
            LogUtils.log("am", "current activity is null")
            return null
        }

    /**
     * 栈顶的activity
     */
    val topActivity: Activity?
        get() = activityStack.lastOrNull()

    /**
     * 注册activity监听
     */
    fun initActivityListener(application: Application) {
        LogUtils.log(tag, "init activity listener")
        // An activity counts as present only between its start and its stop. Destroy removes it
        // again, which does nothing if the stop already did.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                LogUtils.log(tag, "onActivityCreated:${activity.javaClass.simpleName} $activity")
            }

            override fun onActivityDestroyed(activity: Activity) {
                LogUtils.log(tag, "onActivityDestroyed:${activity.javaClass.simpleName} $activity")
                onActivityGone(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                LogUtils.log(tag, "onActivityPaused:${activity.javaClass.simpleName} $activity")
            }

            override fun onActivityResumed(activity: Activity) {
                LogUtils.log(tag, "onActivityResumed:${activity.javaClass.simpleName} $activity")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                LogUtils.log(tag, "onActivitySaveInstanceState:${activity.javaClass.simpleName} $activity")
            }

            override fun onActivityStarted(activity: Activity) {
                LogUtils.log(tag, "onActivityStarted:${activity.javaClass.simpleName} $activity")
                pushActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                LogUtils.log(tag, "onActivityStopped:${activity.javaClass.simpleName}")
                onActivityGone(activity)
            }
        })
    }

    /**
     * 进入后台，标记不可见
     */
    @Synchronized
    fun markInvisible() {
        isAppVisible = false
    }

    @Synchronized
    fun onActivityGone(activity: Activity) {
        // Stack.remove drops only the first matching entry. An activity that is not in the stack
        // leaves it unchanged, but the empty check still runs.
        activityStack.remove(activity)
        if (activityStack.isEmpty()) {
            markInvisible()
        }
    }


}
