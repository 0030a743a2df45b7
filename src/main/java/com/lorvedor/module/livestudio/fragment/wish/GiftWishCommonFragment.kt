/*
 * Shows one wish gift (icon, name, target count, progress text and bar, a countdown, and a row of
 * helper avatars) and keeps it current from bus events. onViewCreated binds the views through
 * WishViews, then setupViews reads the WishInfo from the arguments, fills the screen or falls back
 * to a placeholder row, and subscribes to the countdown and progress keys. Each progress event
 * replaces the stored WishInfo and reruns bindWishInfo. The arrow opens a helper detail fragment
 * in the parent fragment's container, but only when the avatar row holds real entries.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.databinding.ItemGiftWishHintTvBinding
import com.lorvedor.module.livestudio.databinding.ItemWishGiftIvBinding
import com.lorvedor.module.livestudio.util.TimeFormatter
import com.lorvedor.module.livestudio.util.fromHtml
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import com.brivatix.commen.util.dp
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.bean.studio.WishInfo
import kotlin.math.ceil

open class GiftWishCommonFragment : Fragment() {

    /**
     * Created with the fragment so that WishViews.initViews can attach it; its data is a list of
     * strings where every item except the last is an image URL and the last is hint text.
     */
    private val avatarAdapter = AvatarAdapter()

    private var wishInfo: WishInfo? = null

    fun getWishInfo() = wishInfo

    fun setWishInfo(info: WishInfo?) {
        wishInfo = info
    }
    /**
     * Assigned in onViewCreated, so any method that touches views before then throws.
     */
    private lateinit var views: WishViews
     inner class WishViews(private val root: View) {
        lateinit var tvGiftName: TextView
        lateinit var tvPrice: TextView

        lateinit var tvProgress: TextView
        lateinit var viewProgressTotal: View
        lateinit var viewProgressSub: View

        lateinit var ivArrow: ImageView

        lateinit var tvCountDown: TextView

        lateinit var ivHeadImg: ImageView
        lateinit var recyclerView: RecyclerView

        fun initViews() {
            ivHeadImg = root.findViewById(R.id.ivGiftIcon)
            tvGiftName = root.findViewById(R.id.tvGiftName)
            tvPrice = root.findViewById(R.id.tvGiftPrice)
            tvProgress = root.findViewById(R.id.tvProgress)
            viewProgressTotal = root.findViewById(R.id.viewProgressTotal)
            viewProgressSub = root.findViewById(R.id.viewProgressSub)
            ivArrow = root.findViewById(R.id.ivArrow)
            tvCountDown = root.findViewById(R.id.tvCountDown)
            recyclerView = root.findViewById(R.id.recyclerView)
            recyclerView.adapter = avatarAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = WishViews(view).apply {
            initViews()
        }
        setupViews()
    }

    private fun setupViews() {
        // When arguments exist, their parcel replaces any info set earlier through setWishInfo,
        // even with null if the key is absent.
        arguments?.let {
            setWishInfo(it.getParcelable("key_gift_model"))
        }
        views.ivArrow.setOnClickListener(ClickDebounceListener(::onIconClick))
        views.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = avatarAdapter

        }

        if (this@GiftWishCommonFragment.getWishInfo() != null) {
            bindWishInfo()
        }else{
            showWishStatusTip()
        }
        // Both observers use viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Int::class.java).observe(viewLifecycleOwner, Observer {
            onCountDownChanged(it)
        })
        LiveDataBusX.getInstance().with("key_wish_progress", WishInfo::class.java).observe(viewLifecycleOwner, Observer {
            onWishProgressChanged(it)
        })
    }

    private fun onCountDownChanged(integer: Int?) {
        // Null values are ignored and the previous countdown text stays.
        integer?.let {
            views.tvCountDown.text = TimeFormatter.formatDuration(it)
        }

    }

    /**
     * Does nothing when no info is stored; otherwise giftPic must be non-null or the !! throws.
     */
    private fun bindWishInfo() {
        this@GiftWishCommonFragment.getWishInfo()?.let { wishInfo ->
            val context = views.ivHeadImg.context
            views.ivHeadImg.loadImage(wishInfo.giftPic!!)
            views.ivHeadImg.setRoundedOutline(context.dp(4f), Orientation.ALL)
            Glide
                .with(views.ivHeadImg)
                .load(wishInfo.giftPic!!).into(views.ivHeadImg)
            views.tvGiftName.text = wishInfo.giftName
            views.tvPrice.text = "x ${wishInfo.totalNum}"
            // For currentNum 3 and totalNum 10 this yields "3/<font color='#ff8f17'>10</font>",
            // coloring only the total.
            val content = "${wishInfo.currentNum}/<font color='#ff8f17'>${wishInfo.totalNum}</font>"
            views.tvProgress.text = fromHtml(content)

            // The total bar's width is only known after layout
            views.viewProgressTotal.post {
                updateProgressBar(wishInfo)
            }
            val boostPeopleList = wishInfo.boostPeopleList
            // With no helpers the arrow is hidden, so the detail cannot be opened from this state.
            if ( boostPeopleList==null || boostPeopleList.isEmpty()) {
                showWishStatusTip()
                views.ivArrow.setVisibilityIfChanged(View.GONE)
            } else {
                views.ivArrow.setVisibilityIfChanged(View.VISIBLE)
                val avatarList = arrayListOf<String>()
                // At most nine avatars, followed by the helper count hint
                avatarList.addAll(if(boostPeopleList.size>9)boostPeopleList.subList(0,9) else boostPeopleList)
                // The hint is always appended last, which is what getItemViewType relies on.
                avatarList.add(views.tvProgress.context.getString(R.string.gift_helper_num_tip,wishInfo.boostPeople))
                avatarAdapter.replaceData(avatarList)
            }

        }
    }

    /**
     * The empty strings render as placeholder images, and because the first item is empty,
     * showDetailFragment refuses to open the detail.
     */
    private fun showWishStatusTip() {
        // Three empty avatar slots followed by the status hint
        val avatarList = arrayListOf<String>()
        avatarList.add("")
        avatarList.add("")
        avatarList.add("")
        avatarList.add(views.tvGiftName.context.getString(R.string.anchor_wish_gift_status_tip))
        avatarAdapter.replaceData(avatarList)

    }

    /**
     * Scales the sub bar to currentNum/totalNum of the total bar's measured width, rounded up and
     * at least 30 px: with width 300, 1 of 50 gives 6 and is raised to 30, and 25 of 50 gives 150.
     * When currentNum is zero or less the width is left unchanged.
     */
    private fun updateProgressBar(wishInfo: WishInfo) {
        if (wishInfo.currentNum>0)
        views.viewProgressSub.layoutParams.width =
            ceil(views.viewProgressTotal.measuredWidth * wishInfo.currentNum.toDouble() / wishInfo.totalNum).toInt().coerceAtLeast(30)
    }

    /**
     * A null event clears the stored info but leaves the views as they were, since bindWishInfo
     * skips a null info; after that the detail cannot open.
     */
    private fun onWishProgressChanged(wishInfo: WishInfo?) {
        setWishInfo(wishInfo)
        bindWishInfo()
    }

    private fun onIconClick(v: View?) {
        showDetailFragment()
    }

    private fun showDetailFragment() {
        if (this@GiftWishCommonFragment.getWishInfo() != null)
            // Requires stored info and a non-empty first item, that is, a real avatar rather than
            // a slot from showWishStatusTip.
            if (!avatarAdapter.data.isNullOrEmpty() && !avatarAdapter.data.first().isNullOrEmpty()){
                view?.run {
                    // Posting defers the transaction until after the current click handling has
                    // finished.
                    post {
                        addDetailFragment(this)
                    }
                }
            }


    }

    /**
     * Adds the detail into the parent's nestFragmentContainer with the wish id and this fragment's
     * measured root height, and puts it on the back stack so back pops it with the reverse
     * animations. Without a parent fragment nothing happens.
     */
    private fun addDetailFragment(v: View) {
         parentFragment?.let {
            it.childFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_left_out,
                    R.anim.slide_left_in,
                    R.anim.slide_right_out
                )
                ?.add(R.id.nestFragmentContainer, CustomerHelpDetailFragment.newInstance(getWishInfo()!!.wishId, v.measuredHeight))
                ?.addToBackStack(null)
                ?.commit()
        }

    }

    inner class AvatarAdapter :
        BaseViewBindingAdapter<String, ViewBinding>(java.util.ArrayList(), ViewBinding::class.java) {
        /**
         * View type for avatar images.
         */
        private var normalViewType=0
        /**
         * View type for the trailing hint text.
         */
        private val hintViewType=1
        /**
         * One debounced listener is shared by every row.
         */
        private val clickListener = ClickDebounceListener(::onItemClick)

        // Clicks on the avatar items do nothing
        private fun onItemClick(v: View?) {
        }

        /**
         * With an empty list no position reaches this method, so the hint type is never chosen.
         */
        override fun getItemViewType(position: Int): Int {

            // The last item is always the hint text
            return if (position==data.size-1) hintViewType else normalViewType
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingViewHolder<ViewBinding> {
            return if (viewType==hintViewType){
                val binding =
                    ItemGiftWishHintTvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BaseViewBindingViewHolder(binding)
            }else{
                val binding =
                    ItemWishGiftIvBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                 BaseViewBindingViewHolder(binding)
            }

        }

        /**
         * The safe casts tell the two row types apart: hint rows get the text, and image rows load
         * the string as a URL with the same placeholder drawable passed for both drawable
         * arguments.
         */
        override fun onBindViewHolder(holder: BaseViewBindingViewHolder<ViewBinding>, position: Int) {
            val item = data[position]
            val binding = holder.binding
            (binding as? ItemGiftWishHintTvBinding)?.run {
                avatarItemGiftTvHint.text=item
                root.setOnClickListener(clickListener)
            }
            (binding as? ItemWishGiftIvBinding)?.let {
                it.imageView.loadImageWithOptions(item,
                    R.drawable.icon_wish_place_holder,
                    R.drawable.icon_wish_place_holder)
                it.root.setOnClickListener(clickListener)
            }


        }

    }
    companion object
}
