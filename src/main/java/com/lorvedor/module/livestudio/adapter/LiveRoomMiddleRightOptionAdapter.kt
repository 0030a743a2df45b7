/*
 * Shows the live room's middle-right option entries, each item pairing an option type with a
 * binding already inflated elsewhere. onBindViewHolder picks a bind helper from the option type,
 * and the helper casts the item's binding to the concrete layout for that type. binOptionView then
 * moves the binding's root into the recycled placeholder holder, runs a setup callback on it and
 * adds an 8dp bottom margin. The adapter starts with an empty ArrayList handed to the base class,
 * so rows only appear once items are added to that list.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivatix.common.util.DensityUtils
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutLiveRoomOptionViewPlaceholderBinding
import com.lorvedor.module.livestudio.databinding.OperationItemFirstRechargeBinding
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.OperationItemMicLinkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemPkBinding
import com.lorvedor.module.livestudio.databinding.OperationItemSingleImageBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/**
 * @Description 配套xml：layout/layout_live_room_option_view_placeholder.xml
 */
class LiveRoomMiddleRightOptionAdapter<VB : ViewBinding> : BaseViewBindingAdapter<MiddleRightIconOptionData<VB>, LayoutLiveRoomOptionViewPlaceholderBinding>(
    ArrayList(),
    LayoutLiveRoomOptionViewPlaceholderBinding::class.java
) {

    /**
     * 加载通用的图片
     */
    private fun bindCommonImageViewLogic(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, data: MiddleRightIconOptionData<VB>){
        // Square 38dp slot converted to pixels for this device. The cast on the next line throws
        // ClassCastException unless the item's binding really is an
        // OperationItemSingleImageBinding, so option type and binding must be created together. A
        // null imageResource is passed on as 0.
        val defaultWidth = DensityUtils.dp2px(holder.context, 38f)
        holder.binOptionView<OperationItemSingleImageBinding>(data.viewBinding as OperationItemSingleImageBinding, defaultWidth, defaultWidth){ _, viewBinding ->
            viewBinding.imageView.loadImage(data.imageResource?:0)
        }
    }

    /**
     * 加载充值大礼包入口
     */
    private fun bindFirstRechargeLogic(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, data: MiddleRightIconOptionData<VB>){
        // A 40dp square slot, slightly larger than the plain image option, with the gift icon
        // fixed rather than taken from the item.
        val defaultWidth = DensityUtils.dp2px(holder.context, 40f)
        holder.binOptionView<OperationItemFirstRechargeBinding>(data.viewBinding as OperationItemFirstRechargeBinding, defaultWidth, defaultWidth){ _, viewBinding ->
            viewBinding.iconGiftAvailable.loadImage(R.drawable.icon_gift_available)
        }
    }

    /**
     * 加载连麦
     */
    private fun bindMicLinkLogic(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, data: MiddleRightIconOptionData<VB>){
        // No size is passed, so the WRAP_CONTENT defaults of binOptionView apply and the mic-link
        // view sizes itself.
        holder.binOptionView<OperationItemMicLinkBinding>(data.viewBinding as OperationItemMicLinkBinding){ _, viewBinding ->
            viewBinding.flMicrophone.setMicLinkPlaceholderDrawable(R.drawable.ic_link_microphone)
        }
    }

    /**
     * 加载PK
     */
    private fun bindPkLogic(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, data: MiddleRightIconOptionData<VB>){
        // Also wraps content. Both the PK icon and its status background are fixed resources, set
        // on every bind.
        holder.binOptionView<OperationItemPkBinding>(data.viewBinding as OperationItemPkBinding){ _, viewBinding ->
            viewBinding.floatPkButton.setPKImageResource(R.drawable.ic_pk_live)
            viewBinding.floatPkButton.setPKStatusTextViewBackgroundResource(R.drawable.shape_pk_purple_bg)
        }
    }

    /**
     * 加载SOLO
     */
    private fun bindSoloLogic(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, data: MiddleRightIconOptionData<VB>){
        // The empty callback means the solo view is only attached and sized, with no data pushed
        // into it.
        holder.binOptionView<OperationItemLiveSoloBinding>(data.viewBinding as OperationItemLiveSoloBinding){ _, _ -> }
    }

    /**
     * The generic VB here shadows the class's VB, so each bind helper can name its own concrete
     * binding type. Width and height apply only to the child inside the placeholder root, not to
     * the row itself.
     */
    private fun <VB : ViewBinding> BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>.binOptionView(
        viewBinding: VB,
        width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        initDataCallback: (viewGroup: ViewGroup, viewBinding: VB) -> Unit
    ) = run {
        val rootView = binding.root
        // Holders are recycled, so the previous option's view is cleared first. Without this,
        // options would stack. addView throws if viewBinding.root still has a parent, so a binding
        // is detached from any other holder before it is shown here.
        rootView.removeAllViews()
        (viewBinding.root.parent as? ViewGroup)?.removeView(viewBinding.root)
        rootView.addView(viewBinding.root, createEndAlignedParams(width, height))
        //初始化该View数据
        initDataCallback.invoke(rootView, viewBinding)

        // The cast assumes the placeholder root is a direct RecyclerView child and throws
        // otherwise. Setting layoutParams back makes the view request a new layout so the 8dp gap
        // between rows takes effect.
        val layoutParams = rootView.layoutParams as RecyclerView.LayoutParams
        layoutParams.bottomMargin = DensityUtils.dp2px(rootView.context, 8f)
        rootView.layoutParams = layoutParams
    }

    /**
     * Gravity.END is honoured only by a FrameLayout parent. It pushes a child narrower than the
     * row to the end edge, for example a 38dp image inside a wider row.
     */
    private fun createEndAlignedParams(width: Int, height: Int): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(width, height)
        params.gravity = Gravity.END
        return params
    }

    /**
     * TYPE_IMAGE and TYPE_GRAB_SEAT share the single-image path, so a grab-seat option needs a
     * single-image binding and an imageResource.
     */
    override fun onBindViewHolder(holder: BaseViewBindingViewHolder<LayoutLiveRoomOptionViewPlaceholderBinding>, position: Int) {
        when(data[position].optionType){
            MiddleRightIconOptionType.TYPE_LIVE_SOLO -> bindSoloLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_PK -> bindPkLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_MIC_LINK -> bindMicLinkLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_FIRST_RECHARGE -> bindFirstRechargeLogic(holder, data[position])
            MiddleRightIconOptionType.TYPE_IMAGE,
            MiddleRightIconOptionType.TYPE_GRAB_SEAT -> bindCommonImageViewLogic(holder, data[position])
        }
    }
}
