/*
 * Shows the comments of one cycle post in a bottom dialog, where the user can post top-level
 * comments, reply to comments or replies, delete them, and expand or collapse reply lists.
 * onViewCreated creates the view model, then the adapter, then the listeners, then the observers.
 * Click handlers only record reply state (replyCommentId, replyPosition, deletedReplyParentId) and
 * call CycleModel. When results arrive, the LiveData observers read that state to decide whether a
 * fetched page fills the main list or one comment's reply list. The comment count is kept locally
 * and passed to the caller through onCommentCountChange.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qz.video.utils.KeyboardHelper
import com.brivatix.ui.dialog.BaseBottomDialog
import com.gartelor.tree.databinding.DialogCycleCommentBinding
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.qz.video.adapter_new.CycleCommentAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.utils.KeyboardUtil
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * cycle is nullable in the signature, but the methods here use cycle!! and statistics!!, so a null
 * cycle throws once the view is created.
 */
class CycleCommentDialog(val cycle: CycleDetailEntity?, val onCommentCountChange: (Int) -> Unit) :
    BaseBottomDialog(null) {
    private lateinit var mViewBinding: DialogCycleCommentBinding
    private lateinit var cycleModel: CycleModel
    /**
     * Zero-based page index: 0 replaces the list on the next result, and any higher value appends
     * to it.
     */
    var page = 0
    var commentAdapter: CycleCommentAdapter? = null
    /**
     * Adapter index of the top-level comment whose reply list the next reply result or
     * expand/collapse payload applies to.
     */
    var replyPosition = 0
    /**
     * When non-zero, the next commentPage result is treated as a reply list for replyPosition, and
     * submit posts a reply to this id; 0 means top-level mode.
     */
    private var replyCommentId = 0
    private var commentCount = 0
    /**
     * Parent id of a just-deleted reply; the commentDeleted observer consumes it once to refetch
     * that parent's replies.
     */
    private var deletedReplyParentId = 0
    var isReplying = false

    /**
     * 显示评论提示
     */
    private fun showReplyHint(entity: CycleCommentEntity) {
        // Returns before changing the hint, but callers have already set replyCommentId, so a
        // submit still targets this comment.
        if (entity.userInfo.name == YZBApplication.getUserInfo().name) {
            return//如果选中了自己的评论则不更改提示语
        }
        //自定义提示语与用户昵称颜色
        val replyString = requireContext().resources.getString(R.string.reply) + "\r" + entity.userInfo.nickname
        val spannableString = SpannableString(replyString)
        // Pattern.quote makes regex characters in the nickname match literally; every occurrence
        // of the nickname in the string is coloured.
        val pattern: Pattern = Pattern.compile(Pattern.quote(entity.userInfo.nickname))
        val matcher: Matcher = pattern.matcher(spannableString)
        while (matcher.find()) {
            val startIndex = matcher.start()
            val endIndex = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_6)),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Clears the text because the hint is only visible while the field is empty.
        mViewBinding.etReplyComment.setText("")
        mViewBinding.etReplyComment.setHint(spannableString)
        //弹出键盘
        KeyboardUtil.showKeyboard(mViewBinding.etReplyComment)
    }

    /**
     * 观察评论数据
     */
    private fun observeCommentData() {
        // The first page is requested before subscribing; LiveData still hands the latest value to
        // an observer once it becomes active.
        cycleModel.fetchComments(true, cycle!!.id, page)
        cycleModel.commentPage.observe(this) { comment ->
            if (replyCommentId != 0) { //那个评论正在回复，回复评论成功
                // Resets the flag so the next page result goes to the main list again.
                replyCommentId = 0
                // Replaces the parent's whole reply list with the fetched page and marks it
                // expanded; payload 1 tells the adapter to expand.
                commentAdapter?.data!![replyPosition].apply {
                    expanded = true
                    replyList = comment.list
                }
                // 1：展开回复列表
                commentAdapter?.notifyItemChanged(replyPosition, 1)

            } else {//评论成功刷新评论
                if (page == 0) {//下拉刷新，重头获取数据
                    mViewBinding.refreshView.setEnableLoadMore(true)
                    // Both branches call setList; only the empty case also installs the empty
                    // layout.
                    if (!comment.list.isNullOrEmpty()) {
                        commentAdapter?.setList(comment.list)
                        mViewBinding.rvComment.scrollToPosition(0)
                    } else {
                        commentAdapter?.setList(comment.list)
                        commentAdapter?.setEmptyView(R.layout.item_reply_empty_layout)
                    }
                    mViewBinding.refreshView.finishRefresh()
                } else {
                    commentAdapter?.addData(comment.list)
                    mViewBinding.refreshView.finishLoadMore()
                }
                // next == -1 marks the last page. This overrides the setEnableLoadMore(true) set
                // for a refresh.
                mViewBinding.refreshView.setEnableLoadMore(comment.next != -1)
            }
        }

        cycleModel.commentDeleted.observe(this) { deleted ->
            if (deleted) {
                ToastUtils.showToast(context, R.string.delete_replies_sucess)
                // The count is refreshed from the server here instead of being decremented
                // locally.
                cycleModel.fetchCycleDetail(cycle!!.id) //更新评论数量
                // Only reply deletions set deletedReplyParentId. Setting replyCommentId to the
                // parent id routes the refetched page into that parent's reply list.
                if (deletedReplyParentId != 0) {
                    replyCommentId = deletedReplyParentId
                    deletedReplyParentId = 0
                    cycleModel.fetchComments(true, cycle!!.id, 0, replyCommentId)
                }
            }
        }

        cycleModel.cycleDetail.observe(this) { cycleDetail ->
            commentCount = cycleDetail.statistics.commentCount
            onCommentCountChange(commentCount)
            mViewBinding.tvCommentNum.text =
                requireContext().getString(R.string.cycle_comment_num, commentCount)
        }

        cycleModel.commentCreated.observe(this) { created ->
            if (created) {
                // For a reply, the parent's replyCount is bumped locally and its replies are
                // refetched. replyCommentId stays non-zero, so commentPage treats the result as a
                // reply list. The refetch uses the parent id at replyPosition, even when the reply
                // targeted a child reply.
                if (replyCommentId != 0) {
                    isReplying = false
                    commentAdapter?.data!![replyPosition].apply {
                        replyCount += 1
                    }
                    cycleModel.fetchComments(true, cycle!!.id, 0, commentAdapter?.data!![replyPosition].id)
                } else {
                    // A top-level comment resets to page 0, so the refetched first page replaces
                    // the list and scrolls to the top.
                    page = 0
                    cycleModel.fetchComments(true, cycle!!.id, page)
                }
                ToastUtils.showToast(context, R.string.comment_success)
                // Incremented locally without refetching the detail; the delete path refetches
                // instead.
                commentCount += 1
                onCommentCountChange(commentCount)
                mViewBinding.tvCommentNum.text =
                    requireContext().getString(R.string.cycle_comment_num, commentCount)
                mViewBinding.etReplyComment.setText("")
                mViewBinding.etReplyComment.setHint(requireContext().getString(R.string.hint_reply))
                KeyboardHelper.hideKeyboard(mViewBinding.etReplyComment)
            }
        }
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        mViewBinding.refreshView.setOnRefreshListener {
            onRefreshLoad(it)
        }
        mViewBinding.refreshView.setOnLoadMoreListener {
            onLoadMore(it)
        }
        commentAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        commentAdapter?.addChildClickViewIds(R.id.author_delete, R.id.tv_more)
        commentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        // When replying to a reply, replyCommentId is the child's id while replyPosition stays the
        // parent row, so the refreshed replies land under the parent.
        commentAdapter?.setActionCallbacks(
            // 点击某条回复：对该回复进行回复
            { replyPosition, childPosition ->
                isReplying = true
                this.replyPosition = replyPosition
                val comment =
                    commentAdapter?.data!![replyPosition].replyList[childPosition]
                replyCommentId = comment.id
                showReplyHint(comment)
            },
            // 删除某条回复
            { parentPosition, childPosition ->
                val comment =
                    commentAdapter?.data!![parentPosition].replyList[childPosition]
                // Clears reply mode; deletedReplyParentId makes the commentDeleted observer reload
                // this parent's replies.
                replyCommentId = 0
                this.replyPosition = parentPosition
                deletedReplyParentId = commentAdapter?.data!![parentPosition].id
                cycleModel.deleteComment(comment.id)
            }
        )
        mViewBinding.commitReply.setOnClickListener {
            onSubmitClick(it)
        }
    }

    /**
     * 下拉刷新时的处理
     */
    private fun onRefreshLoad(refreshLayout: RefreshLayout) {
        // Clearing replyCommentId ensures the refreshed page goes to the main list rather than a
        // reply list.
        page = 0
        replyCommentId = 0
        cycleModel.fetchComments(true, cycle!!.id, page)
    }

    /**
     * 加载更多
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page index is advanced before the fetch, so the observer sees page > 0 and appends.
        page++
        replyCommentId = 0
        cycleModel.fetchComments(false, cycle!!.id, page)
    }

    /**
     * item点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        isReplying = false
        // replyPosition and replyCommentId both point at the tapped top-level comment.
        replyPosition = position
        val comment =
            commentAdapter?.data!![position]
        replyCommentId = comment.id //通过这个id进行回复
        //自定义提示语与用户昵称颜色
        showReplyHint(comment)
    }

    /**
     * 子项点击事件
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        replyPosition = position
        val comment = commentAdapter?.data!![position]
        when (view.id) {
            R.id.author_delete -> {
                cycleModel.deleteComment(comment.id)
                // The row is removed immediately instead of waiting for commentDeleted; the count
                // is later corrected through fetchCycleDetail.
                commentAdapter?.removeAt(replyPosition)
            }

            R.id.tv_more -> {//查看回复或收起回复
                // There are three states: expanded collapses with payload 2 and scrolls back; no
                // loaded replies triggers a fetch that the observer expands; loaded but collapsed
                // expands with payload 1.
                if (comment.expanded) {//收起已展开的回复
                    comment.expanded = false
                    // 2：收起回复列表
                    commentAdapter?.notifyItemChanged(replyPosition, 2)
                    mViewBinding.rvComment.smoothScrollToPosition(replyPosition)
                } else if (comment.replyList.isNullOrEmpty()) {//获取回复列表
                    replyCommentId = comment.id
                    cycleModel.fetchComments(true, cycle!!.id, 0, replyCommentId)
                } else {//展开已获取未展开的回复
                    comment.expanded = true
                    // 1：展开回复列表
                    commentAdapter?.notifyItemChanged(replyPosition, 1)
                }
            }

            else -> {}
        }
    }

    /**
     * 提交按钮点击事件
     */
    private fun onSubmitClick(view: View) {
        // With replyCommentId 0 this posts a top-level comment; the text is trimmed before
        // sending.
        cycleModel.createComment(
            cycle!!.id,
            mViewBinding.etReplyComment.text.toString().trim(),
            commentId = replyCommentId
        )
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // The second argument is true when the current user's name matches the post author's name.
        commentAdapter =
            CycleCommentAdapter(arrayListOf(), cycle?.userInfo?.name == YZBApplication.getUserInfo().name)
        mViewBinding.rvComment.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mViewBinding.rvComment.adapter = commentAdapter
        // The initial count comes from the passed entity until a server detail or create event
        // updates it.
        commentCount = cycle?.statistics!!.commentCount
        mViewBinding.tvCommentNum.text = requireContext().getString(R.string.cycle_comment_num, commentCount)
    }

    /**
     * 重置回复状态与输入框
     */
    override fun onDismissed() {
        super.onDismissed()
        // Resets reply mode so a reopened dialog starts with a top-level comment and the default
        // hint.
        replyCommentId = 0
        isReplying = false
        mViewBinding.etReplyComment.setText("")
        mViewBinding.etReplyComment.setHint(requireContext().getString(R.string.hint_reply))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogCycleCommentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this dialog. The order matters: setupListeners needs
        // commentAdapter, and the observers need both.
        cycleModel = ViewModelProvider(this)[CycleModel::class.java]
        initRecyclerView() // 初始化RecyclerView
        setupListeners()   // 设置监听器
        observeCommentData() // 观察评论数据
    }
}
