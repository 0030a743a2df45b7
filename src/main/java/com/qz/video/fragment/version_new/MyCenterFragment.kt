/*
 * Shows the signed-in user's profile summary (avatar, name, age and gender, level, and fan, follow
 * and trends counts), a wallet shortcut and a server-driven list of entries, and turns each tap
 * into an activity launch, a router URI or a full-height web dialog. Each onResume pulls the user
 * info through RxJava and binds it to the views, then loads the entry list, caches the
 * certification URL, moves any wallet entry out of the list and fills the adapter. initData must
 * set prefs before the certification branches read it. The EventBus registration made in initView
 * is undone in onDestroy.
 */
package com.qz.video.fragment.version_new

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.invite.AppPreferences
import app.chat.service.LotusApi
import com.cocosw.bottomsheet.BottomSheet
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.gartelor.tree.databinding.FragmentMyCenterNewBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.PersonalListEntity
import com.talteren.network.bean.PersonalListEntityArray
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.talteren.network.response.UserInfoEntity
import com.github.mzule.activityrouter.router.Routers
import com.qz.video.activity.BaseHomeTabActivity
import com.qz.video.activity.CashInActivityEx
import com.qz.video.activity.FreeFlowWebViewActivity
import com.qz.video.activity.NobleCenterActivity
import com.qz.video.activity.SettingActivity
import com.qz.video.activity_new.MyFansGroupActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.activity_new.activity.message.AttentionActivity
import com.qz.video.activity_new.activity.message.FansActivity
import com.qz.video.activity_new.activity.message.InviteFriendsActivity
import com.qz.video.activity_new.activity.message.UserGuardActivity
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.adapter_new.MineListAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.dialog.FillUserInformationDialog
import com.qz.video.im.ChatRoomListActivity
import com.qz.video.utils.BottomSheetUtils
import com.qz.video.utils.ChannelUtils
import com.qz.video.utils.DateUtils
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.EventTracker
import com.qz.video.utils.FileConstants
import com.qz.video.utils.ShareUtils
import com.qz.video.utils.ToastUtils
import com.qz.video.utils.UserDisplayHelper
import com.rose.lily.R
import lib.core.share.content.ShareContent2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的
 */
