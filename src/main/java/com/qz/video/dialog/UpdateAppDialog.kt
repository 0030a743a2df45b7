/*
 * Shows a centred, fixed-width update prompt that the user cannot close by pressing back or
 * tapping outside. It downloads an APK from the URL stored under "homeGuideUrl" in AppPreferences
 * to DownloadConfig.apkPath and then passes that file to the system package installer. A single
 * throttled button drives the whole flow by branching on downloadState. The FileDownloader
 * listener sets downloadState to 1 when the download completes or 2 when it fails. The
 * showDownloading and showDownloadSuccess methods and the error callback switch the progress area,
 * button label, description and icon between the downloading, success and failure looks.
 */
package com.qz.video.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.qz.video.utils.ActivityTracker
import com.qz.video.utils.DownloadConfig
import com.qz.video.utils.RxUtils.RxViews
import com.qz.video.utils.ToastUtils
import com.brivatix.common.util.DensityUtils
import app.chat.invite.AppPreferences
import common.core.base.observer.BaseObserver
import com.rose.lily.R
import java.io.File
import java.util.concurrent.TimeUnit

class UpdateAppDialog : DialogFragment() {
    /**
     * Source of the download URL ("homeGuideUrl") and the description text ("homeGuideContent").
     * It is null until onViewCreated assigns it, and while it is null startDownload returns
     * without doing anything.
     */
    private var appConfig: AppPreferences? = null
    /**
     * Task id returned by FileDownloader's start(). It stays -1 until then and is only read by the
     * paused callback.
     */
    private var downloadId: Int = -1

    //0 - 未下载
    //1 - 下载成功
    //2 - 下载失败
    private var downloadState = 0

