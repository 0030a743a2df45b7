/*
 * A bottom sheet lists the games for vid in a four-column grid and opens a chosen game's URL in a
 * web bottom dialog. Callers must set fragmentActivity and vid before the view is created:
 * onViewCreated starts loadGameList, which reads vid, and launching a game reads fragmentActivity.
 * Both are lateinit and throw if unset. The network result replaces the adapter's list, and the
 * subscription is kept so dismiss can cancel a pending request.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.databinding.DialogLayoutGameSelectionBinding
import com.lorvedor.module.livestudio.databinding.ItemPlayerGame1Binding
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import io.reactivex.disposables.Disposable

class GameSelectionDialog protected constructor(): BaseBottomDialog(null) {
    private lateinit var mViewBinding: DialogLayoutGameSelectionBinding
    private val mGameListAdapter by lazy {
        GameSectionAdapter()
    }
    /**
     * Holds only the latest game-list subscription. It is null until onSubscribe runs, and dismiss
     * disposes it.
     */
    private var disposable: Disposable? = null
    lateinit var fragmentActivity: FragmentActivity
    lateinit var vid: String
    override fun getDimAmount(): Float? {
        return 0.0f
    }
    private fun loadGameList() {
        val map = ArrayMap<String, String>()
        map["vid"] = vid
        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.fetchGameList(map))
            .subscribe(object : ResponseObserver<List<GameInPlayerEntity>, Any> (){

                override fun onSuccess(t: List<GameInPlayerEntity>) {
                    // The whole response list is handed to the adapter, so an empty list leaves
                    // the grid empty.
                    mGameListAdapter.replaceData(t)
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), e.message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), response?.message)
                }
            })
    }
    override fun dismiss() {
        super.dismiss()
        // Disposing after the base dismiss drops a response still in flight, so it never reaches
        // onSuccess or the error toasts.
        disposable?.dispose()
    }
    inner class GameSectionAdapter: BaseViewBindingAdapter<GameInPlayerEntity, ItemPlayerGame1Binding>(
        data = arrayListOf(), clazz = ItemPlayerGame1Binding::class.java) {

        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ItemPlayerGame1Binding>,
            position: Int
        ) {
            val bind = holder.binding
            val entity = data[position]
            entity.name?.let {
                bind.tvGName.text = it
            }
            entity.iconUrl?.let {
               bind.ivGame.loadImageWithOptions(it)
            }
            // The listener captures this bind's entity, so rebinding a recycled holder installs a
            // new listener for its new item.
            bind.root.setOnClickListener(
                ClickDebounceListener {
                    launchGame(entity)
                }
            )
        }
    }
    private fun launchGame(entity: GameInPlayerEntity) {
        // Items without a gameUrl ignore the tap, and the sheet stays open.
        entity.gameUrl?.let {
            dismiss()
            openWebGame(it)
        }
    }
    private fun openWebGame(url: String) {
        // The height share is (width / 1.4) / height, using system display metrics. On a 1080×2400
        // screen that is 771.4 / 2400 ≈ 0.32, so the web dialog gets about a third of the screen
        // height.
        val percent = (Resources.getSystem().displayMetrics.widthPixels / 1.4) / Resources.getSystem().displayMetrics.heightPixels
        WebViewBottomDialog.Builder(fragmentActivity.supportFragmentManager)
            .setUrl(url)
            .setHeightPercent(percent.toFloat())
            .build()
            .showDialog()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogLayoutGameSelectionBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
        val recyclerView = mViewBinding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = mGameListAdapter
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val layoutParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // The grid height is fixed at 30% of the system display height, for example 2400 px
            // gives 720 px. This overrides the layout's own height, and the params are reassigned
            // so the change is applied.
            height = (screenHeight * 0.3f).toInt()
        }
        recyclerView.layoutParams = layoutParams
        // Loading starts after the adapter is attached, so the results have a list to appear in.
        loadGameList()
    }
 }
