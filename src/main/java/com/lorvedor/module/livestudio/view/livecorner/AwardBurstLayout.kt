/*
 * A corner item that inflates a layout holding a consecutive-send button. setBtClick attaches a
 * click listener to that button. setConsecutiveSendShown hides the button or shows it according to
 * the layout's own visibility.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.ViewLiveAwardBurstModuleBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

class AwardBurstLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.CornerItem {
    var currentGift: DBResourcesGiftEntity? = null

    private lateinit var binding: ViewLiveAwardBurstModuleBinding
    /**
     * When true, the button copies this layout's current visibility instead of becoming VISIBLE. A
     * hidden layout therefore keeps the button hidden too.
     */
    fun setConsecutiveSendShown(ishow:Boolean){
        if (ishow){
            binding.ivConsecutiveSend.visibility = this.visibility
        }else{
            binding.ivConsecutiveSend.visibility = View.GONE
        }
    }
    /**
     * Passing null removes the button's current click listener.
     */
    override fun setBtClick(onClickListener: View.OnClickListener?) {
        binding.ivConsecutiveSend?.setOnClickListener(onClickListener)
    }
    /**
     * Runs in the constructor, so binding is ready before the setters can be called.
     */
    init {
        binding = ViewLiveAwardBurstModuleBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
