/*
 * Shows the contribution ranking for one wish as a paged list. newInstance stores the wish id and
 * a view height in the arguments, and onViewCreated reads them back to size the root view and to
 * tag each rank request. A RefreshLayoutStatusManager drives paging through the PageRequester,
 * which calls getWishRank and feeds each returned page into CustomerGradeAdapter. A fresh load
 * replaces the rows and a load-more appends to them. The back button acts only when the fragment
 * has a parent, popping that parent's child back stack.
 */
package com.lorvedor.module.livestudio.fragment.wish

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.databinding.FragmentViewWishDetailBinding
import com.lorvedor.module.livestudio.databinding.ViewWishDetailItemBinding
import com.lorvedor.module.livestudio.fragment.base.BaseViewBindingFragment
import com.lorvedor.module.livestudio.manager.LiveRoomHttpRequestManager
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutConfig
import com.lorvedor.module.livestudio.manager.refresh.RefreshLayoutStatusManager
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.network.bean.PageBean

/**
 * 点击助愿列表item 贡献榜
 * @property gradeAdapter CustomerGradeAdapter
 */
class CustomerHelpDetailFragment :
    BaseViewBindingFragment<FragmentViewWishDetailBinding>(FragmentViewWishDetailBinding::class.java) {

    companion object {
        @JvmStatic
        fun newInstance(wishId: Int, viewHeight: Int): CustomerHelpDetailFragment {
            val instance = CustomerHelpDetailFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onViewCreated and in the page request, since
            // a mismatch silently falls back to the default of 0.
            bundle.putInt("key_wish_id", wishId)
            bundle.putInt("key_view_height", viewHeight)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Created once with the fragment and kept across pages, so its data list keeps growing until a
     * request that is not load-more clears it.
     */
    private val gradeAdapter = CustomerGradeAdapter()

    /**
     * 返回上一级
     * @param view View
     */
    private fun onBackClick(view: View) {
        // With no parent fragment the click does nothing. Otherwise the parent's child back stack
        // is popped, not this fragment's own.
        parentFragment?.run {
            childFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*
          设置宽高
         */
        val viewHeight = arguments?.getInt("key_view_height", 0)
        viewHeight?.let {
            // Only a positive height is applied, with the width set to MATCH_PARENT; 0 or a missing
            // argument keeps the layout's own size.
            if (it > 0) {
                view.layoutParams = view.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = it
                }
            }
        }

        /*
          关闭
         */
        mViewBinding.ivCommonBack.setOnClickListener(ClickDebounceListener(View.OnClickListener {
            onBackClick(it)
        }))

        /*
          获取远程数据刷新界面
         */
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = gradeAdapter

        RefreshLayoutStatusManager(RefreshLayoutConfig(mViewBinding.refreshLayout), object : RefreshLayoutStatusManager.PageRequester<WishBoostBean> {
            override fun request(
                isLoadMore: Boolean,
                paramsMap: MutableMap<String, String>,
                resultCallback: (PageBean<WishBoostBean>?) -> Unit
            ) {
                // The wish id is written into the params map on every request, whether first page
                // or load-more, overwriting any value already under that key.
                paramsMap["wishId"] = arguments?.getInt("key_wish_id", 0).toString()
                LiveRoomHttpRequestManager.getWishRank(paramsMap) { result ->
                    resultCallback.invoke(result)
                    val list = result.list
                    list?.let {
                        // A request that is not load-more drops earlier rows. For example, two
                        // loaded pages of 20 rows followed by a refresh leave only the new 20.
                        if (!isLoadMore) {
                            gradeAdapter.data.clear()
                        }
                        gradeAdapter.data.addAll(it)
                        // The whole list is redrawn because rows were cleared or appended in bulk.
                        gradeAdapter.notifyDataSetChanged()
                    }
                }
            }
        }).requestPage()
    }

    inner class CustomerGradeAdapter :
        BaseViewBindingAdapter<WishBoostBean, ViewWishDetailItemBinding>(clazz = ViewWishDetailItemBinding::class.java) {

        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ViewWishDetailItemBinding>,
            position: Int
        ) {
            val bean = data[position]
            holder.binding.run {
                // Rank is the 1-based position, so the first row shows 1. The ranking order
                // therefore comes only from the order of the returned list.
                itemNum.text = (position + 1).toString()
                itemNickName.text = bean.nickname
                itemSex.text = "ID:${bean.name}"
                itemContribution.text = "x ${bean.cost}"
                itemAvatar.apply { loadImage(bean.logoUrl) }
            }
        }
    }
}
