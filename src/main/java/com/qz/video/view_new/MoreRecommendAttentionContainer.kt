/*
 * Panel that lists recommended users in a three-column grid and lets the user follow the checked
 * ones. bind must run first: it takes the ViewModel from the given store owner, sets the title and
 * close button by MoreRecommendFriendType, wires the grid and buttons, and starts observing. Each
 * list result refills attentionList in place and switches the change and no-more views. A true
 * follow result fires the callback set through setReloadDataCallback. refreshData and the change
 * button both ask the ViewModel to load the list again.
 */
package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.gartelor.tree.databinding.LayoutMoreRecommendAttentionFriendBinding
import com.talteren.network.bean.AttentionEntity
import com.qz.video.adapter.MoreRecommendAttentionFriendAdapter
import com.qz.video.livedata.viewmodel.attention.MoreRecommendAttentionFriendViewModel
import com.qz.video.manager.WrapContentGridLayoutManager
import com.rose.lily.R

/**
 * 推荐可关注的好友
 */
class MoreRecommendAttentionContainer :ConstraintLayout{
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs,defStyleAttr)

    /**
     * Assigned only in bind; calling refreshData before bind throws because this lateinit is still
     * unset.
     */
    private lateinit var mViewModel: MoreRecommendAttentionFriendViewModel
    private val binding = LayoutMoreRecommendAttentionFriendBinding.inflate(LayoutInflater.from(context), this)

    private val adapter = MoreRecommendAttentionFriendAdapter()
    private val attentionList = mutableListOf<AttentionEntity>()
    private var reloadCallback: (() -> Unit)? = null

    private fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        mViewModel.listLiveData.observe(lifecycleOwner) {
            attentionList.clear()
            attentionList.addAll(it)
            // Every loaded item starts checked before the adapter is notified.
            attentionList.forEach { item ->
                item.setCheck(true)
            }
            // Nine or more items show only the change button. Six or fewer show only the no-more
            // view. Seven or eight hide both; for example, 8 items show neither.
            if (attentionList.size < 9) {
                binding.attentionNoMore.isVisible = attentionList.size <= 6
                binding.attentionChange.isVisible = false
            } else {
                binding.attentionChange.isVisible = true
                binding.attentionNoMore.isVisible = false
            }
            adapter.notifyDataSetChanged()
        }
        mViewModel.followLiveData.observe(lifecycleOwner) {
            // A false result, or no callback having been set, does nothing.
            if (it) reloadCallback?.invoke()
        }
    }

    fun refreshData() {
        mViewModel.loadRecommendList()
    }

    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, recommendFriendType: MoreRecommendFriendType) {
        // A click listener with an empty action makes the root clickable, so taps on the panel are
        // consumed instead of reaching views behind it.
        binding.root.setOnClickListener(ClickDebounceListener {  })
        mViewModel = ViewModelProvider(viewModelStoreOwner)[MoreRecommendAttentionFriendViewModel::class.java]
        // Any other type leaves the title and close button as the layout defines them.
        when(recommendFriendType){
            MoreRecommendFriendType.ATTENTION ->{
                binding.attentionTvTitle.setText(R.string.more_recommend)
                binding.attentionIvClose.isInvisible = false
            }
            MoreRecommendFriendType.LIVE_SOLO ->{
                binding.attentionTvTitle.setText(R.string.not_chat_attention)
                binding.attentionIvClose.isInvisible = true
            }
            else -> {}
        }
        // The observer refills this same list object and calls notifyDataSetChanged; it never
        // hands the adapter a new list.
        adapter.setNewInstance(attentionList)
        binding.recyclerView.apply {
            layoutManager = WrapContentGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            adapter = this@MoreRecommendAttentionContainer.adapter
            setHasFixedSize(true)
        }
        binding.attentionIvClose.setOnClickListener(ClickDebounceListener {
            binding.root.isVisible = false
        })
        binding.attentionBtnAdd.setOnClickListener(ClickDebounceListener {
            mViewModel.followUsers(adapter.checkedNames)
        })
        binding.attentionChange.setOnClickListener(ClickDebounceListener {
            mViewModel.loadRecommendList()
        })
        observeViewModel(lifecycleOwner)
    }

    fun setReloadDataCallback(callback: (() -> Unit)) {
        reloadCallback = callback
    }
}