class MyCenterFragment :
    BaseFragment<BaseViewModel, FragmentMyCenterNewBinding>() {
    /**
     * Keeps the fill-information guide to one showing per fragment instance, even though onResume
     * runs many times.
     */
    private var hasShownInfoDialog = false
    /**
     * Set in initData; openListEntry's certification branch and openCertificationPage read it with
     * !!, so both depend on initData having run first.
     */
    private var prefs: AppPreferences? = null
    /**
     * Built once by initShareDialog in initView and only shown by the share button.
     */
    private var shareDialog: BottomSheet? = null
    /**
     * Holds the id of the grid item picked last; shareUserInfo reads this field when its
     * asynchronous collect runs, not when it is called.
     */
    private var shareType = 0
    /**
     * Created on first use by showBindPhoneDialog and reused after that, so the URL from the first
     * call stays in the dialog.
     */
    private var bindPhoneDialog: Dialog? = null

    /**
     * Created in initView; it holds the personal list entries minus the wallet entry that
     * loadPersonalList takes out.
     */
    private var adapter: MineListAdapter? = null

    // 钱包数据
    private var walletEntry: PersonalListEntity? = null

    // 分享菜单中"复制链接"的类型ID
    private val shareCopyTypeLazy by lazy { R.id.menu_share_copy_url }

    /**
     * Returns the menu id of the copy-link item, which the share listener compares with the picked
     * item id to choose between copying and sharing.
     */
    private fun getShareCopyType(): Int {
        return shareCopyTypeLazy
    }

    /**
     * Logs the tracking event, then opens the fan list for the signed-in user's id.
     */
    private fun openFans() {
        EventTracker.onEvent("mine_fans")
        val intent = Intent(requireContext(), FansActivity::class.java)
        intent.putExtra("extra_user_id", UserSession.getUserId())
        startActivity(intent)
    }

    /**
     * Same pattern as openFans, but opens the follow list.
     */
    private fun openFollowers() {
        EventTracker.onEvent("mine_followers")
        val intent = Intent(requireContext(), AttentionActivity::class.java)
        intent.putExtra("extra_user_id", UserSession.getUserId())
        startActivity(intent)
    }

    /**
     * Unlike the viewGo click, this also passes extra_tab_id 1, so the user centre opens on that
     * tab.
     */
    private fun openUserCenter() {
        val userId = UserSession.getUserId()
        val intent = Intent(requireContext(), UserCenterActivity::class.java)
        intent.putExtra("extra_user_id", userId)
        intent.putExtra("extra_tab_id", 1)
        requireContext().startActivity(intent)
    }

    /**
     * 初始化分享相关弹窗
     */
    private fun initShareDialog() {
        // The listener stores the picked id in shareType, reads the avatar and share URL from the
        // cached user info, and builds a title and description pair from the displayed nickname
        // and the user's name.
        shareDialog = BottomSheetUtils.getBuilder(requireActivity())
            .grid()
            .title(R.string.share)
            .listener { _, which: Int ->
                shareType = which
                val avatar = YZBApplication.getUserInfo().avatar
                val shareUrl = YZBApplication.getUserInfo().shareUrl
                val ss = ShareUtils.getShareTitleDescription(
                    activity,
                    4,
                    binding.tvName.text.toString(),
                    "",
                    YZBApplication.getUserInfo().name,
                    ""
                )
                // The same formatted URL is used by both branches: it is copied as is, or passed
                // as the link of the share content.
                val s = BottomSheetUtils.formatShareUrl(shareUrl)
                if (shareType == getShareCopyType()) {
                    ShareUtils.copyUrl(requireContext(), s)
                } else {
                    // Index 0 of the pair is the share title and index 1 the description.
                    val s1 = ss[0]
                    val s2 = ss[1]
                    shareUserInfo(s1, s2, s, avatar!!)
                }

            }.build()
    }

    /**
     * Returns early when the fragment has no activity or the activity is finishing; a null user
     * leaves every view as it was.
     */
    private fun bindUserInfo(user: UserInfoEntity?) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        user?.let {
            UserDisplayHelper.loadAvatar(
                activity,
                user.avatar,
                binding.myUserPhoto
            )
            // The ID line is built from user.name, while the nickname goes to tvName.
            binding.tvId.text = "ID:" + user.name
            binding.tvName.text = user.nickname
            binding.nickReviewState.setVisibility(if (user.nicknameCreting) View.VISIBLE else View.GONE)
            // Age is 0 when the birthday is empty, so an empty birthday for a "male" user shows
            // "0岁·" plus the male string; any sex other than "male" gets the female string.
            val i2 =
                if (TextUtils.isEmpty(user.birthday)) 0 else DateUtils.getAge(user.birthday)

            if ("male" == user.sex) {
                binding.tvGender.text = "$i2" + "岁·" + resources.getString(R.string.male)
            } else {
                binding.tvGender.text = "$i2" + "岁·" + resources.getString(R.string.female)
            }

            // The avatar's own VIP mark is always set to 0; VIP status is shown only through
            // iconVip.
            binding.myUserPhoto.setIsVip(0)

            binding.reviewMask.setVisibility(if (user.avatarCerting) View.VISIBLE else View.GONE)

            binding.iconVip.setVisibility(if (user.isVip) View.VISIBLE else View.GONE)
            binding.tvLevel.text = user.userLevel.toString()

            // Counts are shortened by formatCount, so a fansCount of 12345 shows as "1.2w".
            binding.tvFans.text = formatCount(user.fansCount!!.toInt())
            binding.tvFollow.text = formatCount(user.followCount!!.toInt())
            binding.tvTrends.text = formatCount(user.trendsCount!!.toInt())
        }
    }

    /**
     * Checks run in order and the first match wins: cash-in URL, profit URL, free-flow title, type
     * 100, type 101, and then URL routing. A null entry does nothing.
     */
    private fun openListEntry(entity: PersonalListEntity?) {
        if (entity == null) {
            return
        }
        var replaceUrl = entity.url
        val title = entity.title
        val redirect = entity.redirect
        val isShare = entity.isIs_share
        LogUtils.log("Chosen", "replaceUrl=$replaceUrl")
        // The URL is compared with a localized string resource, so these entries are matched by
        // the resource text and not by a real address.
        if (entity.url == getString(R.string.e_coin_cash_in)) {
            EventTracker.onEvent("nav_left_cach_in")
            startActivity(Intent(activity, CashInActivityEx::class.java))
        } else if (entity.url == getString(R.string.my_profit)) {
            EventTracker.onEvent("nav_left_profile")
            startActivity(Intent(activity, MyProfitNewActivity::class.java))
        } else if (entity.title == getString(R.string.free_flow)) {
            //打开免费流量-绑定运营商
            val intent = Intent(context, FreeFlowWebViewActivity::class.java)
            intent.putExtra("extra_free_flow_url", entity.url)
            // Opens the free-flow page for a result and passes the entry's URL as the page to
            // load.
            startActivityForResult(intent, 7021)
        } else if (entity.type == 100) { // 贵族守护活动
            startActivity(Intent(requireContext(), UserGuardActivity::class.java))
        } else if (entity.type == 101) {
            EventTracker.onEvent("message_friends_search_btn")
            startActivity(Intent(activity, InviteFriendsActivity::class.java))
        } else {
            // redirect 1 clears the URL, so the entry falls through to the last else branch; that
            // branch opens nothing and shows a toast only when the title is flow_cash.
            if (redirect == 1) {
                replaceUrl = ""
            }
            // Router URIs that Routers cannot resolve return without action; a non-empty title is
            // forwarded as extra_title.
            if (replaceUrl!!.startsWith("oupai://")) {
                val intent =
                    Routers.resolve(activity, replaceUrl) ?: return
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra("extra_title", title)
                }
                startActivity(intent)
            } else if (replaceUrl!!.startsWith("http") || replaceUrl.startsWith("https") || replaceUrl.startsWith(
                    "www."
                )
            ) {
                // Only the certification entry checks the cached phone-bind flag and certification
                // URL before opening.
                if (!TextUtils.isEmpty(title) && title == getString(R.string.attestation_name)) {
                    //检查是否绑定手机号
                    val `is` = prefs!!.getString("key_param_phone_bind")
                    //缓存的认证页URL
                    val isURL =
                        prefs!!.getString("key_param_certifacation_url")
                    // The page opens directly only when the flag is "1" and a cached URL exists. A
                    // flag of "0" shows the bind-phone dialog, and every other case goes to
                    // openCertificationPage, which rechecks the same cached URL.
                    if (`is`.isNullOrEmpty() || `is` != "1" || isURL.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(`is`) && `is` == "0") { //未绑定手机号码
                            showBindPhoneDialog(replaceUrl)
                        } else { // 拉取缓存的认证页URL
                            openCertificationPage(replaceUrl, isShare, title)
                        }
                    } else {
                        // The certification page is hosted by parentFragmentManager, while other
                        // web entries below use childFragmentManager.
                        val bottomDialogFragment = WebViewBottomDialog.Builder(parentFragmentManager)
                            .setHeightPercent(1f)
                            .enableToolBar()
                            .setUrl("$replaceUrl")
                            .build()
                        bottomDialogFragment.showDialog()
                    }
                } else {
                    val bottomDialogFragment = WebViewBottomDialog.Builder(childFragmentManager)
                        .setUrl(replaceUrl)
                        .setHeightPercent(1f)
                        .enableToolBar()
                        .build()
                    bottomDialogFragment.showDialog()
                }
            } else {
                // Any other scheme, or an empty URL, opens nothing; a toast appears only for the
                // flow_cash title when the URL is empty.
                if (!TextUtils.isEmpty(title) && title == getString(R.string.flow_cash) && TextUtils.isEmpty(
                        replaceUrl
                    )
                ) {
                    ToastUtils.show(
                        activity,
                        R.string.huawei_not_bind_phone_tip
                    )
                }
                return
            }
        }
    }

    /**
     * 复制用户id
     */
    private fun copyUserId() {
        // Puts the signed-in user's id on the clipboard with the label "copy_id", then confirms
        // with a toast.
        val cm =
            requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val cd =
            ClipData.newPlainText("copy_id", UserSession.getUserId())
        cm.setPrimaryClip(cd)
        ToastUtil.show(
            requireContext(),
            R.string.chat_copy_success
        )
    }

    /**
     * 缓存认证页面地址
     */
    private fun cacheCertificationUrl(list: List<PersonalListEntity>) {
        // Every entry whose title matches the certification name writes its URL under the key read
        // by openListEntry and openCertificationPage, so when several match, the last one's URL is
        // kept.
        for (entity in list) {
            if (entity.title == getString(R.string.attestation_name)) { //Cache the URL of the certification page.
                AppPreferences.getInstance(activity)
                    .putString(
                        "key_param_certifacation_url",
                        entity.url
                    )
            }
        }
    }

    /**
     * Resolves a local image for imageUrl, builds ShareContent2 from the given texts, and shares
     * it to the channel in shareType.
     */
    private fun shareUserInfo(
        title: String,
        content: String,
        url: String,
        imageUrl: String
    ) {
        // The flow is launched in the view model's request scope, so the main thread is not held.
        // flowOn moves only the image lookup off that thread, while collect runs on the main
        // thread. If the lookup throws, catch prints it and emits an empty path, so the default
        // share image is used. That scope outlives this fragment when its activity is recreated,
        // so a path that arrives once the fragment is detached is dropped.
        viewModel.requestScope.launch {
            flow {
                emit(ShareUtils.getLocalImagePath(imageUrl))
            }.flowOn(Dispatchers.IO)
                .onStart {
                }
                .onCompletion {
                }
                .catch { t ->
                    t.printStackTrace()
                    emit("")
                }
                .collect { path ->
                    if (!isAdded) return@collect
                    var path: String? = path
                    // An empty path, including the one emitted by catch, falls back to the default
                    // share image in the app's files directory.
                    if (TextUtils.isEmpty(path)) {
                        path = (requireActivity().filesDir.toString() + File.separator
                                + FileConstants.DEFAULT_SHARE_IMAGE)
                    }
                    val e: ShareContent2 = ShareContent2(title, content, url, path)
                    // shareType is read here, at collect time, so a later pick in the sheet would
                    // change the channel used.
                    ShareUtils.share(
                        requireContext(),
                        shareType,
                        e,
                        "video"
                    )
                }
        }
    }

    /**
     * Opens replaceUrl, not the cached URL, in a full-height web dialog, but only when a
     * certification URL has been cached; otherwise nothing happens.
     */
    private fun openCertificationPage(
        replaceUrl: String?,
        isShowShare: Boolean,
        title: String?
    ) {
        val urls =
            prefs!!.getString("key_param_certifacation_url")
        if (!TextUtils.isEmpty(urls)) {
            val bottomDialogFragment = WebViewBottomDialog.Builder(parentFragmentManager)
                .setHeightPercent(1f)
                .enableToolBar()
                .setUrl("$replaceUrl")
                .build()
            bottomDialogFragment.showDialog()
        }
    }

    /**
     * 未绑定手机号码时显示绑定手机号弹窗
     */
    private fun showBindPhoneDialog(url: String?) {
        // The dialog is created only on the first call, so later calls reshow it without using
        // their url argument.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = DialogUtils.createWebDialog(
                activity,
                111,
                url
            )
        }
        bindPhoneDialog?.show()
    }

    /**
     * Examples: 999 gives "999"; 1050 gives "1k" because its remainder of 50 is under 100; 1234
     * gives "1.2k"; 10500 gives "1w"; 15000 gives "1.5w"; 9960 gives "10.0k" because 9.96 rounds
     * up. String.format uses the default locale, so the decimal separator follows it.
     */
    private fun formatCount(count: Int): String {
        val result: String
        result = if (count >= 10000) {
            if (count % 10000 < 1000) {
                (count / 10000).toString() + "w"
            } else {
                String.format(
                    "%.1f",
                    count.toFloat() / 10000
                ) + "w"
            }
        } else if (count >= 1000) {
            if (count % 1000 < 100) {
                (count / 1000).toString() + "k"
            } else {
                String.format(
                    "%.1f",
                    count.toFloat() / 1000
                ) + "k"
            }
        } else {
            count.toString()
        }
        return result
    }

    /**
     * Fetches the full profile for the session user on the io scheduler and handles the result on
     * the main thread. A success while the fragment is attached saves the profile locally, then
     * binds it.
     */
    private fun refreshUserInfo() {
        LotusApi.getUserFullInfo(UserSession.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<com.talteren.network.response.UserInfoEntity, Any>() {
                override fun onSuccess(data: com.talteren.network.response.UserInfoEntity?) {
                    if (!isAdded) {
                        return
                    }
                    data?.let {
                        AppLocalConfig.saveUserInfo(data)
                        bindUserInfo(data)
                    }

                }

                // Failures and errors are ignored, so the views keep their last bound values.
                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }

    private fun loadPersonalList() {
        // Loads the server-driven personal entries that feed the wallet shortcut and the list.
        AppgwRepository.getPersonalList().subscribe(object : NetworkObserver<PersonalListEntityArray?>() {

            override fun onOtherError(e: Throwable) {

            }

            override fun onFail(response: BaseResponse<PersonalListEntityArray?>?) {
            }

            override fun onSuccess(array: PersonalListEntityArray?) {
                // A response that arrives after the view is gone is dropped, because binding
                // cannot be used then.
                if (!isAdded || view == null) {
                    return
                }
                array?.let {
                    val data = array.personal_info
                    data?.let {
                        cacheCertificationUrl(data)
                        // The cast does not copy, so removing the wallet entry below changes the
                        // response's own list.
                        val otherList = data as ArrayList<PersonalListEntity>
                        // Cleared on every load so the wallet group hides when a later response
                        // has no wallet entry; if several URLs contain "wallet", the last one is
                        // kept and only that one is taken out of the list.
                        walletEntry = null
                        otherList.forEach {
                            if (it.url!!.contains("wallet")) {
                                walletEntry = it
                            }
                        }
                        if (walletEntry == null) {
                            binding.groupWallet.visibility = View.INVISIBLE
                        } else {
                            binding.groupWallet.visibility = View.VISIBLE
                            otherList.remove(walletEntry)
                        }
                        // The adapter receives the list without the wallet entry, which is
                        // reachable through ivWallet instead.
                        adapter?.setList(otherList)
                    }
                }

            }
        })
    }


    /**
     * Sets prefs before any click can reach the certification code, and resets the stored unread
     * message count to 0.
     */
    override fun initData() {
        prefs = AppPreferences.getInstance(activity)
        prefs?.putInt("unread_message_count", 0)
    }

    /**
     * Wires every click on the page; list items get their listener only if the adapter already
     * exists when this runs.
     */
    override fun initObserver() {
        binding.mineShare.setOnClickListener {
            shareDialog?.show()
        }
        binding.mineSettings.setOnClickListener {
            requireActivity().startActivity(Intent(activity, SettingActivity::class.java))
        }
        binding.viewGo.setOnClickListener {
            val userId = UserSession.getUserId()
            val intent = Intent(requireContext(), UserCenterActivity::class.java)
            intent.putExtra("extra_user_id", userId)
            requireContext().startActivity(intent)
        }

        // Does nothing until loadPersonalList has found a wallet entry; it then goes through the
        // same routing as list items.
        binding.ivWallet.setOnClickListener {
            walletEntry?.let {
                openListEntry(it)
            }
        }
        binding.ivNoble.setOnClickListener {
            startActivity(Intent(activity, NobleCenterActivity::class.java))
        }
        // Opens the VIP page from AppConfig.bvUrl in a full-height web dialog with a toolbar.
        binding.ivVip.setOnClickListener {
            val bottomDialogFragment = WebViewBottomDialog.Builder(parentFragmentManager)
                .setHeightPercent(1f)
                .enableToolBar()
                .setUrl(AppConfig.bvUrl + "")
                .build()
            bottomDialogFragment.showDialog()
        }
        // initView also sets this group from bvUrl, so the final visibility depends on which of
        // the two runs last.
        binding.groupVip.visibility = if (ChannelUtils.isVipHidden()) View.GONE else View.VISIBLE

        binding.tvCopy.setOnClickListener {
            copyUserId()
        }
        binding.llMessage.setOnClickListener {
            startActivity(Intent(requireContext(), ChatRoomListActivity::class.java))
        }
        binding.llFansGroup.setOnClickListener {
            startActivity(Intent(activity, MyFansGroupActivity::class.java))
        }

        // The clicked item is cast to PersonalListEntity and routed through openListEntry.
        adapter?.setOnItemClickListener { adapter, view, position ->
            openListEntry(adapter.data.get(position) as PersonalListEntity)
        }
        // Both the number and its label open the same screen; the follow and trends pairs below
        // work the same way.
        binding.tvFans.setOnClickListener {
            openFans()
        }
        binding.tvFansLabel.setOnClickListener {
            openFans()
        }
        binding.tvFollow.setOnClickListener {
            openFollowers()
        }
        binding.tvFollowLabel.setOnClickListener {
            openFollowers()
        }
        binding.tvTrends.setOnClickListener {
            openUserCenter()
        }
        binding.tvTrendsLabel.setOnClickListener {
            openUserCenter()
        }
        // The level value and its label both open the level page in a child-hosted web dialog.
        binding.tvLevel.setOnClickListener {
            val bottomDialogFragment = WebViewBottomDialog.Builder(childFragmentManager)
                .setUrl(AppConfig.myLevelUrl!!)
                .setHeightPercent(1f)
                .enableToolBar()
                .build()
            bottomDialogFragment.showDialog()
        }
        binding.tvLevelLabel.setOnClickListener {
            val bottomDialogFragment = WebViewBottomDialog.Builder(childFragmentManager)
                .setUrl(AppConfig.myLevelUrl!!)
                .setHeightPercent(1f)
                .enableToolBar()
                .build()
            bottomDialogFragment.showDialog()
        }
    }

    /**
     * Registers with EventBus (undone in onDestroy), builds the share sheet, and creates the
     * adapter before the list is loaded.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        initShareDialog()

        adapter = MineListAdapter(ArrayList())
        binding.rvList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.adapter = adapter

        // Any post on update_user_info triggers a refresh; the observer is tied to the fragment's
        // lifecycle, not the view's.
        LiveDataBusX.getInstance().with("update_user_info", Any::class.java).observe(this) {
            refreshUserInfo()
        }

        binding.groupVip.visibility = if (AppConfig.bvUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The unread badge follows the home activity's message model only when the host is a
        // BaseHomeTabActivity.
        if (activity != null && !requireActivity().isFinishing && activity is BaseHomeTabActivity) {
            (activity as? BaseHomeTabActivity)?.messageCenterModel?.unreadCountLiveData?.observe(viewLifecycleOwner) {
                // 首页的消息和我的消息的数量
                updateUnreadBadge(it)
            }
        }
    }

    /**
     * Counts above 99 show "99+", so 150 gives "99+" and 5 gives "5"; zero or negative counts hide
     * the badge.
     */
    private fun updateUnreadBadge(count: Int){
        binding.tvCount.visibility = View.GONE
        if (count > 0) {
            binding.tvCount.visibility = View.VISIBLE
            if (count > 99) {
                binding.tvCount.text = "99+"
            } else {
                binding.tvCount.text = "$count"
            }
        } else {
            binding.tvCount.visibility = View.GONE
        }
    }


    /**
     * Pairs with the register call in initView so the fragment stops receiving events once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Runs on the main thread and ignores events while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage?) {
        if (!isAdded) return
        if (null != message) {
            if (42 == message.what) {
                // what 42 calls onResume directly, so both loads and the guide check run again.
                onResume()
            }

            if (48 == message.what) {
                // what 48 refreshes only the user info, not the entry list.
                refreshUserInfo()
            }
        }

    }

    /**
     * Both loads run on every resume, so the profile and list reflect server changes made on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        loadPersonalList()
        // The guide dialog shows at most once per instance, and only when AppLocalConfig asks for
        // it.
        if (!hasShownInfoDialog && AppLocalConfig.shouldShowPercentCompleteGuide()) {
            hasShownInfoDialog = true
            FillUserInformationDialog(childFragmentManager).showDialog()
        }

    }

    companion object

}
