/*
 * A hot-hour banner page that inflates its own layout and hands callers its binding and current
 * remove listener through a callback. It runs a give-up action from its help button.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewHotHourBinding
import com.lorvedor.module.livestudio.util.redirectIfGuest

class HotHourView @JvmOverloads constructor(context: Context) : FrameLayout(context),
    BannerItem {

    private var binding = ViewHotHourBinding.inflate(LayoutInflater.from(context), this)

    var removeListener: HotHourRemoveListener? = null
    /**
     * Passes removeListener as it is at call time, so assign it before calling.
     */
    fun applyBinding(callBack: (binding: ViewHotHourBinding, removeListener: HotHourRemoveListener?) -> Unit) {
        callBack(binding, removeListener)
    }

    override fun getType(): String {
        return ""
    }

    fun setToGiveUp(callBack: () -> Unit) {

        // Each tap first checks redirectIfGuest; when it returns true the tap ends and callBack is
        // not run.
        binding.btnHelp.setOnClickListener {

            //游客的话，去登录
            if (redirectIfGuest(context = context)) return@setOnClickListener



            callBack()
        }

    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun setBigImageClick(click: OnClickListener) {
    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

    interface HotHourRemoveListener {
        fun onRemove()
    }

}
