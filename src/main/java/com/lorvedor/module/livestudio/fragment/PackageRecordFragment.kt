/*
 * Shows a pull-to-refresh list of package records for one record type that is passed in as a
 * fragment argument. newInstance stores the type in the arguments, onCreate reads it back, and
 * onViewCreated wires the refresh layout and RecyclerView, then starts a refresh. Each refresh
 * calls GiftRepository.getPackageRecords on an IO thread and hands a successful result's list to
 * the inner adapter on the main thread. The adapter takes each record's numeric type and whether
 * the fragment type is "1", and turns them into an icon and a title in which the number, tool name
 * or nickname is bolded. The pending request is disposed in onDestroyView.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.FragmentPackageRecordBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.view.SimpleEmptyView
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.repository.GiftRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The fragment is its own OnRefreshListener, so each pull on the refresh layout, and the automatic
 * refresh on start, runs onRefresh.
 */
class PackageRecordFragment : Fragment(), OnRefreshListener {

    companion object {

        private const val ARG_TYPE = "ARG_TYPE"

        @JvmStatic
        fun newInstance(type: String): PackageRecordFragment {
            val fragment = PackageRecordFragment()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mViewBinding: FragmentPackageRecordBinding
    /**
     * The adapter is created as the fragment is constructed, but it is an inner class and reads
     * the fragment's type only in convert, so it sees the value that onCreate set.
     */
    private val adapter = PackageRecordListAdapter()
    /**
     * This stays "1" when there are no arguments or the stored string is null, so such a fragment
     * shows the gain wording in convert.
     */
    private var type = "1"
    /**
     * This holds the latest request so that onDestroyView can cancel it; each refresh overwrites
     * it.
     */
    private var refreshDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            type = args.getString(ARG_TYPE) ?: "1"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, and its root is returned
        // for the framework to add.
        mViewBinding = FragmentPackageRecordBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.refreshView.run {
            setEnableRefresh(true)
            // Load-more is off, so every refresh makes the same request and replaces the whole
            // list.
            setEnableLoadMore(false)
            // The listener must be set before autoRefresh, or the automatic refresh would not
            // reach onRefresh.
            setOnRefreshListener(this@PackageRecordFragment)
            autoRefresh()
        }
        mViewBinding.recyclerView.run {
            setHasFixedSize(true)
            // The layout manager gets the application context rather than the fragment's context.
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = this@PackageRecordFragment.adapter
        }
    }

    override fun onDestroyView() {
        // Disposing here, before the view goes away, stops late callbacks from calling
        // finishRefresh on the refresh layout of a destroyed view.
        refreshDisposable?.dispose()
        refreshDisposable = null
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The request is made with a fixed 0 and the fragment's type; it runs on the IO scheduler
        // and its callbacks run on the main thread. The refresh animation stops in onComplete, or
        // in onError with false to mark it failed. A response that is not a success leaves the
        // current list unchanged.
        refreshDisposable = GiftRepository.getPackageRecords(0, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    e.printStackTrace()
                    mViewBinding.refreshView.finishRefresh(false)
                },
                onComplete = {
                    mViewBinding.refreshView.finishRefresh()
                },
                onNext = { response ->
                    if (response.isSuccess) {
                        // A successful response replaces the adapter's data; if data or its list
                        // is null, null is passed on as is.
                        adapter.setNewInstance(response.data?.list)
                    }
                })
    }

