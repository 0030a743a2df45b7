/*
 * Shows the host the end-of-live summary: watch, like and rice-ball counts, the avatar, and
 * whether the recording can be given a price. show3 builds the fragment through createFragment,
 * which packs every value except the finish callback into the arguments Bundle, then replaces the
 * given container. initView reads those arguments back and sets up the views. It compares the live
 * time with AppConfig.videoMinDuration to choose between the too-short tip and the pricing button.
 * Every button ends by calling finishCallback: save calls it at once, set-pay calls it when the
 * price dialog reports back, and back calls it either at once or after the removeVideo request
 * finishes.
 */
package com.lorvedor.module.livestudio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.databinding.LayoutLiveStatusAnchorEndBinding
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppConfig
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.brivatix.ui.view.ImageLoader
import app.network.observer.ChatErrorObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 *  func:直播结束
 */
@SuppressLint("SetTextI18n")
class LiveStatusAnchorEndFragment : BaseFragment<BaseViewModel, LayoutLiveStatusAnchorEndBinding>() {
    /**
     * Compared with videoMinDuration * 1000, so it uses a unit a thousand times finer than that
     * setting.
     */
    private var liveTime = 0L
    private var vid = ""
    private var allowSaveAsPay = false
    private var realTimeInfo: LiveStudioRealTimeInfo? = null

    /**
     * Not stored in arguments, so it stays null on a fragment the framework recreates; set through
     * setFinishCallback.
     */
    private var finishCallback: (() -> Unit)? = null

    /**
     * Lazy, so it is only created once saveVideo subscribes.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun initView() {

        liveTime = arguments?.getLong("liveTime") ?: 0
        vid = arguments?.getString("vid") ?: ""
        allowSaveAsPay = arguments?.getBoolean("allowSaveAsPay") ?: false
        // A null value leaves the three counters showing their layout defaults.
        realTimeInfo = arguments?.getSerializable("data") as LiveStudioRealTimeInfo?

        binding.root.setBackgroundResource(R.mipmap.live_end_bg)


        realTimeInfo?.let {
            binding.tvViewNumber.text = "${it.watchCount}"
            binding.tvLikeNumber.text = "${it.likeCount}"
            binding.tvRiceRollNumber.text = "${it.riceBallCountForCurrentLive}"
        }

        // The duration check below can hide this button again.
        if (allowSaveAsPay) {
            binding.tvSetPay.visibility = View.VISIBLE
        }

        // Example: with videoMinDuration 60 the threshold is 60000, so a liveTime of 45000 shows
        // the tip and hides pricing. A null setting gives a threshold of 0.
        if (liveTime < (AppConfig.videoMinDuration ?: 0L) * 1000) {
            binding.liveOverErrorTipTv.visibility = View.VISIBLE
            binding.tvSetPay.visibility = View.GONE
        } else {
            binding.liveOverErrorTipTv.visibility = View.GONE
        }

        binding.backTv.setOnClickListener {
            onBackClick(it)
        }
        binding.saveBt.setOnClickListener {
            onSaveClick(it)
        }
        binding.tvSetPay.setOnClickListener {
            onSetPayClick(it)
        }
        val headImage = UserSession.getAvatar() ?: ""
        ImageLoader.loadImage(binding.ivHeadImage, headImage)
    }


    private fun onBackClick(view: View) {
        // The tip's visibility records the duration result: when hidden, the request runs first;
        // when shown, the screen finishes at once.
        if (binding.liveOverErrorTipTv.visibility != View.VISIBLE) {
            saveVideo()
        } else {
            finishCallback?.invoke()
        }
    }

    private fun onSaveClick(view: View) {
        finishCallback?.invoke()
    }

    private fun onSetPayClick(view: View) {
        // If no module service is found, nothing happens and finishCallback is not called.
        val module = AutoService.loadAppModuleService()
        module?.showVideoSetPriceDialog(requireContext(), vid) {
            finishCallback?.invoke()
        }
    }

    private fun saveVideo() {
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the dialog and callback touch the UI.
        AppgwRepository.removeVideo(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ChatErrorObserver<Any>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog.show()
                }

                override fun onSuccess(t: Any) {
                    // Finishing is left to onFinish.
                    if (isDetached) return
                }


                // Dismisses the loading dialog and hands control to finishCallback once
                // ChatErrorObserver reports that the request has finished.
                override fun onFinish() {
                    super.onFinish()
                    loadingDialog.dismiss()
                    finishCallback?.invoke()
                }
            })
    }

    /**
     * Returns this so it can be chained after createFragment, as show3 does.
     */
    fun setFinishCallback(finishCallBack: (() -> Unit)?): LiveStatusAnchorEndFragment {
        this.finishCallback = finishCallBack
        return this
    }

    companion object {
        /**
         * A null manager does nothing; commitAllowingStateLoss lets the replace go through even
         * after state has been saved, and such a commit can be lost on restore.
         */
        fun show3(
            manager: FragmentManager?,
            container: Int,
            realTimeInfo: LiveStudioRealTimeInfo?,
            allowSaveAsPay: Boolean,
            liveTime: Long,
            vid: String?,
            finishCallBack: (() -> Unit)?
        ) {
            manager?.beginTransaction()?.replace(
                container,
                createFragment(realTimeInfo, allowSaveAsPay, liveTime, vid)
                    .setFinishCallback(finishCallBack)
            )?.commitAllowingStateLoss()
        }

        /**
         * These Bundle keys must match the ones initView reads; a null vid is stored as null and
         * read back as "".
         */
        private fun createFragment(
            realTimeInfo: LiveStudioRealTimeInfo?,
            allowSaveAsPay: Boolean,
            liveTime: Long,
            vid: String?
        ): LiveStatusAnchorEndFragment {
            val instance = LiveStatusAnchorEndFragment()
            val arguments = Bundle()
            arguments.putLong("liveTime", liveTime)
            arguments.putSerializable("data", realTimeInfo)
            arguments.putString("vid", vid)
            arguments.putBoolean("allowSaveAsPay", allowSaveAsPay)
            instance.arguments = arguments
            return instance
        }
    }

}
