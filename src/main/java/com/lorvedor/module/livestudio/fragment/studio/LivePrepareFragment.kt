/*
 * Drives the screen shown before a live broadcast. It gathers the room title, topic, cover,
 * viewing permission, fan notification and solo price, then asks PusherManager to open a stream
 * and passes the resulting StreamerParams to the host activity through StreamerParamsListener.
 * PrepareModel delivers prepare info, topic titles and errors to three observers; their results
 * fill showPermissions, topicTitleTexts and the title list, which later clicks and
 * onActivityResult read. Most choices are written to the shared LiveStudioConfig, and startLive
 * reads them from there. If StreamerHolder still holds params from an earlier session, a dialog
 * offers to resume: the server's live state is checked first, and the code then either reuses
 * those params or starts a new broadcast.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.bus.MessageBus
import app.res.EVLiveClient
import com.bumptech.glide.Glide
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.log.StreamerHolder
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.prepare.TopicAdapter
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.callback.StreamerParamsListener
import com.lorvedor.module.livestudio.databinding.FragmentLivePrepareBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.ConfirmCancelListener
import com.lorvedor.module.livestudio.dialog.SoloChangePriceDialog
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.model.PrepareModel
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import app.cover.cache.CoverWallCacheUtils
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.StudioRepository
import com.github.mzule.activityrouter.router.Routers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class LivePrepareFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): LivePrepareFragment = LivePrepareFragment()
    }

    /**
     * Assigned in onCreateView, so it must not be touched before that callback runs.
     */
    private lateinit var mViewBinding: FragmentLivePrepareBinding

    /**
     * Null when the host activity does not implement StreamerParamsListener; every call on it is
     * null-safe, so the stream details are then silently dropped.
     */
    private var liveListener: StreamerParamsListener? = null
    /**
     * Kept index-aligned with topicTitleTexts by TopicTitleObserver; onActivityResult looks up a
     * selected index here after bounds-checking it against topicTitleTexts.
     */
    var topicTitles: ArrayList<TopicTitle>? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set only in onResume when the cache has a selected cover; startLive uses its id to link the
     * cover to the new vid.
     */
    private var coverWall: CoverWall? = null
    /**
     * Built during field initialisation with this fragment, so the camera toggle and startLive
     * share one pusher instance.
     */
    private val pusher = PusherManager(EVBaseNetworkClient.getContext(), this)
    private val appContext = EVLiveClient.getContext()
    private var livePermission = LivePermission.PUBLIC
    private val titleList = arrayListOf<String>()
    private val coverWallVModel by lazy {
        ViewModelProvider(this).get(CoverWallVModel::class.java)
    }
    private val prepareModel by lazy {
        ViewModelProvider(this).get(PrepareModel::class.java)
    }
    private val prepareLiveObserver by lazy {
        PrepareLiveObserver()
    }
    private val topicTitleObserver by lazy {
        TopicTitleObserver()
    }
    private val lotusErrorObserver by lazy {
        LotusErrorObserver()
    }

    private val topicAdapter by lazy { TopicAdapter() }

    /**
     * Filled by PrepareLiveObserver and sent to the permission picker as the list of options to
     * show.
     */
    val showPermissions = arrayListOf<Int>()
    /**
     * Title strings sent to the topic picker; an entry is empty when a TopicTitle has a null
     * title.
     */
    val topicTitleTexts = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A safe cast, so a host that does not implement StreamerParamsListener leaves the
        // listener null instead of throwing.
        liveListener = activity as? StreamerParamsListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        mViewBinding =
            FragmentLivePrepareBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers were added with observeForever, which is not tied to a lifecycle, so they
        // have to be removed by hand here.
        prepareModel.prepareLive.removeObserver(prepareLiveObserver)
        prepareModel.topicTitles.removeObserver(topicTitleObserver)
        prepareModel.lotusError.removeObserver(lotusErrorObserver)
    }

    override fun onResume() {
        super.onResume()
        // Prefers the cached selected cover, which is also remembered in coverWall. Otherwise it
        // uses the default cover path, and if both are null it falls back to the bundled drawable.
        val coverPath = CoverWallCacheUtils.getSelectCover()?.apply {
            coverWall = this
        }?.cover ?: CoverWallCacheUtils.getDefaultCoverWall()
        mViewBinding.liveCover.loadImage(coverPath ?: R.mipmap.default_user_center_cover)
    }

    /**
     * 直播状态查询
     */
    private fun queryLiveStatus() {
        // Every outcome ends in one of two actions. The saved params are reused only when the
        // server reports living and its vid equals the saved vid; a missing saved session, a
        // mismatch, a failed response or a thrown error all start a new broadcast.
        StudioRepository.getEmptyStudio(UserSession.getSessionId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<EmptyStudioEntity, Any>() {
                override fun onSuccess(response: EmptyStudioEntity) {
                    val streamerParams = StreamerHolder.getStreamerParams()
                    if (streamerParams == null) {
                        startLive()
                        return
                    }
                    // 在直播中，跳过准备页
                    if (response.living && response.vid == streamerParams.vid) {
                        liveListener?.onStreamerUrl(streamerParams.vid)
                        liveListener?.onStreamerParams(streamerParams)
                        return
                    }
                    startLive()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    startLive()
                }

                override fun onOtherError(throwable: Throwable) {
                    throwable.printStackTrace()
                    startLive()
                }
            })
    }

    /**
     * Confirm shows the whole prepare layout and cancel hides it, so the dialog's result decides
     * whether the preparation controls stay visible.
     */
    private fun showBeautyDialog() {
        BeautyDialog.Builder(childFragmentManager)
            .setCallback(object : ConfirmCancelListener {
                override fun onConfirm() {
                    mViewBinding.root.visibility = View.VISIBLE
                }

                override fun onCancel() {
                    mViewBinding.root.visibility = View.GONE
                }
            })
            .build()
            .showDialog()
    }

    private fun startLive() {
        // Every callback dismisses the loading dialog shown by the start button, so it also closes
        // on failure.
        pusher.startLive(
            title = LiveStudioConfig.roomTitle,
            livePermission = LiveStudioConfig.permission,
            price = LiveStudioConfig.viewerCount.toString(),
            activityId = null,
            noticeId = null,
            isNotifyFans = mViewBinding.liveTips.isChecked,
            isLiveTransform = false,
            { vid, roomId, pushUrl, pullUrl ->
                loadingDialog?.dismiss()
                // The activity receives the stream only when all four values are non-empty;
                // otherwise nothing is passed on, and the user stays on this screen with the
                // dialog closed.
                if (!vid.isNullOrEmpty() && !roomId.isNullOrEmpty() && !pushUrl.isNullOrEmpty() && !pullUrl.isNullOrEmpty()) {
                    coverWall?.apply {
                        // Only runs when a cover was picked in onResume; it passes that cover's id
                        // together with the new vid.
                        coverWallVModel.loadCover(id, vid) { }
                    }
                    val streamerParams = StreamerParams(vid, roomId, pushUrl, pullUrl)
                    liveListener?.onStreamerUrl(vid)
                    liveListener?.onStreamerParams(streamerParams)
                    LogUtils.log("Chosen", "开播")
                }
            },
            {
                loadingDialog?.dismiss()
                LogUtils.log("Chosen", "开播失败$it")
            },
            { error ->
                loadingDialog?.dismiss()
                error.printStackTrace()
                LogUtils.log("Chosen", "开播异常:" + error.message)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only for RESULT_OK. Request codes: 10 is the permission picker, 11
        // the topic picker, 12 the cover picker and 14 the phone-binding screen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    val permission =
                        data?.getIntExtra("extra_video_limit_type", 0)
                            ?: 0
                    // Values other than 0, 2 and 7 leave the permission and the view state
                    // unchanged.
                    when (permission) {
                        0 -> {
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                            LiveStudioConfig.permission = LivePermission.PUBLIC
                            mViewBinding.soloPrice.visibility = View.VISIBLE
                            mViewBinding.changePrice.visibility = View.VISIBLE
                            mViewBinding.soloLive.visibility = View.VISIBLE
                        }
                        2 -> {
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_private_prepare)
                            LiveStudioConfig.permission = LivePermission.PRIVATE
                            mViewBinding.soloPrice.visibility = View.VISIBLE
                            mViewBinding.changePrice.visibility = View.VISIBLE
                            mViewBinding.soloLive.visibility = View.VISIBLE
                        }
                        7 -> {
                            val payMoney = data?.getStringExtra("extra_key_pay_money") ?: "0"
                            try {
                                // A non-numeric amount such as "abc" falls back to 0 rather than
                                // keeping the previous value.
                                LiveStudioConfig.viewerCount = payMoney.toInt()
                            } catch (e: Exception) {
                                LiveStudioConfig.viewerCount = 0
                            }
                            mViewBinding.liveLimit.setImageResource(R.drawable.ic_pay_prepare)
                            LiveStudioConfig.permission = LivePermission.PAID
                            mViewBinding.soloPrice.visibility = View.INVISIBLE
                            mViewBinding.changePrice.visibility = View.INVISIBLE
                            mViewBinding.soloLive.visibility = View.INVISIBLE
                            // Paid broadcasts hide the solo controls and uncheck soloLive. When
                            // the solo listener is registered, this also saves false and turns off
                            // isMirrorEnabled.
                            mViewBinding.soloLive.isChecked = false
                        }
                    }
                }
                11 -> {
                    val index = data?.getIntExtra("extra_key_selected_topic_index", 0) ?: 0
                    // Out-of-range indexes are ignored. Index 2 is accepted only when at least
                    // three titles were loaded.
                    if (index in 0 until topicTitleTexts.size) {
                        val itemTitle = topicTitles?.get(index)?.title.toString()
                        mViewBinding.livePrepareTopic.text = itemTitle
                    }
                }
                12 -> {
                    val url = data?.getStringExtra("url") ?: ""
                    // An empty url is passed straight to Glide; LiveStudioConfig is not updated
                    // here.
                    Glide.with(requireContext()).load(url).into(mViewBinding.liveCover)
                }
                14 -> {
                    //从手机绑定页返回，重新加载开播信息
                    prepareModel.loadPrepareInfo()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mViewBinding) {
            livePreBeauty.run {
                val beautyManager = BeautyManager.getInstance()
                // The beauty button is shown, and its resources prepared, only when an engine type
                // is available.
                if (beautyManager.beautyEngine?.beautyEngineType == null) {
                    visibility = View.GONE
                } else {
                    ByteDanceBeautyConfig.setBeautyEnable(true)
                    beautyManager.prepareBeautyResource(appContext) { }
                    visibility = View.VISIBLE
                }
                setOnClickListener {
                    showBeautyDialog()
                }
            }
            // Resets the permission each time the view is created, so a choice left over from an
            // earlier screen does not carry over.
            LiveStudioConfig.permission = LivePermission.PUBLIC

            // Registered here and removed in onDestroy; the two loads that follow feed these
            // observers.
            prepareModel.prepareLive.observeForever(prepareLiveObserver)
            prepareModel.topicTitles.observeForever(topicTitleObserver)
            prepareModel.lotusError.observeForever(lotusErrorObserver)
            prepareModel.loadPrepareInfo()
            prepareModel.loadTopicTitles()

            loadingDialog = LoadingDialog(requireContext())
            switchCamera.setOnClickListener {
                pusher.switchCamera()
            }
            liveReadyClose.setOnClickListener {
                (activity as? Activity)?.finish()
            }
            liveLimit.setOnClickListener {
                val intent = Routers.resolve(requireContext(), "oupai://user/VideoLimitSetListActivity")
                //当前选择
                intent.putExtra("extra_video_limit_type", LiveStudioConfig.permission.type)
                //显示条目
                intent.putIntegerArrayListExtra("extra_video_limit_types_id", showPermissions)
                // The permission picker receives the current type and the allowed options, and
                // returns request code 10.
                startActivityForResult(intent, 10)
            }
            livePrepareTopic.setOnClickListener {
                val intent = Routers.resolve(requireContext(), "oupai://user/LiveTopicSetActivity")
                intent.putStringArrayListExtra(
                    "extra_key_classify_titles_list",
                    topicTitleTexts
                )
                startActivityForResult(intent, 11)
            }
            liveCover.setOnClickListener {
                val intent = Routers.resolve(requireContext(), "oupai://user/CoverWallDialogActivity")
                startActivityForResult(intent, 12)
            }
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = topicAdapter
                // Picking a suggested title sets it as the room title that startLive sends, shows
                // it in the title field and collapses the list.
                topicAdapter.setOnItemClickListener { adapter, view, position ->
                    LiveStudioConfig.roomTitle = topicAdapter.data[position]
                    liveTitle.setText(topicAdapter.data[position])
                    recyclerView.visibility = View.GONE
                }
            }
            // Tapping the title field shows or hides the list of suggested titles.
            liveTitle.setOnClickListener {
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.GONE
                }
            }
            liveTips.run {
                // The checkbox is only visible when the app has a broadcast description.
                visibility = when {
                    !TextUtils.isEmpty(AppConfig.liveBroadcastDesc) -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                // The saved state is restored here, and startLive reads it as isNotifyFans.
                isChecked = SPUtils.getBoolean2("key_anchor_live_broadcast", false)
                setOnCheckedChangeListener { _, isChecked ->
                    SPUtils.putBoolean2("key_anchor_live_broadcast", isChecked)
                }
            }

            // 独播
            soloLive.run {
                // Solo options exist only when AppConfig.hasMlDesc is true. Otherwise
                // isMirrorEnabled is forced to false, so an old setting cannot take effect.
                if (AppConfig.hasMlDesc) {
                    groupLiveSoloConfig.visibility = View.VISIBLE
                    isChecked = SPUtils.getBoolean2("key_auto_live_solo_prepare", false)
                    LiveStudioConfig.isMirrorEnabled = isChecked
                    setOnCheckedChangeListener { _, isChecked ->
                        SPUtils.putBoolean2("key_auto_live_solo_prepare", isChecked)
                        LiveStudioConfig.isMirrorEnabled = isChecked
                    }
                } else {
                    groupLiveSoloConfig.visibility = View.GONE
                    LiveStudioConfig.isMirrorEnabled = false
                }
            }

            // The label is built from LiveStudioConfig.pageSize, which the price dialog below also
            // updates.
            soloPrice.text = getString(R.string.solo_price_every_minute, LiveStudioConfig.pageSize)
            changePrice.setOnClickListener {
                val p= Pattern.compile("[^0-9]")
                val m=p.matcher(soloPrice.text.toString())
                // Recovers the number by removing every non-digit from the label. For example, a
                // label reading "5/min" gives "5", which becomes the dialog's starting value.
                val money = m.replaceAll("").trim()
                SoloChangePriceDialog(requireContext(), money.toInt()) {
                    mViewBinding.soloPrice.text = getString(R.string.solo_price_every_minute, it)
                    LiveStudioConfig.pageSize = it
                }.show()
            }

            liveStart.setOnClickListener {
                // The loading dialog is dismissed in each startLive callback.
                loadingDialog?.showWithText("开播准备...")
                startLive()
            }

            //直播状态检测
            StreamerHolder.getStreamerParams()?.let {
                CustomCenterDialog.Builder(childFragmentManager)
                    .setTitle("检测到您上次直播异常退出，是否续播？")
                    .setLeft("取消") { dialog -> dialog.dismiss() }.setRight("续播") { dialog ->
                        dialog.dismiss()
                        queryLiveStatus()
                    }.build().showDialog()
            }
            LiveDataBusX.getInstance().with("test", Any::class.java)
                .observe(this@LivePrepareFragment) {

                }
            MessageBus.get("test", Any::class.java).observe(this@LivePrepareFragment) {

            }
        }

    }

    inner class PrepareLiveObserver : Observer<PrepareLiveEntity> {
        override fun onChanged(prepareLive: PrepareLiveEntity) {
            // A successful prepare load enables the start button that LotusErrorObserver disables.
            mViewBinding.liveStart.isEnabled = true

            // Cleared before refilling so that a repeated load does not add duplicate options.
            showPermissions.clear()
            prepareLive.showPermissions?.forEach {
                showPermissions.add(it.toInt())
            }

            if (!prepareLive.titles.isNullOrEmpty()) {
                // At most four suggestions are shown. With six titles, only those at indexes 0 to
                // 3 reach the adapter.
                if ((prepareLive.titles?.size ?: 0) > 4) {
                    topicAdapter.setList(prepareLive.titles?.subList(0, 4))
                } else {
                    topicAdapter.setList(prepareLive.titles)
                }
            } else {
                topicAdapter.setList(prepareLive.titles)
            }

            // The first title becomes the default room title unless one was handed on (the older
            // prepare screen) or until the user picks another.
            if (!prepareLive.titles.isNullOrEmpty() && LiveStudioConfig.roomTitle.isEmpty()) {
                LiveStudioConfig.roomTitle = prepareLive.titles?.get(0) ?: ""
            }
        }
    }

    inner class TopicTitleObserver : Observer<ArrayList<TopicTitle>> {
        override fun onChanged(classifyTitles: ArrayList<TopicTitle>) {
            // Rebuilt together with topicTitles so that an index from the topic picker refers to
            // the same entry in both lists.
            topicTitleTexts.clear()
            classifyTitles.forEach {
                topicTitleTexts.add(it.title ?: "")
            }
            this@LivePrepareFragment.topicTitles = classifyTitles
            if (classifyTitles.isNotEmpty()) {
                // The first topic is shown as the default until the picker returns another one.
                mViewBinding.livePrepareTopic.text = classifyTitles[0].title.toString()
            }
        }
    }

    inner class LotusErrorObserver : Observer<LotusError> {
        override fun onChanged(error: LotusError) {
            // Any error disables starting until a later prepare load enables it again.
            mViewBinding.liveStart.isEnabled = false

            CustomCenterDialog.Builder(childFragmentManager)
                .setTitle(error.message)
                .setLeft("取消") { dialog ->
                    dialog.dismiss()
                    // Cancelling always leaves the activity.
                    this@LivePrepareFragment.requireActivity().finish()
                }
                .setRight("确定") { dialog ->
                    dialog.dismiss()
                    when (error.code) {
                        // This code opens phone binding; its result (request 14) reloads the
                        // prepare info.
                        19301 -> {
                            val intent = Routers.resolve(requireContext(), "oupai://user/BindPhoneActivity")
                            startActivityForResult(intent, 14)
                        }
                        19213 -> {
                            AppConfig.userCertUrl
                            // The certification page opens at full height, with an empty url when
                            // none is configured.
                            WebViewBottomDialog.Builder(childFragmentManager)
                                .setUrl(AppConfig.userCertUrl ?: "")
                                .setHeightPercent(1f).build().showDialog()
                        }
                        else -> requireActivity().finish()
                    }
                }.build().showDialog()
        }
    }
}
