/*
 * Shows a bottom dialog listing anchors who can be picked for a PK, fetching them through a
 * caller-supplied provider on an IO thread and binding them to a quick-adapter list. The text in
 * the search box is trimmed and passed to the provider; the result decides whether the search or
 * the cancel button shows. Each show, search action, search click or cancel reloads the list, and
 * pending loads are cleared when the dialog detaches. Row invite taps and the exit-waiting button
 * are reported through callbacks set on the Builder, which is the only way to construct the
 * dialog.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorEntity
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.DialogDesignatePkAnchorListBinding
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.module.livestudio.util.bindGenderAge
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils
import com.brivatix.ui.dialog.BaseBottomDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * 指定pk的dialog
 * */
internal class DesignatePkAnchorListDialog private constructor(
    fragmentManager: FragmentManager,
    anchorName: String?,
    private val provider: DesignatePkAnchorListProvider?,
    private val exitWaitingClickListener: ((DesignatePkAnchorListDialog) -> Unit)?,
    private val inviteClickListener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)?) :
    BaseBottomDialog(fragmentManager), TextView.OnEditorActionListener {

    /**
     * Gets the current anchor's name from the Builder, not the search text, so the adapter can
     * hide the invite button on that anchor's own row.
     */
    private val adapter =
        DesignatePkAnchorListAdapter(anchorName)

    private val loadDisposables = CompositeDisposable()

    /**
     * Shadows the constructor parameter of the same name; reads the search box each time and is
     * empty when it is blank or only spaces.
     */
    private val anchorName: String get() = mViewBinding.etAnchorName.text.toString().trim()

    override fun onShown() {
        super.onShown()
        loadPkAnchorList()
    }

    private fun loadPkAnchorList() {
        // With no provider nothing loads, so the list keeps showing its empty view.
        if (provider == null) return
        mViewBinding.loading.visibility = View.VISIBLE
        // Read once, so the result handler judges the text that was searched, not text typed while
        // the request ran.
        val name = anchorName
        Observable.just(name).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { provider.fetchAnchorList(it) ?: arrayListOf() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { mViewBinding.loading.visibility = View.GONE },
                onComplete = { mViewBinding.loading.visibility = View.GONE }
            ) {
                // A non-empty search with no results swaps the search button for cancel; a
                // non-empty search with results leaves both buttons as they were; an empty search
                // always restores the search button. Example: searching "abc" and getting [] shows
                // cancel.
                if (name.isNotEmpty()) {
                    if (it.isEmpty()) {
                        mViewBinding.tvCancel.visibility = View.VISIBLE
                        mViewBinding.tvSearch.visibility = View.GONE
                    }
                } else {
                    mViewBinding.tvSearch.visibility = View.VISIBLE
                    mViewBinding.tvCancel.visibility = View.GONE
                }
                // A null provider result was already mapped to an empty list, so an empty result
                // shows the empty view instead of failing.
                adapter.setNewInstance(it)
            }.addTo(loadDisposables)
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogDesignatePkAnchorListBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = DialogDesignatePkAnchorListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.root.setRoundedOutline(DensityUtils.dp2f(view.context, 16f), Orientation.TOP_LEFT_RIGHT)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context.applicationContext)
            adapter = this@DesignatePkAnchorListDialog.adapter
            setRoundedOutline(DensityUtils.dp2f(context, 9f), Orientation.ALL)
        }
        // The adapter shows this view whenever its data is empty, including after a search with no
        // hits.
        adapter.setEmptyView(
            DesignatePkAnchorListEmptyView(view.context).apply {
                setEmptyContent(R.drawable.ic_data_empty_hint_view, "哎呀 空空如也～")
            }
        )

        mViewBinding.tvExitPkWaiting.setOnClickListener {
            exitWaitingClickListener?.invoke(this)
        }
        mViewBinding.etAnchorName.setOnEditorActionListener(this)
        mViewBinding.tvSearch.setOnClickListener {
            loadPkAnchorList()
        }
        mViewBinding.ivPopBack.setOnClickListener {
            dismiss()
        }
        // Clearing the box first makes the reload ask the provider with an empty name, returning
        // to the unfiltered list.
        mViewBinding.tvCancel.setOnClickListener {
            mViewBinding.etAnchorName.setText("")
            loadPkAnchorList()
        }
    }

    override fun onDetach() {
        // Clearing disposes pending loads so their handlers never touch views after detach, while
        // the composite stays usable for later loads.
        loadDisposables.clear()
        super.onDetach()
    }

    override fun onEditorAction(
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            loadPkAnchorList()
        }
        // Returning false leaves the editor's default action handling in place.
        return false
    }

    inner class DesignatePkAnchorListAdapter(private val anchorName: String?) :
        BaseQuickAdapter<PkDesignateAnchorEntity, BaseViewHolder>(
            R.layout.item_designate_pk_anchor_list, null
        ) {
        override fun convert(holder: BaseViewHolder, item: PkDesignateAnchorEntity) {
            holder.getView<ImageView>(R.id.iv_avatar).loadImage(item.avatar!!)
            holder.getView<AppCompatTextView>(R.id.nickname).text =
                item.nickname
            holder.getView<AppCompatTextView>(R.id.tv_name).text =
                "ID:${item.name}"
            holder.getView<AppCompatTextView>(R.id.btn_pk_invite).apply {
                // Compares with the Builder's anchor name; if that name is null, only rows whose
                // name is also null hide the button.
                visibility = if (item.name == anchorName) android.view.View.GONE
                else android.view.View.VISIBLE
                setOnClickListener {
                    inviteClickListener?.invoke(this@DesignatePkAnchorListDialog, item)
                }
                // The label is only set on rows where the button is shown.
                if (visibility == android.view.View.VISIBLE) {
                    text = "邀请PK"
                }
            }
            bindGenderAge(holder.getView<TextView>(R.id.tv_age), item.gender, "")
            holder.getView<AppCompatImageView>(R.id.iv_author)
                .setLevelIcon(3, item.anchorLevel.toInt())
        }

    }

    /**
     * Every setter is optional; build passes null for anything not set, and the dialog treats a
     * null provider or listener as a no-op.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        private var provider: DesignatePkAnchorListProvider? = null
        private var exitWaitingClickListener: ((DesignatePkAnchorListDialog) -> Unit)? = null
        private var inviteClickListener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)? =
            null
        private var anchorName: String? = null//当前主播的name

        fun setProvider(provider: DesignatePkAnchorListProvider): Builder {
            this.provider = provider
            return this
        }

        fun setExitWaitingClickListener(listener: ((DesignatePkAnchorListDialog) -> Unit)?): Builder {
            this.exitWaitingClickListener = listener
            return this
        }

        fun setInviteClickListener(listener: ((DesignatePkAnchorListDialog, PkDesignateAnchorEntity) -> Unit)?): Builder {
            this.inviteClickListener = listener
            return this
        }

        /**
         * 设置当前的主播的name
         * */
        fun setAnchorName(anchorName: String?): Builder {
            this.anchorName = anchorName
            return this
        }

        fun build(): DesignatePkAnchorListDialog = DesignatePkAnchorListDialog(
            fragmentManager,
            anchorName,
            provider,
            exitWaitingClickListener,
            inviteClickListener
        )

    }

    open class ParamHolder(
        private val first: String?,
        private val second: String?,
        private val third: String?,
        private val fourth: String?
    )

    /**
     * fetchAnchorList runs on an IO scheduler thread with the trimmed search text, which is empty
     * for the full list; returning null counts as an empty list.
     */
    abstract class DesignatePkAnchorListProvider {
        abstract fun fetchAnchorList(anchorName: String): ArrayList<PkDesignateAnchorEntity>?
    }
}