    inner class PackageRecordListAdapter :
        BaseQuickAdapter<PackageRecordEntity, BaseViewHolder>(R.layout.item_package_record) {

        init {

            // The view is built while the fragment is being constructed, before it has a context,
            // so it uses the context held by EVBaseNetworkClient. It shows an image and an empty
            // message.
            val emptyView = SimpleEmptyView(
                EVBaseNetworkClient.context,
                R.drawable.ic_package_record_list_empty, ""
            )

            // BaseQuickAdapter shows this view in place of the rows whenever its data is empty.
            setEmptyView(emptyView)

        }

        /**
         * Sets title on textView with each non-empty part in strs bolded. Each part is searched
         * for from the end of the last match, so the parts must appear in the title in the same
         * order they are passed. Example: in "你在商城中购买获得3个X" with parts "3" and "X", "3" is found
         * at 9 and bolded over 9 to 10, then the search for "X" starts at 10 and bolds 11 to 12.
         */
        private fun applyBoldSpans(title:String, textView: TextView?, vararg strs: String) {
            try {
                val spannable = SpannableString(title)
                var offset = 0
                for (i in strs.indices) {
                    val str = "$title  ${strs[i]} $offset"
                    if (TextUtils.isEmpty(strs[i])) {
                        continue
                    }

                    // If a part is not found, start is -1 and setSpan throws. The catch then
                    // prints the error, and the text view keeps whatever it showed before, which
                    // convert has just set to empty.
                    val start = title.indexOf(strs[i], offset)
                    val end = start + strs[i].length
                    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    offset = end
                }
                textView?.text = spannable
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        override fun convert(holder: BaseViewHolder, item: PackageRecordEntity) {
            val type = item.type

            val tvTimeView = holder.getView<AppCompatTextView>(R.id.record_tv_time)
            val tvTitleView = holder.getView<AppCompatTextView>(R.id.record_tv_title)
            tvTimeView.text = item.create_time
            // Rows are recycled, so the title is cleared first. A branch that sets no text, or an
            // applyBoldSpans call that fails, then leaves it empty rather than showing the
            // previous record's title.
            tvTitleView.text = ""
            // 0 is not a valid resource id; it stays 0 when no branch picks an icon.
            var iconResId = 0
            // 根据记录类型设置图标和描述文字
            when (item.type) {
                1 -> {
                    // When the fragment type is "1", the title describes gaining the item; for any
                    // other fragment type it describes using it, with the tool name bolded before
                    // the number.
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_buy
                        applyBoldSpans("你在商城中购买获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                2 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_huodong
                        applyBoldSpans("你通过活动获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        // For another fragment type, record type 2 is a gift sent to nickname, and
                        // three parts are bolded in the order they appear.
                        applyBoldSpans("你赠送" + item.number + "个" + item.tool_name + "给" + item.nickname, tvTitleView, item.number, item.tool_name, item.nickname)
                        iconResId = R.drawable.ic_record_send
                    }
                }


                3 -> {
                    // Record types 3, 4 and 5 show the same wording whatever the fragment type is.
                    applyBoldSpans("你在抽奖中获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    iconResId = R.drawable.ic_record_buy
                }

                4 -> {
                    // The nickname starts this title but is not passed as a part, so only the
                    // number and the tool name after it are bolded.
                    applyBoldSpans(item.nickname + "赠送你" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    iconResId = R.drawable.ic_record_send
                }

                5 -> {
                    iconResId = R.drawable.ic_record_qiandao
                    applyBoldSpans("你通过签到获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                }

                6 -> {
                    // When the fragment type is not "1", record type 6 sets neither text nor icon,
                    // so the row shows only its time.
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_campain
                        applyBoldSpans("你通过推广获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    }
                }

                7 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你通过送礼物获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                8 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你通过PK竞猜获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                9 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_buy
                        applyBoldSpans("你通过积分商城购买获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                10 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你通过等级提升获得" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                11 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你获得粉丝团成员礼物" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                12 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你通过任务系统活动" + item.number + "个" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                13 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        applyBoldSpans("你获得" + item.number + "张" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                    // This second block builds the same title again and also picks the icon, so
                    // the text of the first block is replaced by the same text.
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你获得" + item.number + "张" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }

                14 -> {
                    if (this@PackageRecordFragment.type == "1") {
                        iconResId = R.drawable.ic_record_send
                        applyBoldSpans("你通过宝箱获得" + item.number + "张" + item.tool_name, tvTitleView, item.number, item.tool_name)
                    } else {
                        iconResId = R.drawable.ic_record_use
                        applyBoldSpans("你使用了" + item.tool_name + ",数量" + item.number, tvTitleView, item.tool_name, item.number)
                    }
                }
            }

            // 0 means no branch chose an icon, as in type 6 when the fragment type is not "1" or
            // an unlisted type. The image view is then cleared.
            if (iconResId != 0) {
                holder.getView<AppCompatImageView>(R.id.record_iv_icon).setImageResource(
                    iconResId
                )
            } else {
                holder.getView<AppCompatImageView>(R.id.record_iv_icon).setImageDrawable(null)
            }


        }

    }


}
