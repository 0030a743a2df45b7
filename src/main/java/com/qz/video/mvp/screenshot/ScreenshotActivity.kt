/*
 * Takes one screenshot of the full screen through MediaProjection and hands the saved file to a
 * share dialog. onCreate reads the sharing extras and asks for camera and audio permissions, and
 * it opens the system capture consent screen only when both are granted. On consent it binds
 * ScreenRecordService and takes the projection from its binder. It then mirrors the display into
 * an ImageReader and, 500 ms later, writes the latest frame to a file and shows
 * ShareScreenCaptureDialog.
 */
package com.qz.video.mvp.screenshot

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.IBinder
import android.content.ServiceConnection
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import common.core.base.observer.BaseObserver
import com.talteren.bridge.livedata.LiveDataBusX
import com.qz.video.activity_new.dialog.ShareScreenCaptureDialog
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.FileConstants
import com.qz.video.utils.permission.PermissionRequester
import com.qz.video.utils.permission.PermissionResult
import com.rose.lily.R
import com.lorvedor.module.livestudio.util.screenshots.ScreenRecordService
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream

class ScreenshotActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra keys read in onCreate; any missing extra becomes an empty string, so the
         * share dialog always gets non-null text.
         */
        const val NICK_NAME = "key_nick_name"
        const val USER_NAME = "key_name"
        const val SHARE_URL = "key_share_url"
        /**
         * Only this request code is handled in onActivityResult; results for other codes fall
         * through with no action.
         */
        private const val REQUEST_CODE_SCREEN_CAPTURE = 1
    }

    private lateinit var projectionManager: MediaProjectionManager
    private lateinit var userName: String
    private lateinit var nickName: String
    private lateinit var shareUrl: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen_shot)
        // Posted on every creation; finish posts the matching disable key, so listeners see the
        // capture begin and end.
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java)
            .postValue(Any())
        nickName = intent.getStringExtra(NICK_NAME) ?: ""
        userName = intent.getStringExtra(USER_NAME) ?: ""
        shareUrl = intent.getStringExtra(SHARE_URL) ?: ""
        projectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        requestPermissions()
    }

    /**
     * Written by the permission observer and reset before each request, so a grant from an earlier
     * round is not reused.
     */
    private var audioGranted = false
    private var cameraGranted = false
    private fun requestPermissions() {
        audioGranted = false
        cameraGranted = false
        PermissionRequester(this).requestEach(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).subscribe(object : BaseObserver<PermissionResult>() {
            // Only grants are recorded here; the decision waits for onComplete, once results for
            // both permissions have arrived.
            override fun onNext(t: PermissionResult) {
                super.onNext(t)
                if (t.granted) {
                    when (t.name) {
                        Manifest.permission.CAMERA -> {
                            cameraGranted = true
                        }

                        Manifest.permission.RECORD_AUDIO -> {
                            audioGranted = true
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                // Example: camera granted and audio denied puts only the audio name in the
                // message; both denied gives the camera name, a comma, then the audio name.
                if (cameraGranted && audioGranted) {
                    startActivityForResult(
                        projectionManager.createScreenCaptureIntent(),
                        REQUEST_CODE_SCREEN_CAPTURE
                    )
                } else {
                    val stringBuilder = StringBuilder()
                    val bothNotGranted = !cameraGranted && !audioGranted
                    if (!cameraGranted) {
                        stringBuilder.append(getString(R.string.permission_camera))
                    }
                    if (bothNotGranted) {
                        stringBuilder.append(",")
                    }
                    if (!audioGranted) {
                        stringBuilder.append(getString(R.string.permission_audio))
                    }
                    // After the message the activity stays open and no capture is started.
                    DialogUtils.createMessageDialog(
                        this@ScreenshotActivity,
                        getString(R.string.permission_desc, stringBuilder.toString())
                    ).show()
                }
            }
        })
    }

    /**
     * The events are posted after super.finish on every path out through finish, including a
     * declined consent screen.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(EventBusMessage(64))
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java)
            .postValue(Any())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val width: Int
        val height: Int
        val errMsg = "截屏事件："+ resultCode+"======"+ requestCode+"====="+data
        when (requestCode) {
            REQUEST_CODE_SCREEN_CAPTURE ->
                when (resultCode) {
                    RESULT_OK -> {
                        if (data == null) {
                            return
                        }
                        // The capture runs under the foreground service that takes the grant;
                        // newer systems give a projection only to such a service.
                        bindService(Intent(this, ScreenRecordService::class.java)
                            .putExtra("resultCode", resultCode).putExtra("resultData", data), object : ServiceConnection {
                            // If the binder is not a LocalBinder or holds no projection, the
                            // return leaves nothing captured.
                            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                                capture((service as? ScreenRecordService.LocalBinder)?.mediaProjection ?: return)
                            }

                            override fun onServiceDisconnected(name: ComponentName?) {}
                        }, Context.BIND_AUTO_CREATE)
                    }
                    else -> {
                        // Declining the consent screen, or any non-OK result, closes the activity
                        // and so posts the end-of-capture events.
                        finish()
                    }
                }
        }
    }

    private fun capture(mediaProjection: MediaProjection) {
        val width: Int
        val height: Int
        val windowManager =
            getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics include the system bars, so for a 1080×2400 screen the reader and virtual
        // display are both 1080×2400.
        display.getRealMetrics(metrics)
        width = metrics.widthPixels
        height = metrics.heightPixels
        val densityDpi = metrics.densityDpi
        val imageReader: ImageReader =
            ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        // Android 14 and later refuse a virtual display to a projection with no callback.
        mediaProjection.registerCallback(object : MediaProjection.Callback() {}, null)
        val virtualDisplay: VirtualDisplay = mediaProjection.createVirtualDisplay(
            "screenshot",
            width,
            height,
            densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader.surface, null, null
        )
        // The delay gives the mirror time to deliver a frame; posting on the container view runs
        // saveScreenshot on the main thread.
        findViewById<ConstraintLayout>(R.id.container).postDelayed({
            saveScreenshot(
                imageReader,
                height,
                this,
                virtualDisplay,
                mediaProjection
            )
        }, 500L)
    }

    private fun saveScreenshot(
        imageReader: ImageReader,
        outHeight: Int,
        activity: ScreenshotActivity,
        virtualDisplay: VirtualDisplay,
        mediaProjection: MediaProjection
    ) {
        // acquireLatestImage returns null if no frame has arrived yet; then nothing is saved, but
        // the projection is still released below.
        val image = imageReader.acquireLatestImage()
        if (image != null) {
            var fileOutputStream: FileOutputStream? = null
            var bitmap: Bitmap? = null
            try {
                val width = image.width
                val height = image.height
                val planes = image.planes
                val buffer = planes[0].buffer
                val pixelStride = planes[0].pixelStride
                val rowStride = planes[0].rowStride
                // Rows may be padded beyond the visible width
                val rowPadding = rowStride - pixelStride * width
                bitmap =
                    Bitmap.createBitmap(width + rowPadding / pixelStride, outHeight, Bitmap.Config.ARGB_8888)
                bitmap.copyPixelsFromBuffer(buffer)
                // Cropping to the image size drops the padding columns, for example from 1088 back
                // to 1080 pixels wide.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
                val path =
                    "${FileConstants.dir}${File.separator}tmp_screenshot_${System.currentTimeMillis()}.jpg"
                fileOutputStream = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                // The dialog gets only the file path, so the bitmap can be recycled in the finally
                // block once it is written.
                ShareScreenCaptureDialog.show(activity, userName, nickName, path, shareUrl)
            } finally {
                // Stream, bitmap and image are released even if writing throws.
                fileOutputStream?.close()
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                image.close()
            }
        }
        // With or without a frame the capture is over.
        virtualDisplay.release()
        mediaProjection.stop()
        imageReader.close()
    }
}
