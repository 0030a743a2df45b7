/*
 * Base screen for a live room: onCreate sets up the window (fullscreen layout, screen kept on,
 * screenshots blocked), closes any float window, locks portrait and lets the subclass build its
 * view through setupLiveView before it wires the observers. Studio data from liveStudioModel
 * reaches subclasses through onStudioEntityChanged, and two bus events turn the secure flag off
 * and on. onDestroy undoes each registration made in onCreate. After that it may launch a solo
 * screen with an entity stored in the companion by storePendingSoloEntity.
 */
package com.lorvedor.module.livestudio.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.resources.ResourcesUtils
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.LiveStudioModel
import com.renrovia.window.FloatWindowController
import lib.sdk.init.SdkInitializer

abstract class BaseRoomActivity : AppCompatActivity(), HeartbeatsManager.HeartbeatListener {
    private var hostActivity: FragmentActivity? = null

    /**
     * Supplied by subclasses and nullable, so callers must handle a room whose parameters are not
     * ready yet.
     */
    abstract val studioParams: LiveStudioParams?

    private fun registerScreenCaptureObservers() {
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java)
            .observeForever(screenCaptureEnableObserver)
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java)
            .observeForever(screenCaptureDisableObserver)
    }

    abstract fun setupLiveView()

    abstract fun releaseResources()

    /**
     * Forwards each studio emission to onStudioEntityChanged, so subclasses override that hook
     * instead of observing the model. One instance is kept in studioEntityObserver so that
     * onDestroy removes the same object that was added.
     */
    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        override fun onChanged(t: StudioEntity) {
            onStudioEntityChanged(t)
        }
    }

    open fun onStudioEntityChanged(studioEntity: StudioEntity) {}

    /**
     * Asks the shared model to reload the studio. The result comes back later through
     * studioLiveData and onStudioEntityChanged, not as a return value.
     */
    fun updateLiveStatus(isLiving: Boolean, vid: String) {
        liveStudioModel.loadStudio(isLiving, vid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Creating a new room discards any entity stored earlier, so only an entity stored while
        // this room is alive can be launched when it is destroyed.
        pendingSoloEntity = null
        hostActivity = this
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        FloatWindowController.closeFloatWindow()
        super.onCreate(savedInstanceState)
        SdkInitializer.init(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Subclass setup runs before studio data is observed, so the views it builds exist when
        // the first entity is delivered.
        setupLiveView()
        // observeForever ignores the lifecycle, so this observer stays registered until onDestroy
        // removes it. This first access also creates liveStudioModel.
        liveStudioModel.studioLiveData.observeForever(studioEntityObserver)
        registerScreenCaptureObservers()
        addSecureFlag()
        ResourcesUtils.onRoomCreated()
        HeartbeatsManager.addListener(this)
    }

    override fun onDestroy() {
        releaseResources()
        liveStudioModel.studioLiveData.removeObserver(studioEntityObserver)
        WatcherNotification.getInstance().cancel()
        unregisterScreenCaptureObservers()
        HeartbeatsManager.removeListener(this)
        super.onDestroy()
        ResourcesUtils.onRoomDestroyed()
        // Read after super.onDestroy. The entity is cleared once read, so only one room launches
        // solo with it.
        val soloEntity = pendingSoloEntity
        pendingSoloEntity = null
        if (soloEntity != null) {
            val soloService = AutoService.loadLiveSoloService()
            if (null != soloService) {
                soloService.startLiveSoloActivity(this, soloEntity)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun unregisterScreenCaptureObservers() {
        LiveDataBusX.getInstance().with("key_screen_capture_enable", Any::class.java)
            .removeObserver(screenCaptureEnableObserver)
        LiveDataBusX.getInstance().with("key_screen_capture_disable", Any::class.java)
            .removeObserver(screenCaptureDisableObserver)
    }

    override fun onLiveHeartbeat(isSuccess: Boolean, interval: Long) {
    }

    override fun onHeartbeatResult(isSuccess: Boolean, interval: Long) {
    }

    // Blocks screenshots and screen recording of this window
    protected fun addSecureFlag() {
        // Passing FLAG_SECURE as both value and mask sets that one flag and leaves the other
        // window flags unchanged.
        window?.let { it.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE) }
    }

    protected fun clearSecureFlag() {
        window?.let { it.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) }
    }

    /**
     * Created on first access and scoped to this activity, so later reads return the same model.
     */
    protected val liveStudioModel: LiveStudioModel by lazy<LiveStudioModel>() {
        ViewModelProvider(this).get(LiveStudioModel::class.java)
    }

    /**
     * A post to the enable key lifts screenshot protection and a post to the disable key restores
     * it. The payload is ignored.
     */
    private val screenCaptureEnableObserver: Observer<Any> =
        Observer<Any> { clearSecureFlag() }
    private val screenCaptureDisableObserver: Observer<Any> =
        Observer<Any> { addSecureFlag() }

    private val studioEntityObserver = StudioEntityChangedObserver()
    internal val newUserAwardModel: NewUserAwardModel by lazy {
        ViewModelProvider(this).get(NewUserAwardModel::class.java)
    }

    override fun finish() {
        super.finish()
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every room instance: set by
         * storePendingSoloEntity, cleared in onCreate, consumed in onDestroy.
         */
        private var pendingSoloEntity: AnchorAcceptSoloEntity? = null

        // 在静态变量中暂存
        fun storePendingSoloEntity(sourceData: AnchorAcceptSoloEntity) {
            pendingSoloEntity = sourceData
        }

    }
}
