/*
 * A game panel whose height is the screen width divided by 1.4; it lists games in a four-column
 * grid and opens a chosen game's URL in an embedded web view. loadGames shows the panel and
 * fetches the list once per instance using a vid parameter; after the first successful response
 * fills the adapter, later calls only show the panel again. Closing, either directly or through
 * the confirm dialog, hides the panel and the game area and destroys the web content. Detaching
 * disposes a fetch that is still in flight.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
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
import com.lorvedor.module.livestudio.databinding.ItemPlayerGame1Binding
import com.lorvedor.module.livestudio.databinding.LayoutGameViewContainerBinding
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.CustomCenterDialog
import io.reactivex.disposables.Disposable

class LiveStudioGameViewContainer(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet){

    private val binding = LayoutGameViewContainerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The cast throws ClassCastException if the view is inflated with any context other than a
     * FragmentActivity.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    private val gameListAdapter: GameSectionAdapter by lazy {
        GameSectionAdapter()
    }
    private var loadDisposable: Disposable? = null

    init {

        binding.ivGameClose.setOnClickListener(this::showExitDialog)
        binding.ivClose.setOnClickListener(this::onCloseClicked)

        binding.recyclerView.apply {

            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // remeasuring its bounds.
            setHasFixedSize(true)

            adapter = gameListAdapter
            layoutManager =  GridLayoutManager(this.context,4)

        }

    }

    private fun showExitDialog(view: View) {
        CustomCenterDialog.Builder(activity.supportFragmentManager)
            .setLeft("取消", this::cancelExitDialog)
            .setRight("确定") {
                it.dismiss()
                // Confirm triggers the close button's handler, so both ways of exiting run the
                // same teardown.
                binding.ivClose.performClick()
            }
            .setTitle("是否结束游戏？")
            .build()
            .showDialog()
    }

    private fun cancelExitDialog(centerDialog: CustomCenterDialog) {

    }

    /**
     * Set only on success, so a failed fetch lets the next loadGames call try again.
     */
    private var dataLoaded = false

    private fun onCloseClicked(view:View) {
        visibility = View.GONE
        binding.webView.destroyWeb()
        binding.layoutGameContainer.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutParams: ViewGroup.LayoutParams = getLayoutParams()

        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics

        // 高度按屏幕宽度 / 1.4 计算
        val screenWidthPx = displayMetrics.widthPixels
        // Uses the full device screen width from system resources, not the parent's width. For
        // example, a 1080 px wide screen gives 1080 / 1.4 = 771.43, which truncates to a height of
        // 771 px.
        val width = screenWidthPx / 1.4
        binding.webView.setHeightPercent(1f)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = (width).toInt()

        // Assigning the params again requests a layout pass with the new size.
        this.layoutParams = layoutParams

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadDisposable?.dispose()
    }

    inner class GameSectionAdapter :
        BaseViewBindingAdapter<GameInPlayerEntity,ItemPlayerGame1Binding>(mutableListOf(), ItemPlayerGame1Binding::class.java) {
        override fun onBindViewHolder(
            holder: BaseViewBindingViewHolder<ItemPlayerGame1Binding>,
            position: Int
        ) {
            val itemBinding = holder.binding
            val gameEntity = data[position]
            // A null name or icon URL leaves whatever the recycled holder showed before.
            gameEntity.name?.let {
                itemBinding.tvGName.text = it
            }

            gameEntity.iconUrl?.let {
                itemBinding.ivGame.loadImage(it)
            }

            itemBinding.root.setOnClickListener(ClickDebounceListener(View.OnClickListener {
                onGameClick(gameEntity, it)
            }))
        }

        private fun onGameClick(itemData: GameInPlayerEntity, view: View) {
            itemData.gameUrl?.let { gameUrl ->
                if (gameUrl.isEmpty()) return
                binding.layoutGameContainer.visibility = View.VISIBLE
                binding.webView.ensureBridgeWebView(activity)
                binding.webView.load(activity, gameUrl)
            }
        }
    }

    fun loadGames(vid:String){
        visibility = View.VISIBLE
        if (dataLoaded) {
            return
        }

        val paramsMap2 : ArrayMap<String, String> = ArrayMap<String,String>().apply {
            put("vid",vid)
        }

        DelaySchedulerUtil.applySchedulers(CommonLotusRepository.fetchGameList(paramsMap2))
            .subscribe(object : ResponseObserver<List<GameInPlayerEntity>, Any>() {
                override fun onSuccess(data: List<GameInPlayerEntity>) {

                    dataLoaded = true

                    gameListAdapter.replaceData(data)

                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), response?.message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Disposing the previous subscription means that when loadGames is called
                    // again before a response arrives, only the latest request can fill the
                    // adapter.
                    loadDisposable?.dispose()
                    loadDisposable = d
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), e.message)
                }

            })

    }


}
