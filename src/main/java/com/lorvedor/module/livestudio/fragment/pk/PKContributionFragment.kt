/*
 * Shows the ranked contributor list for one PK session inside a pull-to-refresh list. A refresh
 * manager calls the requester set up in onViewCreated, which loads contributors from the
 * repository and passes each reply to onResponse. onResponse stores the first three entries in
 * contributors, gives the adapter a list whose first row is a placeholder for the podium header
 * and whose later rows start at rank 4, and reports a repackaged page back to the manager. When
 * the header row is bound, the adapter calls the callback registered at construction, which fills
 * the three podium slots from contributors, so contributors must be updated before the adapter
 * data is replaced.
 */
package com.lorvedor.module.livestudio.fragment.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.res.EVLiveClient
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionFragmentBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionNormalItemBinding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3Binding
import com.lorvedor.module.livestudio.databinding.LayoutPkContributionTop3ItemBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutConfig
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.lorvedor.module.livestudio.uihelper.ResourceIdResolver
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.module.livestudio.uihelper.setVipIcon
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.LogUtils
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.repository.PKRepository
import io.reactivex.rxkotlin.subscribeBy

class PKContributionFragment :
    BaseViewBindingFragment<LayoutPkContributionFragmentBinding>(LayoutPkContributionFragmentBinding::class.java) {
    companion object Factory {
        /**
         * Stores the session id and anchor name under the same keys onViewCreated reads back; a
         * fragment created without these arguments requests with empty strings.
         */
        fun newInstance(pkId: String, name: String) = PKContributionFragment().apply {
            arguments = Bundle().apply {
                putString("key_pk_id", pkId)
                putString("key_anchor_name", name)
            }
        }
    }

    /**
     * Holds at most the first three entries of the latest successful reply, in reply order. The
     * podium callback reads it by position, so it must be filled before the header row is rebound.
     * A failed reply leaves it as it was.
     */
    private val contributors = ArrayList<PKContributionUserEntity>()

    private fun onResponse(
        isLoadMore: Boolean,
        originData: BaseResponse<PageBean<PKContributionUserEntity>>,
        resultCallback: (PageBean<PKContributionUserEntity>) -> Unit
    ) {
        // On a server-side failure the message is toasted and an empty page is reported, but the
        // adapter, contributors and visibility are left untouched, so the previous ranking stays
        // on screen.
        if (!originData.isSuccess) {
            ToastUtil.showToast(EVLiveClient.getContext(), originData.message)
            resultCallback.invoke(PageBean())
            return

        }
        // A null page or a null list is treated as an empty list, which leads to the no-data state
        // below.
        val data = originData.data ?: PageBean()
        val list = data.list ?: ArrayList()
        val noResultFirst = list.isEmpty()
        contributors.run {
            // 先清空，再放入前三名
            clear()
            // Keeps ranks 1 to 3. With two entries, minOf gives 2 and only slots 0 and 1 get a
            // contributor, so the third podium slot shows its empty state.
            val list = list.subList(0, minOf(3, list.size))
            addAll(list)
        }
        // 首项为前三名区域的占位
        val realList = if (list.size > 3) {
            list.subList(3, list.size)
                .apply { add(0, PKContributionUserEntity()) }
        } else {
            mutableListOf(PKContributionUserEntity())
        }
        // 列表仅展示3条以后的，所以新建个
        PageBean<PKContributionUserEntity>().run {
            // A new ArrayList is built from realList for the page reported to the refresh manager.
            // Count, next, start and total are carried over from the reply unchanged.
            this.list = ArrayList(realList)
            this.count = data.count
            this.next = data.next
            this.start = data.start
            this.total = data.total
            resultCallback.invoke(this)
        }



        // Runs for load-more replies as well, so each reply replaces the whole adapter content
        // rather than appending to it.
        adapter.replaceData(realList)

        // Decided from the reply's own list, not realList, which always has at least the
        // placeholder row. An empty reply therefore hides the whole list, header included, and
        // shows the no-data hint.
        if (noResultFirst) {
            setVisibilityIfChanged(mViewBinding.recyclerView, View.INVISIBLE)
            setVisibilityIfChanged(mViewBinding.tvNoMoreDataHint, View.VISIBLE)
        } else {
            setVisibilityIfChanged(mViewBinding.tvNoMoreDataHint, View.GONE)
            setVisibilityIfChanged(mViewBinding.recyclerView, View.VISIBLE)
        }
    }

    private val adapter = PKContributionAdapter().apply {

        // Runs every time the header row is bound and fills all three podium slots from
        // contributors by position.
        setTop3Callback { mTop3ViewBinding ->
            for (position in 0 until 3) {
                mTop3ViewBinding.getItemViewBinding(position)?.let {
                    val contributor = this@PKContributionFragment.contributors.getOrNull(position)
                    LogUtils.d("PK贡献榜", contributor.toString())
                    // The rank badge drawable is looked up by name, so position 0 uses
                    // ic_pk_contribution_rank_1 and position 2 uses ic_pk_contribution_rank_3.
                    it.ivContributionRankNumHint.setImageResource(
                        ResourceIdResolver.resolveDrawableId(
                            it.ivContributionRankNumHint.resources,
                            it.ivContributionRankNumHint.context,
                            "ic_pk_contribution_rank_${position + 1}"
                        )
                    )
                    // 头像相关
                    val currentItemImageView = it.ivHeadImage
                    val lp =
                        currentItemImageView.layoutParams as ConstraintLayout.LayoutParams
                    // The first-place avatar is 72dp and the other two are 60dp. Those two also
                    // get a top margin of half their width, which is 30dp in pixels, so they sit
                    // lower than the winner.
                    lp.width = DensityUtils.dpToPx(
                        it.root.context,
                        if (position == 0) {
                            72f
                        } else {
                            60f
                        }
                    )
                    lp.height = lp.width
                    lp.topMargin = if (position == 0) {
                        0
                    } else {
                        lp.width / 2
                    }
                    currentItemImageView.layoutParams = lp

                    // A slot with no contributor shows the placeholder image and the empty hint,
                    // and it hides the user details.
                    if (contributor == null) {
                        it.ivHeadImage.loadImageWithOptions(R.drawable.ic_pk_contribution_place_holder)
                        setVisibilityIfChanged(it.layoutUserContributionContainer, View.INVISIBLE)
                        setVisibilityIfChanged(it.tvEmptyContributorHint, View.VISIBLE)
                    } else {
                        with(it) {
                            setVisibilityIfChanged(this.layoutUserContributionContainer, View.VISIBLE)

                            currentItemImageView.loadImage(
                                contributor.logoUrl,
                                R.drawable.ic_pk_contribution_place_holder,
                                R.drawable.ic_pk_contribution_place_holder
                            )
                            it.tvContributionName.text = contributor.nickname
                            it.tvContributeCoinNumber.text = "${contributor.score}金币"
                            it.ivUserRoleIcon1.setVipIcon(2, contributor.vipLevel)
                            it.ivUserRoleIcon2.setLevelIcon(5, contributor.nobelLevel)
                            // Guardian types 1, 2 and 3 share one guard badge. Any other value
                            // clears and hides it, which also resets a view that was shown before.
                            when (contributor.guardianType) {
                                1, 2, 3 -> {
                                    it.ivUserRoleIcon3.setImageResource(
                                        R.drawable.ic_pk_contribution_guard_hint
                                    )
                                    setVisibilityIfChanged(it.ivUserRoleIcon3, View.VISIBLE)
                                }

                                else -> {
                                    it.ivUserRoleIcon3.setImageDrawable(null)
                                    setVisibilityIfChanged(it.ivUserRoleIcon3, View.GONE)
                                }
                            }


                            // Checked after the normal fields are filled, so a stealth entry has
                            // its avatar and name overwritten with the mystery-man image and text,
                            // and all three role icons are hidden.
                            if (contributor.listStealth) {
                                ivHeadImage.loadImageWithOptions(R.drawable.ic_mystery_man)
                                tvContributionName.setText(R.string.mystery_man)
                                it.ivUserRoleIcon1.visibility = View.GONE
                                it.ivUserRoleIcon2.visibility = View.GONE
                                it.ivUserRoleIcon3.setImageDrawable(null)
                                it.ivUserRoleIcon3.visibility = View.GONE

                            }

                        }
                    }
                }
            }
        }
    }


    /**
     * Shows one header row at adapter position 0 for the podium and a normal row for every later
     * position. The header's content comes from the fragment's contributors, not from the
     * adapter's data.
     */
    inner class PKContributionAdapter :
        BaseViewBindingAdapter<PKContributionUserEntity, ViewBinding>(ArrayList(), ViewBinding::class.java) {
        private var top3ViewType = 0
        private val top3Count = 1
        private val normalViewType = 2

        private val topSpan = 1
        private val dataSpan = 1
        private var top3Callback: ((mTop3ViewBinding: LayoutPkContributionTop3Binding) -> Unit)? =
            null

        /**
         * The view type depends only on position, so whatever sits at data index 0 is never bound
         * as a normal row.
         */
        override fun getItemViewType(position: Int): Int = if (position == 0) {
            top3ViewType
        } else {
            normalViewType
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewBindingViewHolder<ViewBinding> {
            return if (viewType == top3ViewType) {
                BaseViewBindingViewHolder(
                    LayoutPkContributionTop3Binding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                BaseViewBindingViewHolder(
                    LayoutPkContributionNormalItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ViewBinding>,
            index: Int,
        ) {
            // Header binding is handed to top3Callback. If no callback is set, the header keeps
            // its inflated layout.
            when (val binding = holder.binding) {
                is LayoutPkContributionTop3Binding -> {
                    top3Callback?.run {
                        invoke(binding)
                    }
                }

                else -> {
                    val data = data[index]
                    (binding as LayoutPkContributionNormalItemBinding).run {
                        // Index 0 is the header placeholder and index 1 holds the reply's fourth
                        // entry, so index + 3 gives rank 4 for index 1 and rank 5 for index 2.
                        tvContributionRank.text = "${index + 3}"
                        ivHead.loadImage(
                            data.logoUrl,
                            R.drawable.ic_pk_contribution_place_holder,
                            R.drawable.ic_pk_contribution_place_holder
                        )
                        // 用户名称
                        this.tvContributionName.text = data.nickname
                        // 贡献金币
                        this.tvContributeCoinNumber.text = "${data.score}金币"

                        this.ivUserLabelIcon1.setVipIcon(2, data.vipLevel)
                        this.ivUserLabelIcon2.setLevelIcon(5, data.nobelLevel)

                        when (data.guardianType) {
                            1, 2, 3 -> {
                                ivUserLabelIcon3.setImageResource(
                                    R.drawable.ic_pk_contribution_guard_hint
                                )
                                setVisibilityIfChanged(ivUserLabelIcon3, View.VISIBLE)
                            }

                            else -> {
                                ivUserLabelIcon3.setImageDrawable(null)
                                setVisibilityIfChanged(ivUserLabelIcon3, View.GONE)
                            }
                        }

                        // Applied last so it overrides the avatar, name and label icons set above,
                        // just as in the podium slots.
                        if (data.listStealth) {
                            ivHead.loadImageWithOptions(R.drawable.ic_mystery_man)
                            tvContributionName.setText(R.string.mystery_man)
                            ivUserLabelIcon1.visibility = View.GONE
                            ivUserLabelIcon2.visibility = View.GONE
                            ivUserLabelIcon3.setImageDrawable(null)
                            ivUserLabelIcon3.visibility = View.GONE

                        }
                    }

                }

            }
        }


        /**
         * Only one callback is kept; a later call replaces the earlier one.
         */
        fun setTop3Callback(callback: (mTop3ViewBinding: LayoutPkContributionTop3Binding) -> Unit) {
            top3Callback = callback
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings instead of failing.
        val pkId = arguments?.getString("key_pk_id") ?: ""
        val name = arguments?.getString("key_anchor_name") ?: ""
        // Each request asks the repository for the contributors of this anchor name and session
        // id. A stream error reports an empty page without a toast, while any reply, failed or
        // not, goes through onResponse.
        RefreshLayoutStatusManager(RefreshLayoutConfig(mViewBinding.smartRefreshLayout), object : RefreshLayoutStatusManager.PageRequester<PKContributionUserEntity> {
            override fun request(
                isLoadMore: Boolean,
                paramsMap: MutableMap<String, String>,
                resultCallback: (PageBean<PKContributionUserEntity>?) -> Unit,
            ) {
                DelaySchedulerUtil.applySchedulers(PKRepository.getContributionUsers(name, pkId))
                    .subscribeBy({
                        resultCallback(PageBean())
                    }) {
                        onResponse(isLoadMore, it) { it1 ->
                            resultCallback(it1)
                        }
                    }
            }

        })

        // The adapter and a vertical layout manager are attached here, before the refresh below is
        // started, so the first reply has a list to fill.
        mViewBinding.recyclerView.apply {

            setHasFixedSize(true)
            adapter = this@PKContributionFragment.adapter

            layoutManager = LinearLayoutManager(
                this.context,
                RecyclerView.VERTICAL,
                false
            )
        }
        // Starts a refresh from code after setup, so the first load needs no pull gesture.
        mViewBinding.smartRefreshLayout.autoRefresh(300, 500, 1f, false)
    }

    /**
     * Maps a podium position to its included item layout. Any position outside 0 to 2 gives null,
     * which the callback's let skips.
     */
    private fun LayoutPkContributionTop3Binding.getItemViewBinding(position: Int): LayoutPkContributionTop3ItemBinding? {


        return when (position) {
            0 -> layoutContributionItemTop1
            1 -> layoutContributionItemTop2
            2 -> layoutContributionItemTop3
            else -> null
        }
    }
}
