/*
 * Shows a paged list of live notices with pull-to-refresh and load-more, and lets the user delete
 * their own notices or subscribe to other users' notices. The activity owns the notices list and
 * passes that same list to YSNoticeAdapter, so every change it makes must be followed by an
 * adapter notify call. Row clicks come back through the adapter's listener and lead to detail,
 * delete or subscribe requests on LotusApi. NoticeListCallback and SubscribeCallback apply server
 * replies to the activity's page, list and adapter. Delete runs only after a confirm dialog, with
 * a blocking loading dialog while the request runs.
 */
package com.qz.video.fragment.youshou

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RefreshView
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity_new.activity.PublishActivity
import com.qz.video.base.BaseActivity
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import app.chat.service.LotusApi
import io.reactivex.disposables.Disposable

class YSNoticeActivity : BaseActivity() {

    /**
     * The adapter holds this same list, so changes show only after a notify call on adapter.
     */
    private val notices = ArrayList<LiveNoticeEntity>()
    private val adapter = YSNoticeAdapter(notices)

    /**
     * Page index requested by the next load-more; NoticeListCallback sets it from the server's
     * next value.
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ys_notice)
        initToolbar()

        findViewById<AppCompatImageView>(R.id.notice_close).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.publish_notice).setOnClickListener {
            val intent = Intent(this, PublishActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.notice_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.notice_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.notice_list).adapter = adapter

        adapter.setListener(object : YSNoticeAdapter.ItemActionListener {
            override fun onDelete(position: Int, entity: LiveNoticeEntity) {
                confirmDelete(position, entity)
            }

            override fun onSubscribe(position: Int, entity: LiveNoticeEntity) {
                // The flag is flipped before the request so the button changes at once, and
                // SubscribeCallback flips it back on failure; e.g. subscribe 0 becomes 1 and the
                // request is sent with true.
                entity.subscribe = if (entity.subscribe == 1) 0 else 1
                toggleSubscribe(position, entity.subscribe == 1, entity)
            }

            override fun onOpenDetail(noticeId: String) {
                val intent = Intent(this@YSNoticeActivity, LiveNoticeDetailActivity::class.java)
                intent.putExtra("extra_live_notice_id", noticeId)
                startActivity(intent)
            }
        })

        findViewById<RefreshView>(R.id.notice_refresh_layout).setOnRefreshListener {
            // Turned back on because a load-more that finds no further page turns it off; a
            // refresh restarts paging from page 0.
            findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(true)
            getHistoryData(false)
        }
        findViewById<RefreshView>(R.id.notice_refresh_layout).setOnLoadMoreListener { getHistoryData(true) }

        // The first load is a refresh, so it asks for page 0 and replaces the list.
        getHistoryData(false)
    }

    private fun confirmDelete(position: Int, entity: LiveNoticeEntity) {
        // deleteNotice runs only from this dialog's confirm callback.
        DialogUtils.showConfirmDialog(this, R.string.dialog_title_confirm_delete_live_notice) { _, _ -> deleteNotice(position, entity) }.show()
    }

    private fun deleteNotice(position: Int, entity: LiveNoticeEntity) {
        LotusApi.deleteNotice(entity.nid).subscribe(object : ResponseObserver<Any, Any>() {
            override fun onFinish() {
                super.onFinish()
                // Skips UI work if the activity is finishing, since the reply can arrive after the
                // user has left.
                if (!isFinishing) {
                    dismissLoading()
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The loading dialog is up from subscription until onFinish dismisses it.
                showLoadingDialog(R.string.loading_data, false, false)
            }

            override fun onSuccess(t: Any) {
                if (!isFinishing) {
                    // Removes by entity, then notifies with the position captured when that row
                    // was bound.
                    notices.remove(entity)
                    adapter.notifyItemRemoved(position)
                }
            }

            // A failed delete leaves the list unchanged.
            override fun onFail(response: FailResponse<Any>?) {
                // do nothing
            }

            override fun onOtherError(e: Throwable) {
                // do nothing
            }
        })
    }

    /**
     * Nested, not inner, so it holds the activity explicitly; it keeps or undoes the flag change
     * made in onSubscribe.
     */
    class SubscribeCallback(private val isSubscribe: Boolean,
                            private val entity: LiveNoticeEntity,
                            private val activity: YSNoticeActivity,
                            private val position: Int) : ResponseObserver<Any?, Any>() {

        override fun onSuccess(o: Any?) {
            if (isSubscribe) {
                // The count changes only after the server accepts, so a failed toggle leaves it as
                // it was.
                entity.subscribe_count++
            } else {
                entity.subscribe_count--
            }
            // Passes the entity as a payload so only this row rebinds.
            activity.adapter.notifyItemChanged(position, entity)
        }

        override fun onFail(response: FailResponse<Any>?) {
            revertFlag()
            // A null response still reverts the flag but shows no toast.
            if (response == null) return
            ToastUtils.show(EVBaseNetworkClient.getContext(), response.message)
        }

        override fun onOtherError(throwable: Throwable) {
            revertFlag()
        }

        private fun revertFlag() {
            // Restores the value from before the click: a failed subscribe resets to 0, a failed
            // unsubscribe to 1.
            entity.subscribe = if (isSubscribe) 0 else 1
            activity.adapter.notifyItemChanged(position, entity)
        }

    }

