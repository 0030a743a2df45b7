package com.qz.video.app

import android.content.Context
import com.ksyun.media.streamer.util.device.DeviceInfoTools
import com.qz.video.utils.AppKeyInitializer
import com.qz.video.utils.FileConstants
import com.qz.video.utils.thread.BackgroundTaskRunner
import com.tencent.bugly.crashreport.CrashReport

/**
 * Startup order matters: device info is set up synchronously first, file copying runs off the main
 * thread, and crash reporting is initialised last.
 */
object AppInitializer {
    fun init(context: Context) {
        initDeviceInfo(context) // 设备信息
        // Returns at once. The copy work runs on BackgroundTaskRunner, so the data files may not
        // exist yet when init returns.
        initInBackground(context) // 后台线程（异步初始化）
        initCrashReport(context) // 崩溃上报（最后初始化）
    }

    /**
     * The splash calls this once the user has agreed, the permissions are asked and the config is
     * loaded: the bundled data files that are still missing are copied now, off the main thread.
     */
    fun init4(context: Context) {
        initInBackground(context)
    }

    private fun initInBackground(context: Context) {
        BackgroundTaskRunner.getInstance().execute { copyDataFiles(context) }
    }

    /**
     * 复制资源文件到本地
     */
    private fun copyDataFiles(context: Context) {
        // 异步执行
        try {
            // Any failure here is swallowed so that the file copying below still runs.
            AppKeyInitializer().init(context, "YOUR_APP_KEY")
        } catch (e: Exception) {
            // 初始化失败时忽略
        }
        FileConstants.init()
        val xlDegPath =
            context.filesDir.absolutePath + java.io.File.separator + FileConstants.xlDegFileName
        // Copies only when the file is absent, so a file already in filesDir is never overwritten
        // by the bundled one.
        if (!java.io.File(xlDegPath).exists()) {
            FileConstants.copyFile(
                context,
                FileConstants.xlDegFileName, xlDegPath
            )
        }
        val mp4ParserPath = (context.filesDir.absolutePath
                + java.io.File.separator + FileConstants.mp4ParserFileName)
        if (!java.io.File(mp4ParserPath).exists()) {
            FileConstants.copyFile(
                context,
                FileConstants.mp4ParserFileName, mp4ParserPath
            )
        }
    }

    /**
     * Bugly 崩溃上报（最后初始化）
     */
    private fun initCrashReport(context: Context) {
        try {
            // Exceptions are swallowed so that a crash-report setup failure never stops startup.
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
        } catch (e: Exception) {
            // 崩溃上报失败不崩溃整个应用
        }
    }

    /**
     * 设备信息初始化
     */
    private fun initDeviceInfo(context: Context) {
        DeviceInfoTools.getInstance().init(context)
    }
}
