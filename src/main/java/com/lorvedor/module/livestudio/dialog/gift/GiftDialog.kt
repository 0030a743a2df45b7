/*
 * Shows a bottom-sheet gift panel over a live room and turns the user's pick into a send or
 * backpack action. The gift view reports tab changes and picks through ViewStateListener and
 * GiftListCallback. These land in three selection fields, of which the shown setters leave at most
 * one non-null, and updateButtonStates enables Confirm or Give/Use to match. Clicks then run
 * confirmSend, packageGive or packageUse. Gated gift types are checked against noble level, fan
 * group or guardian status before the work goes to GiftModel or to the callbacks held by Builder.
 * The treasure-chest LiveData is observed from onViewCreated until onDestroy.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean
import com.lorvedor.module.livestudio.databinding.DialogGiftBinding
import com.lorvedor.module.livestudio.dialog.ChangeNameDialog
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.DonateFriendDialog
import com.lorvedor.module.livestudio.dialog.FansTipDialog
import com.lorvedor.module.livestudio.dialog.GuardianTipDialog
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.module.livestudio.dialog.PackageUseDialog
import com.lorvedor.module.livestudio.dialog.TreasureChestDialog
import com.lorvedor.module.livestudio.dialog.VipRequiredDialog
import com.lorvedor.module.livestudio.fragment.gift.GiftListCallback
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.view.ViewStateListener
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastHelper
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ScrollImageHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.orZero
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.pay.RechargeLauncher
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.PackageGift
import com.talteren.network.util.SessionTimeState

/**
 * The public no-arg constructor is the one the fragment framework calls on recreation. That path
 * leaves builder unset, which onCreate catches. Callers go through Builder.build, which uses the
 * private constructor.
 */
class GiftDialog() : BaseBottomDialog(null), ViewStateListener, GiftListCallback {

    /**
     * Set only by the private constructor. Every later access (onViewCreated, the gift checks, the
     * callbacks) assumes it is initialized, so code must not read it before onCreate has run its
     * check.
     */
    private lateinit var builder: Builder

    /**
     * Hands the builder's FragmentManager to the base dialog as well. The dialog is then shown on
     * the same manager that the tip and record dialogs use.
     */
    private constructor(builder: Builder) : this() {
        this.builder = builder
        setFragmentManager(builder.fragmentManager)
    }

    companion object {
        private val TAG = GiftDialog::class.java.simpleName
    }