    private fun toggleSubscribe(position: Int, isSubscribe: Boolean, noticeEntity: LiveNoticeEntity) {
        LotusApi.setNoticeSubscription(noticeEntity.nid, isSubscribe)
                .subscribe(SubscribeCallback(isSubscribe, noticeEntity, this, position))
    }

    /**
     * Each page holds 20 items. A refresh always asks for page 0; load-more asks for the current
     * page index.
     */
    private fun getHistoryData(isLoadMore: Boolean) {
        // Example: after a refresh returned next 1, load-more asks for page 1 with size 20.
        LotusApi.getNoticeList(if (isLoadMore) page else 0, 20, null)
                .subscribe(NoticeListCallback(isLoadMore, this))
    }

    /**
     * On refresh (isLoadMore false) the list is replaced and the page moves to array.next, or 0
     * if there is none. On load-more, items are appended and the page moves to array.next.
     */
    class NoticeListCallback(private val isLoadMore: Boolean, private val activity: YSNoticeActivity) : ResponseObserver<LiveInfoEntityArray?, Any>() {

        override fun onSuccess(array: LiveInfoEntityArray?) {
            if (!isLoadMore) {
                activity.findViewById<RefreshView>(R.id.notice_refresh_layout).finishRefresh()
                activity.page = if (array != null && array.next >= 0) array.next else 0
                activity.notices.clear()
                val list = array?.list
                // An empty or missing list shows the no-data text instead of the list; the backing
                // list was already cleared above.
                if (list != null && list.isNotEmpty()) {
                    activity.findViewById<AppCompatTextView>(R.id.no_notice_data).visibility = View.GONE
                    activity.findViewById<RecyclerView>(R.id.notice_list).visibility = View.VISIBLE
                    activity.notices.addAll(list)
                    activity.adapter.notifyDataSetChanged()
                } else {
                    activity.findViewById<AppCompatTextView>(R.id.no_notice_data).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.notice_list).visibility = View.GONE
                }
            } else {
                activity.findViewById<RefreshView>(R.id.notice_refresh_layout).finishLoadMore()
                // A null body only stops the load-more indicator and leaves page and items
                // unchanged.
                if (array != null) {
                    // Appending needs both a non-negative next and a positive count; e.g. next 2
                    // with count 20 sets page to 2, while next -1 or count 0 turns load-more off
                    // until a refresh turns it back on.
                    if (array.next >= 0 && array.count > 0) {
                        activity.findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(true)
                        activity.page = array.next
                        activity.notices.addAll(array.list)
                        activity.adapter.notifyDataSetChanged()
                    } else {
                        activity.findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(false)
                    }
                }
            }
        }

        override fun onFail(response: FailResponse<Any>?) {
            // Stops whichever indicator this request started, so the refresh view does not stay
            // spinning after an error.
            finishLoading()
            if (response == null) return
            ToastUtils.show(EVBaseNetworkClient.getContext(), response.message)
        }

        override fun onOtherError(e: Throwable) {
            finishLoading()
        }

        private fun finishLoading() {
            val refreshView = activity.findViewById<RefreshView>(R.id.notice_refresh_layout)
            if (isLoadMore) refreshView.finishLoadMore() else refreshView.finishRefresh()
        }
    }
}