    /**
     * 开始下载
     */
    private fun startDownload(progressBar: ProgressBar, progressTextView: TextView) {
        // No download is created when the URL is missing or empty, so downloadState and the views
        // stay as the caller left them.
        if (appConfig?.getString("homeGuideUrl").isNullOrEmpty()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ToastUtils.show(context, getString(R.string.downding_app))
        }
        // The file is written directly to DownloadConfig.apkPath, the same path that
        // deleteApkFile, resumeOrStartDownload and installApk check. The callbacks below update
        // the progress views passed in to this method.
        downloadId = FileDownloader.getImpl().create(appConfig?.getString("homeGuideUrl")).setPath(DownloadConfig.apkPath)
            .setListener(object : FileDownloadSampleListener() {
                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    // State 1 makes the next button click call installApk instead of downloading
                    // again.
                    downloadState = 1
                    showDownloadSuccess()
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    // State 2 sends the next click to the retry branch, which downloads again
                    // without deleting the file first.
                    downloadState = 2
                    requireView().findViewById<RelativeLayout>(R.id.ll_progress).visibility = View.GONE
                    requireView().findViewById<AppCompatTextView>(R.id.iv_btn).visibility = View.VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.iv_btn).text = getString(R.string.retry)
                    requireView().findViewById<AppCompatTextView>(R.id.tv_update_des).text = getString(R.string.update_failed_please_retry)
                    requireView().findViewById<AppCompatImageView>(R.id.iv_update_icon).setImageResource(R.mipmap.icon_fail_download)
                }

                override fun paused(task: BaseDownloadTask, i: Int, i1: Int) {
                    super.paused(task, i, i1)
                    FileDownloader.getImpl().pause(downloadId)
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.progress(task, soFarBytes, totalBytes)
                    // The multiplication is done in Float, so large byte counts do not overflow
                    // Int. For example, 512 of 2048 bytes gives 25.0, which toInt() truncates to
                    // 25.
                    val progress = soFarBytes * 100f / totalBytes
                    updateProgressFor(progress.toInt(), progressBar, progressTextView)
                }

                override fun warn(task: BaseDownloadTask) {
                    super.warn(task)
                }

                private fun updateProgressFor(progress: Int, progressBar: ProgressBar, progressTextView: TextView) {
                    showProgress(progress, progressBar, progressTextView)
                }
            }).start()

    }

    /**
     * Removes any APK left at the path so that the existence check in resumeOrStartDownload takes
     * the download branch.
     */
    private fun deleteApkFile() {
        val file = File(DownloadConfig.apkPath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Starts the system installer from whichever activity ActivityTracker reports as current. The
     * intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    private fun launchInstaller(file: File) {
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = context?.let { FileProvider.getUriForFile(it, it.packageName + ".fileprovider", file) }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            uri = Uri.fromFile(file)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        }
        ActivityTracker.getInstance().currentActivity.startActivity(intent)
    }

    /**
     * On API 26 and above, the app must be allowed to request package installs. Without that
     * permission, the user is sent to the unknown-sources settings page for this package and
     * nothing is installed. downloadState stays 1, so a later click tries again.
     */
    private fun installApk() {
        val file = File(DownloadConfig.apkPath)
        if (!file.exists()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val packageManager = context?.packageManager
            val hasInstallPermission = packageManager?.canRequestPackageInstalls() ?: false
            if (hasInstallPermission) {
                launchInstaller(file)
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context?.packageName}"))
                ActivityTracker.getInstance().currentActivity.startActivityForResult(intent, 101)
            }
        } else {
            launchInstaller(file)
        }
    }

    /**
     * Uses a fixed 0–100 scale that matches the integer percentage computed in the progress
     * callback.
     */
    private fun showProgress(progres: Int, progressBar: ProgressBar, progressTextView: TextView) {
        progressTextView.text = "$progres%"
        progressBar.max = 100
        progressBar.progress = progres
    }

    /**
     * 下载成功
     */
    @SuppressLint("SetTextI18n")
    fun showDownloadSuccess() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        val progressTextView = requireView().findViewById<TextView>(R.id.tv_progress)
        showProgress(100, progressBar, progressTextView)
        // The progress area is hidden and the button is shown again. Whether the next click
        // installs depends on downloadState, which only the completed callback sets to 1.
        requireView().findViewById<RelativeLayout>(R.id.ll_progress).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.iv_btn).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.iv_btn).text = getString(R.string.dl_msg_network_i_know)
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_des).text = getString(R.string.update_successful)
        requireView().findViewById<AppCompatImageView>(R.id.iv_update_icon).setImageResource(R.mipmap.icon_success_download)
    }

    /**
     * 下载中
     */
    @SuppressLint("SetTextI18n")
    fun showDownloading() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        val progressTextView = requireView().findViewById<TextView>(R.id.tv_progress)
        showProgress(0, progressBar, progressTextView)
        requireView().findViewById<RelativeLayout>(R.id.ll_progress).visibility = View.VISIBLE
        requireView().findViewById<AppCompatTextView>(R.id.tv_update_des).text = getString(R.string.start_update_app)
        // INVISIBLE rather than GONE keeps the button's space in the layout. Invisible views also
        // receive no clicks while the download runs.
        requireView().findViewById<AppCompatTextView>(R.id.iv_btn).visibility = View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_update_icon).setImageResource(R.mipmap.icon_start_download)
    }

    /**
     * 开始下载
     */
    fun resumeOrStartDownload() {
        // A file already at the path is treated as a finished download and shown as success
        // without changing downloadState. Otherwise a new download starts, using the progress
        // views from the layout.
        val result = File(DownloadConfig.apkPath).exists()
        if (result) {
            showDownloadSuccess()
        } else {
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            val progressTextView = requireView().findViewById<TextView>(R.id.tv_progress)
            startDownload(progressBar, progressTextView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_apk, container, false)
    }

    override fun onStart() {
        super.onStart()
        //设置背景色为透明 去掉默认白边
        dialog?.window?.run {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            // The window is centred with a fixed width of 259 dp, converted to pixels.
            layoutParams.width = DensityUtils.dpToPx(context, 259.0)
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // appConfig is loaded here, before any click can reach startDownload. An empty
        // "homeGuideContent" falls back to the default prompt text.
        appConfig = AppPreferences.getInstance(context)
        if (TextUtils.isEmpty(appConfig?.getString("homeGuideContent"))) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_update_des).text = getString(R.string.click_start_update_app)
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_update_des).text = appConfig?.getString("homeGuideContent")
        }
        requireView().findViewById<AppCompatTextView>(R.id.iv_btn).text = getString(R.string.down_load_soft)

        requireView().findViewById<RelativeLayout>(R.id.ll_progress).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.iv_btn).visibility = View.VISIBLE

        // throttleFirst passes only the first click in each 1000 ms window, so a double tap cannot
        // run a branch twice.
        RxViews.clicks(requireView().findViewById<View>(R.id.iv_btn)).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(object : BaseObserver<Any>() {
            override fun onNext(o: Any) {
                super.onNext(o)
                when (downloadState) {
                    // Fresh start: the old APK is deleted first, so resumeOrStartDownload
                    // downloads rather than reporting an old file as success.
                    0 -> {
                        // 开始下载
                        deleteApkFile()
                        showDownloading()
                        resumeOrStartDownload()
                    }
                    1 -> {
                        // 下载成功
                        installApk()
                    }
                    // Retry after an error: there is no delete here, so an APK already at the path
                    // is shown as success instead of being downloaded again.
                    2 -> {
                        // 重新下载
                        showDownloading()
                        resumeOrStartDownload()
                    }
                }
            }
        })
    }

    /**
     * Creates a new dialog and shows it, tagged with the class's simple name.
     */
    companion object Launcher {
        fun show(fragmentManager: FragmentManager) {
            val dialog = UpdateAppDialog()
            dialog.show(fragmentManager, UpdateAppDialog::class.java.simpleName)
        }
    }
}
