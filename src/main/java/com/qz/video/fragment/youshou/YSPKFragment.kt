/*
 * Shows a vertical list of online PK sessions fetched from LotusApi, and tapping an entry opens
 * that session's watcher room. Each load is started when the view is created and again on every
 * pull-to-refresh. The response arrives on the main thread and replaces the contents of
 * `onlinePKs`, a list the adapter shares. That response also switches the screen between the list
 * and an empty-state layout.
 */
package com.qz.video.fragment.youshou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chat.service.LotusApi
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RefreshView
import com.qz.video.adapter_new.YSPKAdapter
import com.qz.video.base.BaseFragment
import com.qz.video.bean.OnlinePK
import com.qz.video.utils.ChannelFlags
import com.rose.lily.R

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class YSPKFragment : BaseFragment() {
    /**
     * Backing list handed to the adapter by reference, so clearing and refilling it here changes
     * what the adapter shows once it is notified.
     */
    private val onlinePKs = ArrayList<OnlinePK>()
    /**
     * Created on first access, which is the `onViewCreated` assignment; the click callback uses
     * only the vid and ignores the second argument.
     */
    private val adapter:YSPKAdapter by lazy {
        YSPKAdapter(onlinePKs) { vid, _ -> LiveStudioManager.enterWatcherRoomFromContext(mActivity, vid) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ys_pk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.ys_pk_list_view).run {
            setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false)
            this.adapter = this@YSPKFragment.adapter
        }

        view.findViewById<RefreshView>(R.id.ys_pk_refresh).setOnRefreshListener {
            loadPkList()
        }

        // Initial load; the refresh listener above repeats the same request on every pull.
        loadPkList()
    }

    private fun loadPkList() {
        LotusApi.getOnlinePks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<List<OnlinePK>, Any>(){
                override fun onSuccess(t: List<OnlinePK>) {
                    // The response can arrive after the fragment's view is destroyed, and the
                    // non-null lookups below would then throw, so the callback stops here.
                    if (view == null) return
                    view?.findViewById<RefreshView>(R.id.ys_pk_refresh)!!.finishRefresh()
                    // Cleared before branching, so an empty response leaves no stale entries; in
                    // that branch the list view is hidden rather than the adapter being notified.
                    onlinePKs.clear()
                    t.apply {
                        if (isEmpty()) {
                            view?.findViewById<LinearLayout>(R.id.ll_empty)!!.visibility = View.VISIBLE
                            // Only this channel swaps in its own empty-state image; other channels
                            // keep the layout's default.
                            if (ChannelFlags.isYsChannel())
                                view?.findViewById<AppCompatImageView>(R.id.empty_view_image)!!.setImageResource(R.mipmap.ic_empty_ys)
                            view?.findViewById<RecyclerView>(R.id.ys_pk_list_view)!!.visibility = View.GONE
                        }
                        else {
                            view?.findViewById<LinearLayout>(R.id.ll_empty)!!.visibility = View.GONE

                            view?.findViewById<RecyclerView>(R.id.ys_pk_list_view)!!.visibility = View.VISIBLE
                            onlinePKs.addAll(this)
                            // The whole list was replaced, so a full data-set change is signalled
                            // rather than ranged updates.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }

                override fun onFinish() {
                    super.onFinish()
                    // Uses a safe call because, unlike `onSuccess`, this path has no view-null
                    // guard and the view may already be gone.
                    view?.findViewById<RefreshView>(R.id.ys_pk_refresh)?.finishRefresh()
                }
            })
    }
}
