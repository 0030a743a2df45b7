/*
 * Loads and shows a group's message list in a pull-to-refresh list. The three group values travel
 * as fragment arguments from create into fields in onCreate, and the inner adapter reads groupIcon
 * for every row. Each refresh asks ChatSurroundingRepository for the current page off the main
 * thread and applies the result on the main thread. The server's next value then becomes the page
 * for the following request. Subscriptions are held in one CompositeDisposable that is cleared
 * when the view is destroyed.
 */
package com.lorvedor.module.livestudio.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentSecretaryBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.TimeFormat
import com.brivatix.ui.view.SimpleEmptyView
import com.talteren.network.bean.NewMessageItemEntityArray
import com.google.android.material.imageview.ShapeableImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.module.im.chat.data.repository.ChatSurroundingRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SecretaryFragment : Fragment(), OnRefreshListener {

    private lateinit var groupId: String
    private lateinit var groupName: String
    private lateinit var groupIcon: String

    private lateinit var binding: FragmentSecretaryBinding

    /**
     * Zero means the first page. Only onRefresh changes it, setting it to the server's next value.
     */
    private var page = 0

    private val pageSize = 20

    private val adapter = SecretaryAdapter()

    private var closeListener: (() -> Unit)? = null

    private val disposables = CompositeDisposable()

    companion object {

        private val TAG = SecretaryFragment::class.java.simpleName

        @JvmStatic
        fun create(groupId: String?, group_name: String?, group_icon: String?): SecretaryFragment {
            val fragment = SecretaryFragment()
            fragment.arguments = Bundle().apply {
                putString("EXTRA_KEY_MESSAGE_GROUP_ID", groupId)
                putString("EXTRA_KEY_MESSAGE_GROUP_NAME", group_name)
                putString("EXTRA_KEY_MESSAGE_GROUP_ICON", group_icon)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, so the fields are set before onViewCreated starts the first refresh.
        groupId = arguments?.getString("EXTRA_KEY_MESSAGE_GROUP_ID") ?: ""
        groupName = arguments?.getString("EXTRA_KEY_MESSAGE_GROUP_NAME") ?: ""
        groupIcon = arguments?.getString("EXTRA_KEY_MESSAGE_GROUP_ICON") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSecretaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.customToolBar.setOnLeftButtonClickListener {
            closeListener?.invoke()
        }

        val refreshView = binding.refreshView
        // Load-more stays off until a response returns a full page.
        refreshView.setEnableLoadMore(false)
        refreshView.setEnableAutoLoadMore(false)
        refreshView.setOnRefreshListener(this)
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)
        linearLayoutManager.stackFromEnd = true
        // reverseLayout lays out adapter position 0 at the bottom edge rather than the top.
        linearLayoutManager.reverseLayout = true
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        // Starts the first request through onRefresh, so the list loads without a user pull.
        binding.refreshView.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Each call adds another subscription to the CompositeDisposable. Both error and
        // completion end the refresh spinner.
        disposables.add(ChatSurroundingRepository.getMessageList(groupId, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace();binding.refreshView.finishRefresh() },
                onComplete = {
                    binding.refreshView.finishRefresh()
                },
                onNext = {
                    if (it.isSuccess) {
                        val list = it.data?.items
                        val currentPageSize = list?.size ?: 0
                        // With pageSize 20, a page of 20 items turns load-more on, while 7 items
                        // or a null list (counted as 0) turns it off.
                        if (pageSize == currentPageSize) {
                            binding.refreshView.setEnableLoadMore(true)
                        } else {
                            binding.refreshView.setEnableLoadMore(false)
                        }
                        if (page == 0) {
                            // On the first page the adapter's data is replaced, and a null list is
                            // passed as null.
                            adapter.setNewInstance(list?.toMutableList())
                            scrollToTop()
                        } else {
                            if (list != null) {
                                // On later pages the items are appended, and a null list adds
                                // nothing.
                                adapter.addData(list)
                            }
                        }
                        // A missing next value resets to 0, so the next refresh replaces the list
                        // again instead of appending.
                        page = it.data?.next ?: 0
                    }
                }
            ))
    }

    override fun onDestroyView() {
        // Clearing before super drops pending callbacks so they do not touch the binding after the
        // view is gone.
        disposables.clear()
        super.onDestroyView()
    }

    private fun scrollToTop() {
        // Position 0 is the bottom-most row because of reverseLayout.
        binding.recyclerView.scrollToPosition(0)
    }

    fun setCloseListener(listener: () -> Unit) {
        this.closeListener = listener
    }

    /**
     * Declared inner so that convert can read the fragment's groupIcon.
     */
    inner class SecretaryAdapter :
        BaseQuickAdapter<NewMessageItemEntityArray.ItemsEntity, BaseViewHolder>(R.layout.item_message1, null) {

        init {
            // The empty view uses the application context from the network client and shows a
            // fixed drawable and message.
            setEmptyView(
                SimpleEmptyView(
                    EVBaseNetworkClient.ContextProvider.getContext(),
                    R.drawable.ic_secretary_message_list_empty,
                    "空空如也，啥也木有"
                )
            )
        }

        override fun convert(holder: BaseViewHolder, item: NewMessageItemEntityArray.ItemsEntity) {
            // The item time is parsed with one pattern and reformatted with another for display.
            val format = BirthdayUtils.formatTime(
                BirthdayUtils.parseTime(TimeFormat.yyyy_MM_dd_HH_mm_ss2, item.time),
                TimeFormat.MM_DD_HH_ss
            )
            holder.getViewOrNull<TextView>(R.id.msg_date_time_tv)?.text = format

            val userLogo = holder.getViewOrNull<ShapeableImageView>(R.id.user_logo_iv)
            userLogo?.let {
                // Every row shows the group's icon rather than a per-message image.
                Glide.with(it).load(groupIcon).into(it)
            }

            val msgContentTv = holder.getViewOrNull<TextView>(R.id.msg_content_tv)
            // Any null along item.content.data leaves the text null.
            msgContentTv?.text = item.content?.data?.text
        }

    }
}
