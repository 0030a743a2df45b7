/*
 * Shows recommended users in a RecyclerView as fixed-size cards in a horizontal row, or as
 * full-width cells in a three-column grid. Each card has an avatar, a live badge, a nickname and a
 * follow button. The layout manager and the adapter's card sizing are switched together through
 * setLayoutManagerType. Item taps and follow taps are forwarded to the optional listeners. A null
 * or empty list hides the whole container.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 推荐主播视图
 */
class RecommendUserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), OnItemClickListener,
	OnItemChildClickListener {
	private var onFollowListener: FollowListener? = null
	private var recommendUserClickListener: RecommendUserClickListener? = null
	/**
	 * The view and the mRecommendUserListAdapter property share this single adapter instance.
	 */
	private val recommendUserListAdapter = RecommendUserListAdapter()

	/**
	 * Used only as a presence flag: a non-null liveInfo shows the live badge.
	 */
	class LiveInfo

	class RecommendUser {
		val avatarUrl: String? = null
		val nickname: String? = null
		val liveInfo: LiveInfo? = null
		/**
		 * The one mutable field. It is set to true locally when the follow button is tapped, which
		 * hides that button on rebind.
		 */
		var followed = false
	}

	interface FollowListener {
		fun onFollow(position: Int, recommendUser: RecommendUser)
	}

	interface RecommendUserClickListener {
		fun onUserClick(recommendUser: RecommendUser)
	}

	/**
	 * 推荐主播adapter
	 */
	inner class RecommendUserListAdapter : BaseQuickAdapter<RecommendUser, BaseViewHolder>(R.layout.item_recommenduser_user_list, null) {
		/**
		 * A value of 1 gives fixed 95x134dp cards for the horizontal row. Any other value gives
		 * full-width cells 145dp high for the grid.
		 */
		private var layoutType = 1
		//调整布局参数的时候可以用这个函数
		private fun dpToPx(dp: Float): Float {
			return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, context.resources
					.displayMetrics
			)
		}

		/**
		 * Item size is set on every bind because layoutType can change after views are created,
		 * and recycled views must follow the current mode.
		 */
		override fun convert(helper: BaseViewHolder, item: RecommendUser) {
			val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
			//根据item设置宽高边距
			layoutParams.topMargin = dpToPx(5f).toInt()
			layoutParams.bottomMargin = dpToPx(5f).toInt()
			layoutParams.marginEnd = dpToPx(5f).toInt()
			layoutParams.marginStart = dpToPx(5f).toInt()
			if (layoutType == 1) {
				layoutParams.width = dpToPx(95f).toInt()
				layoutParams.height = dpToPx(134f).toInt()
			} else {
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
				layoutParams.height = dpToPx(145f).toInt()
			}
			// Assigning the params back is what makes the view apply the edited margins and size.
			helper.itemView.layoutParams = layoutParams
			//id为，iv_cover是头像，ll_living是正在直播的时候打开的标签，iv_living动态图标，tv_nickname主播昵称，ib_add_followd是增加关注按钮
			helper.getView<CircleImageView>(R.id.iv_cover)?.let {
				ImageLoader.loadImage(it, item.avatarUrl)
			}
			//更新直播状态
			if (item.liveInfo == null) {
				helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.GONE
			} else {
				helper.getView<ConstraintLayout>(R.id.ll_living)?.visibility = View.VISIBLE
				helper.getView<AppCompatImageView>(R.id.iv_living)?.let {
					ImageLoader.loadResource(it, R.drawable.gif_living)
				}
			}
			helper.getView<AppCompatTextView>(R.id.tv_nickname)?.text = item.nickname
			//更新推荐主播关注按钮状态
			helper.getView<AppCompatTextView>(R.id.ib_add_follow)?.apply {
				// The follow button is only offered for users who are not yet followed.
				if (!item.followed) {
					visibility = View.VISIBLE
				} else {
					visibility = View.GONE
				}
			}
		}

		/**
		 * Rebinds every item so existing cards pick up the new size.
		 */
		fun setLayoutType(type: Int) {
			layoutType = type
			notifyDataSetChanged()
		}

		init {
			adapterAnimation = AlphaInAnimation()
			// Runs the fade-in every time an item comes into view, not only the first time.
			isAnimationFirstOnly = false
		}
	}

	/**
	 * Only ib_add_follow is registered as a clickable child in init, so it is the only id that
	 * reaches this method.
	 */
	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		when (view.id) {
			R.id.ib_add_follow -> {
				recommendUserListAdapter.getItem(position)?.let {
					// The flag is set before notifyItemChanged so the rebind already hides the
					// button, and the listener is called after the local update.
					it.followed = true
					mRecommendUserListAdapter.notifyItemChanged(position)
					//调用接口
					onFollowListener?.onFollow(position, it)
				}
			}
		}
	}

	override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		recommendUserListAdapter.getItem(position)?.let {
			recommendUserClickListener?.onUserClick(it)
		}
	}

	/**
	 * Mode 1 pairs a horizontal LinearLayoutManager with fixed cards, and any other value pairs a
	 * three-column grid with full-width cells, so both must change together.
	 */
	fun setLayoutManagerType(type: Int) {
		//调整manager效果
		findViewById<GlideRecyclerView>(R.id.recycler_view)?.layoutManager = if (type == 1) {
			LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		} else {
			GridLayoutManager(context, 3)
		}
		recommendUserListAdapter.setLayoutType(type)
	}

	fun setOnFollowListener(listener: FollowListener?) {
		onFollowListener = listener
	}

	fun setOnRecommendUserClickListener(listener: RecommendUserClickListener) {
		recommendUserClickListener = listener
	}

	val mRecommendUserListAdapter: RecommendUserListAdapter
		get() = recommendUserListAdapter

	//会调用adapter重新赋值数据
	fun setRecommendUserList(userList: ArrayList<RecommendUser>?) {
		// On an empty or null list only the container is hidden, and the adapter keeps its
		// previous items.
		if (userList.isNullOrEmpty()) {
			findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.GONE
		} else {
			findViewById<ConstraintLayout>(R.id.constraint_layout)?.visibility = View.VISIBLE
			recommendUserListAdapter.setNewInstance(userList)
		}
	}

	init {
		val rootView = LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this, true)
		rootView?.apply {
			// recycler_view 规定高度
			this.findViewById<GlideRecyclerView>(R.id.recycler_view)?.setHasFixedSize(true)
			//设置布局方式
			//不理解，为什么一定要LinearLayoutManager
			this.findViewById<GlideRecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			//设置适配器
			this.findViewById<GlideRecyclerView>(R.id.recycler_view)?.adapter = mRecommendUserListAdapter
		}
		// Child views must be registered with addChildClickViewIds, or onItemChildClick never
		// fires for them.
		recommendUserListAdapter.setOnItemClickListener(this)
		recommendUserListAdapter.addChildClickViewIds(R.id.ib_add_follow)
		recommendUserListAdapter.setOnItemChildClickListener(this)
	}
}