    private lateinit var mViewBinding: DialogGiftBinding
    /**
     * Both view models are scoped to this dialog fragment through ViewModelProvider(this), so they
     * are created on first use and live only as long as the dialog.
     */
    private val mUserModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }
    /**
     * Kept as a field so the rename result callback in packageUse can dismiss the same
     * ChangeNameDialog it came from.
     */
    private var nicknameDialog: ChangeNameDialog? = null
    private val giftModel by lazy { ViewModelProvider(this).get(GiftModel::class.java) }

    /**
     * Regular gift pick, set by selectGift. It takes priority in confirmSend and enables only
     * Confirm.
     */
    private var selectedGift: DBResourcesGiftEntity? = null
    /**
     * Graffiti pick, set by onGiftSelected. It is used by confirmSend only when selectedGift is
     * null.
     */
    private var selectedGraffitiGift: DBResourcesGiftEntity? = null
    /**
     * Backpack item pick, set by onPackageGiftSelected. It enables Give and Use, and it bounds the
     * count in the type 6 branch of packageUse.
     */
    private var selectedPackageGift: PackageGift? = null
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Dims the activity behind the panel by only 10 percent.
     */
    override fun getDimAmount(): Float? {
        return 0.1f
    }

    /**
     * Anchors the window to the bottom-end corner. In landscape the panel takes the helper's width
     * at the right edge; otherwise it spans the full width. Height is always MATCH_PARENT with a
     * transparent background, so clRoot covers the rest of the screen and a tap outside the panel
     * closes the dialog.
     */
    override fun configureWindow(window: Window) {
        val attr = window.attributes
        attr.gravity = Gravity.BOTTOM or Gravity.END
        if (!CommonHelper.isLandscape(requireActivity())) {
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
        } else {
            attr.width = CommonHelper.getLandscapeWidth(requireContext())

        }
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attr
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the framework after a rotation or process death: the builder is gone, so it closes.
        if (!::builder.isInitialized) dismiss()
    }

    /**
     * Inflated without a parent and stored for all later view access. Anything touching
     * mViewBinding before this runs fails on the lateinit property.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogGiftBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever is not tied to a lifecycle, so the observer must be removed by hand.
        // Without this line the chest LiveData would keep this fragment alive and keep trying to
        // show chest dialogs after it closes. Because the observer is lazy, the same instance is
        // removed here that was added in onViewCreated.
        giftModel.getTreasureChests().removeObserver(treasureChestListObserver)
        // Drops every runnable still queued on mHandler, so none run after destroy.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Wires every click and selection callback before initTabs builds the tab fragments in
     * childFragmentManager. Any callback from the tabs therefore finds the listeners and the reset
     * graffiti view already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With graffiti enabled the hint starts hidden, and onViewStateChanged decides its visibility
        // afterwards.
        if (builder.graffitiEnabled) {
            updateRechargeHint(false)
        }

        mViewBinding.clRoot.setOnClickListener { onCloseClicked(it) }
        mViewBinding.graffitiView.resetDrawView()
        mViewBinding.graffitiView.clickListener = View.OnClickListener { onOverlayClicked(it) }
        mViewBinding.giftView.setOnGiftMenuSelectedListener(this)
        mViewBinding.giftView.setOnGiftSelectedListener(this)

        mViewBinding.graffitiView.switchGraffiti.setOnClickListener { onSwitchGraffitiClicked(it) }
        mViewBinding.giftView.initTabs(childFragmentManager, builder.nobleOpened, builder.graffitiEnabled, builder.subtitle, builder.defaultTab)

        mViewBinding.ivRechargeHint.setOnClickListener { onRechargeHintClicked(it) }

        mViewBinding.tvOpenNoble.isVisible = !builder.nobleOpened
        mViewBinding.tvOpenNoble.setOnClickListener { onOpenNobleClicked(it) }
        mViewBinding.btnRecharge.setOnClickListener { onRechargeClicked(it) }
        mViewBinding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
        mViewBinding.countView.setOnClickListener { onCountClicked(it) }
        mViewBinding.tvPackageRecord.setOnClickListener { onPackageRecordClicked(it) }
        mViewBinding.btnGive.setOnClickListener { onGiveClicked(it) }
        mViewBinding.btnUse.setOnClickListener { onUseClicked(it) }

        // First shows the cached asset values, then loadMyAsset triggers a second update once
        // fresh values arrive. The balance is never blank while the request runs.
        updateBalanceText()
        mUserModel.loadMyAsset {
            updateBalanceText()
        }

        // Each value the LiveData emits, including one already held when this observer attaches,
        // opens a new TreasureChestDialog.
        giftModel.getTreasureChests().observeForever(treasureChestListObserver)
    }

    /**
     * Called when the gift lists reload. It drops all three selections, caps the count at 1,
     * clears the drawing and disables every action button, so nothing stale can be sent.
     */
    override fun onListRefresh() {
        selectedGift = null
        selectedGraffitiGift = null
        selectedPackageGift = null
        mViewBinding.countView.setMaxCount(1)
        mViewBinding.graffitiView.resetDrawView()
        updateButtonStates()
    }

    /**
     * Shows the graffiti canvas only when the graffiti tab is active and a graffiti gift is
     * already picked. Going back to that tab restores the canvas; other tabs hide it. The recharge
     * hint is offered only outside the graffiti tab, and the package tab swaps the gift controls
     * for the Give/Use group.
     */
    override fun onViewStateChanged(tabId: Int, isGraffiti: Boolean, isPackage: Boolean) {
        mViewBinding.graffitiView.isVisible = isGraffiti && selectedGraffitiGift != null
        updateRechargeHint(!isGraffiti)
        mViewBinding.groupGift.isGone = isPackage
        mViewBinding.groupPackage.isVisible = isPackage
        updateButtonStates()
    }

    /**
     * A pick that arrives here is treated as a graffiti gift. It clears the other two selections,
     * replaces the gift list with the drawing canvas, and passes the gift's picture, using an
     * empty string when pic is null, its id and its cost to the canvas.
     */
    override fun onGiftSelected(giftsBean: DBResourcesGiftEntity) {
        selectedGift = null
        selectedGraffitiGift = giftsBean
        selectedPackageGift = null

        mViewBinding.graffitiView.isVisible = true
        mViewBinding.giftView.isVisible = false
        mViewBinding.graffitiView.switchGraffiti.isVisible = true
        mViewBinding.graffitiView.selectGift(giftsBean.pic ?: "", giftsBean.id, giftsBean.cost)
        mViewBinding.graffitiView.setCostWithType(giftsBean.cost, giftsBean.costType)
        updateButtonStates()
    }

    /**
     * A preview pick becomes a regular selection, but only through checkGiftUsable. For gated
     * types that may happen later, after a network check, or not at all.
     */
    override fun onGiftPreview(giftsBean: DBResourcesGiftEntity) {
        checkGiftUsable(giftsBean)
    }

    /**
     * The count selector is bounded by the amount owned and starts at use_number. For example,
     * number 5 and use_number 3 give max 5 and a starting count of 3. Any drawing is cleared
     * because a backpack pick replaces a graffiti one.
     */
    override fun onPackageGiftSelected(packageGift: PackageGift) {
        selectedGift = null
        selectedGraffitiGift = null
        selectedPackageGift = packageGift
        mViewBinding.countView.setMaxCount(packageGift.number)
        mViewBinding.countView.setCount(packageGift.use_number)
        mViewBinding.graffitiView.resetDrawView()
        updateButtonStates()
    }

    /**
     * Chooses how a previewed gift becomes selected, based on its type. Type 7 compares noble
     * levels locally, types 12 and 8 ask the server first, and every other type is selected at
     * once.
     */
    private fun checkGiftUsable(giftsBean: DBResourcesGiftEntity) {
        when (giftsBean.type) {
            7 -> {
                // The stored noble level is a string. A missing or non-numeric value becomes null
                // and is then passed through orZero before the comparison. For example, "3"
                // against a gift needing 5 gives 3 < 5, so the VIP prompt is shown.
                val nobleLevel = AppLocalConfig.getUserInfo()?.nobleLevel?.toIntOrNull()
                if (nobleLevel.orZero() < giftsBean.nobleLevel) {
                    // 贵族等级不够，重置选中礼物
                    with(mViewBinding.giftView) {
                        // The gift lists are refreshed 500 ms later through the gift view's own
                        // post queue, which undoes the highlighted pick. The mHandler cleanup in
                        // onDestroy does not cancel this refresh.
                        postDelayed({
                            refreshGiftFragments()
                        }, 500)
                    }
                    VipRequiredDialog(requireContext()) {
                        dismiss()
                        AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
                    }.show()
                } else {
                    selectGift(giftsBean)
                }
            }

            // The fan-group check is asynchronous, so the gift is selected only when the callback
            // reports true. On false the lists are refreshed to drop the highlight. On a failed
            // request the callback never runs and the previous selection stays.
            12 -> {
                sendFansGift(giftsBean, builder.anchorName) { isEnabled ->
                    if (isEnabled) {
                        selectGift(giftsBean)
                    } else {
                        mViewBinding.giftView.refreshGiftFragments()
                    }
                }
            }

            // The same pattern as the fan check, using the guardian check. Gifts with
            // guardianLevel 0 pass at once without a request.
            8 -> {
                sendGuardGift(giftsBean, builder.anchorName) { isEnabled ->
                    if (isEnabled) {
                        selectGift(giftsBean)
                    } else {
                        mViewBinding.giftView.refreshGiftFragments()
                    }
                }
            }

            else -> {
                selectGift(giftsBean)
            }
        }
    }

    /**
     * Fetches the fan options for the given anchor name on the io scheduler and handles the result
     * on the main thread. The user counts as privileged if any cost-list entry has expireAt above
     * 0; a null list counts as not privileged. Only onSuccess invokes the callback, so on failure
     * or error the caller hears nothing and gets only a toast.
     */
    private fun sendFansGift(bean: DBResourcesGiftEntity, name: String?, giftSendEnableCallback: (Boolean) -> Unit) {
        // Written from inside the success handler. It is a local captured by the observer, and
        // each call to this method starts fresh with false.
        var isPrivileged = false
        LiveStudioRepository.fetchFansOptions(name).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<FansOptionsResponse, Any>() {
                override fun onSuccess(it: FansOptionsResponse) {
                    it.costList?.forEach { optionBean ->
                        if (0L < optionBean.expireAt) isPrivileged = true
                    }
                    if (isPrivileged) {
                        giftSendEnableCallback.invoke(true)
                    } else {
                        giftSendEnableCallback.invoke(false)
                        // The callback is told false before the tip appears. The tip's action
                        // opens the fan-group dialog, using empty strings for any missing builder
                        // texts, and fansGroupName here defaults the same way.
                        FansTipDialog(builder.fragmentManager, builder.fansGroupName ?: "") {
                            AutoService.loadAppModuleService()?.showFansDialog(builder.fragmentManager, activity!!, builder.nobleOpened, builder.roomTitle.orEmpty(), builder.fansGroupName.orEmpty(), builder.guardTitle.orEmpty(), builder.anchorName.orEmpty())
                        }.show()
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(context, response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.show(context, "获取粉丝团信息异常")
                }
            })
    }

    /**
     * A gift with guardianLevel 0 needs no guardian status, so the callback gets true at once and
     * no request is made. Otherwise the guardian options are fetched and the callback runs only
     * from onSuccess.
     */
    private fun sendGuardGift(bean: DBResourcesGiftEntity, name: String?, giftSendEnableCallback: (Boolean) -> Unit) {
        if (bean.guardianLevel == 0) {
            giftSendEnableCallback.invoke(true);
            return
        }
        LiveStudioRepository.fetchGuardianOptions(name)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GuardianOptionsResponse, Any>() {
                // Tells the caller false first, then shows the guardian tip for the gift's
                // required level together with the server's present tip text. Its action opens the
                // guardian dialog.
                private fun showGuardianTipDialog(s: String) {
                    giftSendEnableCallback.invoke(false)
                    GuardianTipDialog(builder.fragmentManager, false, bean.guardianLevel, s) {
                        AutoService.loadAppModuleService()?.showGuardFansDialog(builder.fragmentManager, activity!!, builder.nobleOpened, builder.roomTitle.orEmpty(), builder.anchorName.orEmpty(), builder.fansGroupName.orEmpty(), builder.guardTitle.orEmpty())
                    }.show()
                }

                override fun onSuccess(it: GuardianOptionsResponse) {
                    // In spite of its name, isExpire is true when at least one entry is open and
                    // not expired, meaning the user holds an active guardianship. A null list
                    // gives false.
                    val isExpire = it.list?.any {
                        it.openStatus && !it.isExpire
                    } ?: false

                    // firstOrNull with a predicate that is always true just takes the first entry.
                    // An empty or null list falls back to an empty tip, and the next lookup falls
                    // back to level 0.
                    val presentTip = it.list?.firstOrNull {
                        true
                    }?.presentTips ?: ""

                    val guardianLevel = it.list?.firstOrNull {
                        true
                    }?.guardianLevel ?: 0

                    LogUtils.log("sendGuardGift", "isExpire = ${isExpire}")

                    // Both the tip text and the user's level come only from the first entry. For
                    // example, with an active entry and a first-entry level of 3, a gift needing 2
                    // passes (2 <= 3) and a gift needing 4 shows the tip. Without any active entry
                    // the tip is always shown.
                    if (isExpire) {
                        if (bean.guardianLevel <= guardianLevel) {
                            giftSendEnableCallback.invoke(true);
                        } else {
                            showGuardianTipDialog(presentTip)
                        }
                    } else {
                        showGuardianTipDialog(presentTip)
                    }

                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(context, response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    ToastUtil.show(context, "检查贵族等级异常")
                }
            })
    }

    /**
     * Makes a regular gift the only selection. It clears any graffiti drawing so that confirmSend
     * takes the regular path.
     */
    private fun selectGift(giftsBean: DBResourcesGiftEntity) {
        selectedGift = giftsBean
        selectedGraffitiGift = null
        selectedPackageGift = null
        mViewBinding.graffitiView.resetDrawView()
        updateButtonStates()
    }

    /**
     * Derives the three buttons purely from which selection is set. A regular or graffiti pick
     * enables only Confirm, a backpack pick enables only Give and Use, and no pick disables all
     * three. Each selection change must call this, or the buttons fall out of sync.
     */
    private fun updateButtonStates() {
        when {
            selectedGift != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }

            selectedGraffitiGift != null -> {
                mViewBinding.btnConfirm.isEnabled = true
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
            }

            selectedPackageGift != null -> {
                mViewBinding.btnConfirm.isEnabled = false
                mViewBinding.btnGive.isEnabled = true
                mViewBinding.btnUse.isEnabled = true
            }

            else -> {
                mViewBinding.btnGive.isEnabled = false
                mViewBinding.btnUse.isEnabled = false
                mViewBinding.btnConfirm.isEnabled = false
            }
        }
    }

    /**
     * With isShow false, or with no bvUrl, the hint is hidden. With a URL the icon is always set,
     * but it is made visible only when the module service does not report isQzWebsite as true. In
     * that case its visibility is left as it was.
     */
    private fun updateRechargeHint(isShow: Boolean) {
        if (isShow) {
            if (AppConfig.bvUrl.isNullOrEmpty()) {
                mViewBinding.ivRechargeHint.isGone = true
            } else {
                if (AutoService.loadAppModuleService()?.isQzWebsite != true) {
                    mViewBinding.ivRechargeHint.isVisible = true
                }
                mViewBinding.ivRechargeHint.setImageResource(R.drawable.ic_vip_recharge)
            }
        } else {
            mViewBinding.ivRechargeHint.isGone = true
        }
    }

    /**
     * Formats both balances as "label:value" from the locally cached asset, so it shows only what
     * was last stored, not a live server value.
     */
    private fun updateBalanceText() {
        val asset = AppLocalConfig.getAsset()
        mViewBinding.tvBalance.text = String.format("%s:%s", context?.getString(R.string.default_coin_amount_get), asset.ecoin.toString())
        mViewBinding.tvDiamonds.text = String.format("%s:%s", context?.getString(R.string.diamonds), asset.barley.toString())
    }

    /**
     * 点击空白处，关闭弹窗
     */
    private fun onCloseClicked(view: View) {
        // clRoot fills the window outside the panel content, so this acts as tap-outside-to-close.
        dismiss()
    }

    private fun onOverlayClicked(view: View) {
        dismiss()
    }

    /**
     * Brings the gift list back above the canvas and hides the switch. It neither clears the
     * graffiti selection nor hides the canvas.
     */
    private fun onSwitchGraffitiClicked(view: View) {
        mViewBinding.graffitiView.switchGraffiti.isGone = true
        mViewBinding.giftView.isVisible = true
    }

    /**
     * 首充
     */
    private fun onRechargeHintClicked(view: View) {
        // When bvUrl is set, the hint opens that page in a web bottom sheet at 70 percent height.
        // Otherwise it falls back to the module service's first-recharge dialog.
        if (!AppConfig.bvUrl.isNullOrEmpty()) {
            AppConfig.bvUrl?.let {
                WebViewBottomDialog.Builder(childFragmentManager)
                    .setUrl(it).setHeightPercent(0.7f).build().show()
            }
        } else {
            AutoService.loadAppModuleService()?.showYZBFirstRechargeSendLotteryDialog(requireActivity())
        }
    }

    /**
     * Closes the panel before opening the VIP dialog, so the two never stack.
     */
    private fun onOpenNobleClicked(view: View) {
        dismiss()
        AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
    }

    /**
     * 充值
     */
    private fun onRechargeClicked(view: View) {
        RechargeLauncher.openRecharge(requireActivity())
    }

    /**
     * 确认发放礼物、涂鸦
     */
    private fun onConfirmClicked(view: View) {
        confirmSend()
    }

    /**
     * Opens a numeric input prefilled with the current count and writes the entered value back
     * into the count view. Limits depend on the count view's own rules.
     */
    private fun onCountClicked(view: View) {
        NormalInputDialog(
            builder.fragmentManager,
            mViewBinding.countView.getCurrentCount()
        ) { count -> mViewBinding.countView.setCount(count) }.show()
    }

    /**
     * 打开礼物背包记录
     */
    private fun onPackageRecordClicked(view: View) {
        openPackageRecord()
    }

    /**
     * Needs a backpack selection; without one it only shows a toast. It announces the item name
     * and count, then lets the user pick a friend. Only the friend dialog's success callback shows
     * the success toast and reloads the backpack lists, so the new quantities appear.
     */
    private fun packageGive() {
        val giftBag = this.selectedPackageGift ?: run {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        val count = this.mViewBinding.countView.getCurrentCount()
        ToastUtil.show(context?.applicationContext, "赠送背包中的 ${giftBag.tool_name} ${count}个")
        DonateFriendDialog(requireContext(), count, giftBag.tool_name ?: "", giftBag.tool_id.toString()) { uid ->
            Toast.makeText(context, context?.getString(R.string.txt_donate_success), Toast.LENGTH_SHORT).show()

            mViewBinding.giftView.refreshPackageFragments()
        }.show()
    }

    /**
     * Dispatches the Use button on the backpack item's type. Each branch returns early on a failed
     * check, and every success path reloads the backpack lists, except type 18 and types that go
     * to onCustomPackageUse. Those hand the item to Builder callbacks instead.
     */
    private fun packageUse() {
        val giftBag = this.selectedPackageGift ?: run {
            ToastUtil.show(context?.applicationContext, "请选择背包物品")
            return
        }
        val count = this.mViewBinding.countView.getCurrentCount()
        when (giftBag.type) {
            18 -> {
                // The dialog is dismissed first, and onPackageSent runs 100 ms later through
                // a separate main-thread handler, after this click handler returns.
                this.dismiss()
                Handler(Looper.getMainLooper()).postDelayed({
                    onPackageUseDelayed(giftBag)
                }, 100)
            }
            // The item is consumed with a user-typed message, and the lists are refreshed only
            // after the comment call reports back.
            17 -> {
                PackageUseDialog(requireContext()) { message ->
                    giftModel.sendToolComment(giftBag.tool_id.toString(), message) {
                        mViewBinding.giftView.refreshPackageFragments()
                    }
                }.show()
            }
            // Renaming needs a host activity. When the fragment is detached, nicknameDialog is
            // reset to null and the show call below does nothing. On a failed giveTool result the
            // rename dialog stays open with a toast; on success it closes and ScrollImageHelper
            // runs on the activity.
            13 -> {
                val activity = activity
                if (activity != null) {
                    nicknameDialog = ChangeNameDialog(activity) { nickName ->
                        giftModel.giveTool(giftBag.tool_id.toString(), nickName) { result ->
                            if (!result.isSuccess) {
                                ToastUtil.show(requireContext(), result.message)
                            } else {
                                nicknameDialog?.dismiss()
                                ScrollImageHelper.show(activity)

                                mViewBinding.giftView.refreshPackageFragments()
                            }
                        }
                    }
                } else {
                    nicknameDialog = null
                }
                nicknameDialog?.show()
            }
            // Sends the selected count as a string along with the type and tool id.
            14 -> {
                giftModel.useTool(giftBag.type, giftBag.tool_id.toString(), count.toString(), {
                    mViewBinding.giftView.refreshPackageFragments()
                })
            }
            else -> {
                // Type 3 allows exactly one per use, so any count other than 1 is refused. The
                // request always sends "1".
                if (giftBag.type == 3) {
                    if (count != 1) {
                        ToastUtil.show(context, "坐骑一次只能使用一个")
                        return
                    }
                    giftModel.useTool(giftBag.type, giftBag.tool_id.toString(), "1") {
                        mViewBinding.giftView.refreshPackageFragments()
                    }
                    return
                } else if (giftBag.type == 7) {
                    if (count < giftBag.use_number) {
                        ToastUtil.show(EVBaseNetworkClient.getContext(), String.format("%s个碎片才可以兑换哦～", giftBag.use_number))
                        return
                    }
                    giftModel.useTool(giftBag.type, giftBag.tool_id.toString(), giftBag.use_number.toString()) {
                        mViewBinding.giftView.refreshPackageFragments()
                    }
                    return
                } else if (giftBag.type == 6) {
                    // Only the third callback of the continuous dialog acts; the first two are
                    // empty.
                    ContinuousDeliveryDialog(requireContext(), {

                    }, {

                    }, {
                        // Shadows the outer count. The requested amount is capped at the number
                        // owned, and a missing selection counts as 0. For example, a request of 10
                        // with 4 owned sends 4, and 0 owned shows the out-of-bounds hint.
                        val count = minOf(it, selectedPackageGift?.number ?: 0)
                        if (count < 1) {
                            ToastHelper.show(context, R.string.gift_send_number_out_of_bounds_hint)
                            return@ContinuousDeliveryDialog
                        }
                        giftModel.useTool(giftBag.type, giftBag.tool_id.toString(), count.toString()) {
                            mViewBinding.giftView.refreshPackageFragments()
                        }
                    }).show()
                    return
                } else if (giftBag.type == 9) {
                    giftModel.useTool(giftBag.type, giftBag.tool_id.toString(), count.toString(), {
                        ToastUtil.show(requireContext(), "发送" + giftBag.tool_name + " 成功")
                        mViewBinding.giftView.refreshPackageFragments()
                    }) { message ->
                        ToastUtil.show(requireContext(), message)
                    }
                    return
                } else {
                    // Every other type goes to the caller with the chosen count. When no custom
                    // callback is set, nothing happens.
                    builder.onCustomPackageUse?.invoke(this, giftBag, count)
                    return
                }
            }
        }
    }

    /**
     * Runs after the dialog has been dismissed in the type 18 branch, and passes the dialog and
     * item to the builder callback, if one is set.
     */
    private fun onPackageUseDelayed(giftBag: PackageGift) {
        builder.onPackageSent?.invoke(this, giftBag)
    }

    /**
     * Lazy, so onViewCreated and onDestroy touch one shared instance. Removal matches by identity,
     * so a fresh instance would not be removed.
     */
    private val treasureChestListObserver by lazy { TreasureChestListObserver() }

    /**
     * 打开礼物背包的使用记录
     */
    private fun openPackageRecord() {
        // Opens on the builder's FragmentManager, not childFragmentManager, so the record dialog
        // does not depend on this dialog staying open.
        PackageRecordDialog.Builder(builder.fragmentManager).build().show()
    }

    /**
     * 赠送背包物品
     */
    private fun onGiveClicked(view: View) {
        packageGive()
    }

    /**
     * 使用背包
     */
    private fun onUseClicked(view: View) {
        packageUse()
    }

    /**
     * For types 8 and 12 the Confirm press repeats the server check, and onGiftSent runs only when
     * it passes; the panel stays open. Type 7 may show the VIP prompt and stop; otherwise it calls
     * onGiftSent without dismissing. Only the remaining types close the panel before calling
     * onGiftSent.
     */
    private fun sendGift(giftsBean: DBResourcesGiftEntity) {
        when (giftsBean.type) {
            8 -> {
                sendGuardGift(giftsBean, builder.anchorName) { isEnabled ->
                    if (isEnabled) builder.onGiftSent?.invoke(this, giftsBean)
                }
            }

            12 -> {
                sendFansGift(giftsBean, builder.anchorName) { isEnabled ->
                    if (isEnabled) builder.onGiftSent?.invoke(this, giftsBean)
                }
            }

            7 -> {
                val hasPrivilege = SessionTimeState.getCount() < giftsBean.nobleLevel
                if (hasPrivilege) {
                    VipRequiredDialog(requireContext()) {
                        dismiss()
                        AutoService.loadAppModuleService()?.showVipDialog(requireActivity())
                    }.show()
                    return
                }
                builder.onGiftSent?.invoke(this, giftsBean)
            }

            else -> {
                dismiss()
                builder.onGiftSent?.invoke(this, giftsBean)
            }
        }
    }

    /**
     * A regular selection wins over a graffiti one. When neither is set, the call returns without
     * doing anything.
     */
    private fun confirmSend() {
        val gift = this.selectedGift
        if (gift == null) {
            val selectedGraffitiGift = this.selectedGraffitiGift ?: return
            sendGraffiti(selectedGraffitiGift)
        } else {
            sendGift(gift)
        }
    }

    /**
     * Refuses to send until the drawing holds at least graffitiView.min entries. For example, with
     * min 10, a drawing of 7 entries only shows the toast. The canvas size and status bar height
     * are sent along with the drawn list.
     */
    private fun sendGraffiti(giftsBean: DBResourcesGiftEntity) {
        if (mViewBinding.graffitiView.list.size < mViewBinding.graffitiView.min) {
            ToastUtil.show(context?.applicationContext, getString(R.string.draw_at_least_10_to_send, mViewBinding.graffitiView.min))
            return
        }
        if (giftsBean.costType == 1 && SessionTimeState.getStartTime() < mViewBinding.graffitiView.totalCost) {
            RechargeLauncher.openRecharge(requireContext())
            ToastUtil.show(requireContext(), "你的账户余额不足，请先充值")
            return
        }
        val requireContext = requireContext()
        val statusBarHeight = getStatusBarHeight(requireContext)
        giftModel.sendGraffitiGifts(mViewBinding.graffitiView.drawWidth, mViewBinding.graffitiView.drawHeight, statusBarHeight, mViewBinding.graffitiView.list) {
            // Only after GiftModel reports success is the canvas cleared, the panel closed and the
            // gift name confirmed in a toast.
            mViewBinding.graffitiView.resetDrawView()
            dismiss()
            ToastUtil.show(context?.applicationContext, "发送涂鸦礼物：${giftsBean.name} 成功")
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. When the lookup finds no
     * resource id it returns 0, so callers must accept a zero height.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelOffset(resourceId)
        }
        return result
    }

    /**
     * Collects the panel's flags, display texts and callbacks. Every setter returns this same
     * instance for chaining, and the properties can be read from outside but set only through the
     * setters.
     */
    class Builder(val fragmentManager: FragmentManager) {
        var nobleOpened: Boolean = false
            private set
        var graffitiEnabled: Boolean = false       // 是否可以涂鸦
            private set
        var roomTitle: String? = null
            private set
        var anchorName: String? = null
            private set
        var fansGroupName: String? = null
            private set
        var guardTitle: String? = null
            private set
        var subtitle: String? = null
            private set
        var defaultTab: Int? = null                 // 默认选中的 Tab
            private set
        var onGiftSent: ((GiftDialog, DBResourcesGiftEntity) -> Unit)? = null         // 发送礼物回调
            private set
        var onPackageSent: ((GiftDialog, PackageGift) -> Unit)? = null    // 使用背包礼物回调
            private set
        /**
         * Receives backpack items whose types packageUse does not handle itself, together with the
         * chosen count.
         */
        var onCustomPackageUse: ((GiftDialog, PackageGift, Int) -> Unit)? = null
            private set

        fun setNobleOpened(isOpen: Boolean): Builder {
            this.nobleOpened = isOpen
            return this
        }

        fun setGraffitiEnabled(isEnabled: Boolean): Builder {
            this.graffitiEnabled = isEnabled
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setOnCustomPackageUse(onCustomPackageUse: ((GiftDialog, PackageGift, Int) -> Unit)?): Builder {
            this.onCustomPackageUse = onCustomPackageUse
            return this
        }

        fun setRoomTitle(roomTitle: String?): Builder {
            this.roomTitle = roomTitle
            return this
        }

        fun setAnchorName(anchorName: String?): Builder {
            this.anchorName = anchorName
            return this
        }

        fun setFansGroupName(fansGroupName: String?): Builder {
            this.fansGroupName = fansGroupName
            return this
        }

        fun setDefaultTab(defaultTab: Int?): Builder {
            this.defaultTab = defaultTab
            return this
        }

        fun setOnGiftSent(onGiftSent: ((GiftDialog, DBResourcesGiftEntity) -> Unit)?): Builder {
            this.onGiftSent = onGiftSent
            return this
        }

        fun setOnPackageSent(onPackageSent: ((GiftDialog, PackageGift) -> Unit)?): Builder {
            this.onPackageSent = onPackageSent
            return this
        }

        fun setGuardTitle(guardTitle: String?): Builder {
            this.guardTitle = guardTitle
            return this
        }

        /*
         * The names the callers use. The panel's mode flags and selection map onto the settings
         * above; who the gift goes to (room, anchor, chat peer, user page) is kept for the sender
         * callbacks' owners, as the dialog itself sends nothing.
         */
        var vid: String? = null
            private set
        var anchorNickname: String? = null
            private set
        var anchorAvatar: String? = null
            private set
        var remoteName: String? = null
            private set
        var remoteImId: String? = null
            private set
        var userId: String? = null
            private set
        var extraData: String? = null
            private set
        var onWorldChatClick: ((GiftDialog, Int) -> Unit)? = null
            private set

        fun setWarehouseMode(isWarehouse: Boolean) = setNobleOpened(isWarehouse)
        fun setFreeGiftEnabled(isEnabled: Boolean) = setNobleOpened(isEnabled)
        fun setFromUserCenter(isFromUserCenter: Boolean) = setGraffitiEnabled(isFromUserCenter)
        fun setUserPageMode(isUserPage: Boolean) = setGraffitiEnabled(isUserPage)
        fun setFansGroupId(fansGroupId: String?) = setSubtitle(fansGroupId)
        fun setSelectedGiftId(giftId: Int?) = setDefaultTab(giftId)
        fun setOnGiftSelected(onGiftSent: ((GiftDialog, DBResourcesGiftEntity) -> Unit)?) = setOnGiftSent(onGiftSent)
        fun setOnGiftSendListener(onGiftSent: ((GiftDialog, DBResourcesGiftEntity) -> Unit)?) = setOnGiftSent(onGiftSent)
        fun setOnSendGiftListener(onGiftSent: ((GiftDialog, DBResourcesGiftEntity) -> Unit)?) = setOnGiftSent(onGiftSent)
        fun setOnPackageConfirm(onPackageConfirm: ((GiftDialog, PackageGift, Int) -> Unit)?) = setOnCustomPackageUse(onPackageConfirm)
        fun setVid(vid: String?) = apply { this.vid = vid }
        fun setAnchorNickname(anchorNickname: String?) = apply { this.anchorNickname = anchorNickname }
        fun setAnchorAvatar(anchorAvatar: String?) = apply { this.anchorAvatar = anchorAvatar }
        fun setRemoteName(remoteName: String?) = apply { this.remoteName = remoteName }
        fun setRemoteImId(remoteImId: String?) = apply { this.remoteImId = remoteImId }
        fun setUserId(userId: String?) = apply { this.userId = userId }
        fun setExtraData(extraData: String?) = apply { this.extraData = extraData }
        fun setOnWorldChatClick(onWorldChatClick: ((GiftDialog, Int) -> Unit)?) = apply { this.onWorldChatClick = onWorldChatClick }

        /**
         * Each call creates a new dialog that shares this Builder instance, so later setter calls
         * are seen by every dialog built from it.
         */
        fun build(): GiftDialog {
            return GiftDialog(this)
        }
    }

    /**
     * An inner class so it can reach the dialog's context. It opens a new chest dialog for each
     * list the LiveData delivers.
     */
    inner class TreasureChestListObserver : Observer<ArrayList<TreasureChestBean>> {
        override fun onChanged(list: ArrayList<TreasureChestBean>) {
            TreasureChestDialog(requireContext())
                .setChestList(list)
                .show()
        }
    }

    private class UserLevelSuccessAction(private val dialog: GiftDialog) : () -> Unit {
        override fun invoke() {
            AppConfig.viewPrivilegesUrl?.let {
                val url = it
                val builder = WebViewBottomDialog.Builder(dialog.builder.fragmentManager)
                builder.setUrl(url).addParam("sessionid", UserSession.getSessionId())
                    .setHeightPercent(0.6f).build().show()
            }
        }
    }

}
