/*
 * Robolectric tests that drive the app's go-live flows against a local server held by the rule.
 * Each test signs a user in on that server, builds the app's activities with Robolectric, clicks
 * real views, then checks the started intents, the dialogs shown, or the room state the server
 * reports. The helpers share one pattern: an activity start is captured as the launcher's next
 * started intent and replayed into buildActivity, and asynchronous work is awaited by polling
 * waitFor or by idle advancing the main looper. Order matters: loadConfig fills AppConfig before
 * each test, and the live tests call openStreamer and then goLive before touching the bar or the
 * more menu, since the streamer params are only set once live.
 */
package com.lorvedor.module.livestudio.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.network.AppConfig
import com.talteren.network.repository.AppResourcesRepository
import androidx.recyclerview.widget.RecyclerView
import app.chat.invite.AppPreferences
import com.brivatix.live.beauty.enums.ComposeNodeType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.lorvedor.evlivemodule.log.StreamerHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.dialog.AnchorTaskDialog
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.CloseSpecialEffectDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchSettingDialog
import com.lorvedor.module.livestudio.fragment.beauty.BeautyByteDanceFragment
import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.SetLivePayActivity
import com.qz.video.activity.list.LiveTopicSetActivity
import com.qz.video.activity.list.VideoLimitSetListActivity
import com.qz.video.live.AskForLiveActivity
import com.qz.video.mvp.screenshot.ScreenshotActivity
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Going live: the home screen's authorization check (QA-10) and its sheet's prompts, the prepare page (LA-09, LB-16, LB-29)
 * and the anchor's bar and more menu once live (LB-31, LB-14, LB-30, LB-28, LA-10, LA-40).
 */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {

    /**
     * The rule runs the server for each test and supplies login, signInApp, post, waitFor and the
     * server log used below.
     */
    @get:Rule
    val rule = StubServerRule()

    /**
     * Runs before every test: it blocks on the first config the repository emits and saves it, so
     * AppConfig values such as videoMinDuration are set before any screen is built.
     */
    @Before
    fun loadConfig() {
        // the app config, as the splash screen stores it
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
    }

    /**
     * Forwards to the rule so the tests read as the server paths they post to.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    /**
     * Polls the condition through the rule; what names the awaited state, such as the prepare info
     * or the end page.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    /**
     * Advances the main looper's clock by 100 ms and runs the tasks that fall due in that window,
     * so dialogs and fragments opened by posted work appear after a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    /** The home screen's live button, then "live" in its sheet; the home screen. */
    private fun tapGoLiveOnHome(): Activity {
        // the switch the startup config load stores: going live asks the server what is missing
        AppPreferences.getInstance().putString("key_live_auth_desc", "bind a phone and set a picture")
        // Camera and audio are granted up front so going live does not stop at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // setup drives the home screen through create, start and resume, so the live tab can take
        // a click.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_live).performClick()
        idle()
        // The sheet is the latest dialog Robolectric saw, and its live row starts the
        // authorization check.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_live).performClick()
        return home
    }

    /** The streamer on its prepare page, opened as the home screen opens it (beauty on). */
    private fun openStreamer(): StreamerActivity {
        // A plain activity acts as the launcher so that its shadow records the intent openStreamer
        // starts, and that intent is then built into the StreamerActivity just as a real start
        // would deliver it.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.openStreamer(from, true)
        val activity = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The prepare page counts as ready only when the topic text has loaded and the title list
        // has more than one row, because a later test taps row 1.
        waitFor("the prepare info") {
            activity.findViewById<TextView>(R.id.live_prepare_topic).text.isNotEmpty() && titles(activity).adapter!!.itemCount > 1
        }
        return activity
    }

    /** The prepare page's suggested titles. */
    private fun titles(activity: StreamerActivity) =
        (activity.findViewById<View>(R.id.live_start).parent as View).findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Taps start and waits for the living layout. The vid is read from StreamerHolder, whose
     * params exist only once streaming has begun, so the !! follows the wait.
     */
    private fun goLive(activity: StreamerActivity): String {
        activity.findViewById<View>(R.id.live_start).performClick()
        waitFor("the living room") { activity.mViewBinding.clLiving.visibility == View.VISIBLE }
        return StreamerHolder.getStreamerParams()!!.vid
    }

    /** The room as the server keeps it (title, permission, ticket price, living). */
    private fun room(vid: String) = post("getroominfo", "vid" to vid).getAsJsonObject("retinfo")

    /**
     * When several fragments of the type are attached, the last one added wins; the result is null
     * when none is attached, and callers use !! only where one must exist.
     */
    private inline fun <reified T> FragmentManager.find(): T? = fragments.filterIsInstance<T>().lastOrNull()

    /**
     * Measures and lays out the list at 720x1280 so its holders are bound without a real layout
     * pass. A position that does not fit on that screen has no holder, and the !! then throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the anchor's more menu; its rows by title. */
    private fun openMoreMenu(activity: StreamerActivity): Map<String, View> {
        // The more button opens the menu dialog through posted work, hence the idle before it is
        // looked up.
        activity.findViewById<View>(R.id.live_studio_bottom_bar_more_button).performClick()
        idle()
        val menu = activity.supportFragmentManager.find<MoreActionAnchorDialog>()!!
        // The rows list is taken as the last child of the dialog's root view. associateBy keys the
        // rows by title, so a repeated title would keep only its last row.
        val list = (menu.requireView() as android.view.ViewGroup).getChildAt((menu.requireView() as android.view.ViewGroup).childCount - 1) as RecyclerView
        return (0 until list.adapter!!.itemCount).map { row(list, it) }.associateBy { it.findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    /**
     * BigInteger(1, digest) reads the 16 bytes as a positive number, and %032x pads it back to 32
     * hex digits, restoring any leading zeros the number drops.
     */
    private fun md5(s: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))

    /**
     * A freshly signed-in user with no bound phone must be sent to the authorization wizard, with
     * only its phone step clickable.
     */
    @Test
    fun aUserWithoutABoundPhoneIsAskedToBindOneFirst() {
        rule.signInApp("auth-guest")
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it
        // once the check has started the wizard.
        val intent = shadowOf(tapGoLiveOnHome()).let { home -> waitFor("the authorization check") { home.peekNextStartedActivity() != null }; home.nextStartedActivity }
        assertEquals(AskForLiveActivity::class.java.name, intent.component?.className)
        val ask = Robolectric.buildActivity(AskForLiveActivity::class.java, intent).setup().get()
        // the wizard stays open on its first step: bind the phone
        assertFalse(ask.isFinishing)
        assertTrue(ask.findViewById<View>(R.id.ask_for_live_bind_phone).hasOnClickListeners())
        assertFalse(ask.findViewById<View>(R.id.ask_for_live_certification).hasOnClickListeners())
    }

    /** Binds the phone to the signed-in user by its checked SMS code and sends the certification page's form. */
    private fun bindPhoneAndCertify(session: String, phone: String) {
        // The SMS send is signed with the MD5 of key, secret, random and phone joined in that
        // order, and the reply's smsId is what smsverify checks against.
        val smsId = post("smssendnew", "phone" to phone, "appkey" to "YOUR_APP_KEY", "random" to "7",
            "sign" to md5("YOUR_APP_KEY" + "YOUR_APP_SECRET" + "7" + phone)).getAsJsonObject("retinfo").get("smsId").asString
        // The code is taken from the latest server log line mentioning an SMS code: the text
        // between " is " and the next space.
        val code = rule.server.log().last { it.contains("SMS code for") }.substringAfter(" is ").substringBefore(" ")
        // The phone must be verified before it is bound to the session's account as a phone token.
        post("smsverify", "sms_id" to smsId, "sms_code" to code)
        post("app/user/bind/account", "sessionid" to session, "type" to "phone", "token" to phone)
        (java.net.URL(rule.server.baseUrl() + "web/userCertUrl").openConnection() as java.net.HttpURLConnection).run {
            // The certification page is a web form, so its fields go as an url-encoded POST body;
            // reading the response makes the request complete before the test goes on.
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("sessionid=$session&realName=Li+Lei&idNumber=110101199003071234".toByteArray()) }
            inputStream.use { it.readBytes() }
        }
    }

    /** Taps [row] of the home screen's centre sheet, waits for the prompt that names [asked] and confirms it; the page it opens. */
    private fun promptFromSheet(home: Activity, row: Int, asked: Int): AskForLiveActivity {
        home.findViewById<View>(R.id.tab_live).performClick()
        idle()
        // row is a view id inside the sheet, such as tv_trend or short_video.
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        val text = home.getString(asked)
        // Waits for a showing AlertDialog whose message equals the string resource; contentEquals
        // compares the text regardless of its CharSequence type.
        waitFor("the prompt naming the missing step") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && text.contentEquals(it.findViewById<TextView>(android.R.id.message).text) } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the prompt must start the wizard, whose intent is then built into a live
        // activity for the caller's checks.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AskForLiveActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AskForLiveActivity::class.java, intent).setup().get()
    }

    /**
     * Post and Short video in the home sheet name the first missing step: the phone before
     * binding, and the picture once the phone is bound and the user is certified.
     */
    @Test
    fun theHomeSheetsPostAndShortVideoNameTheMissingStep() {
        // The user's info is fetched from the server and saved locally, as the app's own load
        // would, so the sheet's checks read this user.
        val me = rule.signInApp("auth-sheet")
        AppLocalConfig.saveUserInfo(com.google.gson.Gson().fromJson(post("app/user/userInfo", "sessionid" to me.get("sessionId").asString)
            .getAsJsonObject("retinfo"), com.talteren.network.response.UserInfoEntity::class.java))
        // the start-up config turns the sheet's Post and Short video on
        app.chat.StartupDataLoader.cacheAppConfig(RuntimeEnvironment.getApplication())
        // The config load runs asynchronously, and the dsp_superb key showing up in the default
        // preferences marks it as stored.
        waitFor("the start-up config") { AppPreferences.getDefault().getString("dsp_superb") != null }
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // no bound phone: the phone is asked for first
        assertTrue(promptFromSheet(home, R.id.tv_trend, R.string.huawei_not_bind_phone_tip).findViewById<View>(R.id.ask_for_live_bind_phone).hasOnClickListeners())
        // phone bound and certified, no picture or video: both name the picture and lead to its step
        bindPhoneAndCertify(me.get("sessionId").asString, "13800138001")
        // Both entries of the sheet must now lead to the picture-and-video step of the wizard.
        assertTrue(promptFromSheet(home, R.id.tv_trend, R.string.auth_need_picture).findViewById<View>(R.id.ask_for_live_video).hasOnClickListeners())
        assertTrue(promptFromSheet(home, R.id.short_video, R.string.auth_need_picture).findViewById<View>(R.id.ask_for_live_video).hasOnClickListeners())
    }

    @Test
    fun aCertifiedUserWithAPhoneAndAPicturePassesTheAuthorization() {
        // With a bound phone, certification and an avatar, the authorization passes and nothing
        // opens the wizard.
        val me = rule.signInApp("auth-ready")
        val session = me.get("sessionId").asString
        bindPhoneAndCertify(session, "13800138000")
        post("app/user/upload/avatar", "sessionid" to session, "avatarId" to "1")

        // this build is not the live version: past the authorization, the home screen offers the live version's download
        val home = tapGoLiveOnHome() as FragmentActivity
        // Past the check, the home screen shows a CustomCenterDialog instead of starting an
        // activity, which the null intent below confirms.
        waitFor("the live version's offer") { home.supportFragmentManager.find<CustomCenterDialog>() != null }
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun anAnchorGoesLiveFromTheirNoticeThroughTheOlderPrepareScreen() {
        val me = rule.signInApp("notice-anchor")
        // The notice is timed now, so its list entry offers a Go live button.
        post("app/live/notice/add", "sessionid" to me.get("sessionId").asString, "title" to "Tonight's notice",
            "time" to System.currentTimeMillis().toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the notice list, as the home screen's schedule entry opens it; the own notice's "Go live"
        val notices = Robolectric.buildActivity(com.qz.video.sister.LoadFragmentActivity::class.java,
            android.content.Intent().putExtra("extra_type", 1)).setup().get()
        // The list is found by walking the loaded content, and the wait idles each round until two
        // rows are present; row 1 holds the start button tapped next.
        val list = notices.findViewById<View>(R.id.real_content).let { content ->
            waitFor("the notice") { idle(); findList(content)?.adapter?.itemCount == 2 }
            findList(content)!!
        }
        row(list, 1).findViewById<View>(R.id.live_notice_start_btn).performClick()
        val prepare = Robolectric.buildActivity(com.qz.video.activity.LivePrepareActivity::class.java,
            shadowOf(notices).nextStartedActivity).setup().get()
        // The title typed here is what the server must later report for the room.
        prepare.findViewById<EditText>(R.id.live_title_et).setText("Tonight's notice")
        // the start button is on screen with its word
        val start = prepare.findViewById<TextView>(R.id.live_start_btn)
        // isShown together with a non-zero width checks that the button was really laid out with a
        // label, not just attached.
        assertTrue(start.isShown && start.width > 0 && start.text.isNotEmpty())
        start.performClick()
        idle()
        val activity = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(prepare).nextStartedActivity).setup().get()
        // The streamer's start button turns enabled once its prepare info has loaded.
        waitFor("the prepare info") { activity.findViewById<View>(R.id.live_start).isEnabled }
        assertEquals("Tonight's notice", room(goLive(activity)).get("title").asString)
        activity.finish()
    }

    @Test
    fun theOlderPrepareScreenOpenedOfflineCanStartOnceTheNetworkIsBack() {
        // Same path as the notice test, except that the network drops just before the older
        // prepare screen is built.
        val me = rule.signInApp("offline-anchor")
        post("app/live/notice/add", "sessionid" to me.get("sessionId").asString, "title" to "Back online",
            "time" to System.currentTimeMillis().toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val notices = Robolectric.buildActivity(com.qz.video.sister.LoadFragmentActivity::class.java,
            android.content.Intent().putExtra("extra_type", 1)).setup().get()
        val list = notices.findViewById<View>(R.id.real_content).let { content ->
            waitFor("the notice") { idle(); findList(content)?.adapter?.itemCount == 2 }
            findList(content)!!
        }
        row(list, 1).findViewById<View>(R.id.live_notice_start_btn).performClick()
        // the network drops as the prepare screen opens: its start button says so
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        // The current network info is kept so it can be restored later.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // A null active network makes the app see itself offline while the prepare screen is
        // created.
        connectivity.setActiveNetworkInfo(null)
        val prepare = Robolectric.buildActivity(com.qz.video.activity.LivePrepareActivity::class.java,
            shadowOf(notices).nextStartedActivity).setup()
        val start = prepare.get().findViewById<TextView>(R.id.live_start_btn)
        assertFalse(start.isEnabled)
        // the network is back while the user is away from the screen: on return the button starts the live again
        connectivity.setActiveNetworkInfo(network)
        // The controller is walked through pause, stop, restart and resume, and the same button
        // view must then be enabled again with the normal start label.
        prepare.pause().stop().restart().resume()
        assertTrue(start.isEnabled)
        assertEquals(prepare.get().getString(R.string.live_start), start.text.toString())
    }

    /**
     * A depth-first search that returns the first RecyclerView in child order, or null when the
     * tree has none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    /**
     * After a live longer than the config's shortest replay, the end page shows the set-pay entry
     * and no error tip.
     */
    @Test
    fun theEndPageOffersAPaidReplayAfterALongEnoughLive() {
        rule.signInApp("end-paid")
        val activity = openStreamer()
        goLive(activity)
        // the live lasts longer than the shortest replay kept (the config's seconds; the app times the live by the clock)
        val started = System.currentTimeMillis()
        // videoMinDuration is in seconds, so it is multiplied by 1000 to compare with wall-clock
        // milliseconds; for a value of 5 the wait lasts past 5000 ms.
        waitFor("the shortest replay's length") { System.currentTimeMillis() - started > AppConfig.videoMinDuration!! * 1000 }
        // Back asks to confirm ending the live, and its positive button ends it.
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The end page's views exist only after the live ends, so the wait is for tv_set_pay to be
        // found.
        waitFor("the end page") { activity.findViewById<View>(R.id.tv_set_pay) != null }
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_set_pay).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.live_over_error_tip_tv).visibility)
    }

    /**
     * The choices made on the prepare page, a suggested title, a topic, paid with a ticket and
     * beauty, must reach the room the server keeps.
     */
    @Test
    fun anAnchorPreparesAPaidLiveWithTitleTopicTicketAndBeauty() {
        rule.signInApp("prepare-paid")
        val activity = openStreamer()

        // a suggested title
        activity.findViewById<View>(R.id.live_title).performClick()
        // Row 1 of the suggested titles is picked, and the title field's new text is what the room
        // must carry.
        row(titles(activity), 1).performClick()
        val title = activity.findViewById<TextView>(R.id.live_title).text.toString()

        // the topic, from the topic page
        activity.findViewById<View>(R.id.live_prepare_topic).performClick()
        // Each sub-page's intent is captured, that page is built, and its result intent is fed
        // back through receiveResult, which stands in for the system returning the result.
        val topicIntent = shadowOf(activity).nextStartedActivity
        val topics = Robolectric.buildActivity(LiveTopicSetActivity::class.java, topicIntent).setup().get()
        val grid = topics.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as GridView
        // Picks grid item 1; the prepare page must then show that item's text as its topic.
        grid.performItemClick(null, 1, 1)
        shadowOf(activity).receiveResult(topicIntent, Activity.RESULT_OK, shadowOf(topics).resultIntent)
        assertEquals(grid.adapter.getItem(1), activity.findViewById<TextView>(R.id.live_prepare_topic).text.toString())

        // paid, with a ticket of 30 coins, from the permission page
        activity.findViewById<View>(R.id.live_limit).performClick()
        val limitIntent = shadowOf(activity).nextStartedActivity
        val limit = Robolectric.buildActivity(VideoLimitSetListActivity::class.java, limitIntent).setup().get()
        val groups = limit.findViewById<android.widget.ExpandableListView>(R.id.expand_limit_list)
        // Clicking group 1 of the permission list opens the pay page; the click is sent to
        // onGroupClick directly with a freshly built group view.
        limit.onGroupClick(groups, groups.expandableListAdapter.getGroupView(1, false, null, groups), 1, 1)
        val payIntent = shadowOf(limit).nextStartedActivity
        val pay = Robolectric.buildActivity(SetLivePayActivity::class.java, payIntent).setup().get()
        pay.findViewById<EditText>(R.id.et_live_pay).setText("30")
        pay.findViewById<View>(R.id.tv_title_confirm).performClick()
        // Results pass back up the chain, from pay to limit, then limit's add option, then limit
        // to the prepare page.
        shadowOf(limit).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).resultIntent)
        limit.findViewById<View>(R.id.add_option_tv).performClick()
        shadowOf(activity).receiveResult(limitIntent, Activity.RESULT_OK, shadowOf(limit).resultIntent)

        // beauty: the prepare page hides behind the beauty dialog, whose settings reach the engine
        activity.findViewById<View>(R.id.live_pre_beauty).performClick()
        // The beauty dialog is a child of the prepare fragment, and its controls are child
        // fragments of the dialog, so the wait idles until that view exists.
        val prepare = activity.supportFragmentManager.find<LivePrepareFragment>()!!
        waitFor("the beauty controls") {
            idle()
            prepare.childFragmentManager.find<BeautyDialog>()?.childFragmentManager?.fragments.orEmpty().any { it is BeautyByteDanceFragment && it.view != null }
        }
        val beauty = prepare.childFragmentManager.find<BeautyDialog>()!!
        val skin = beauty.childFragmentManager.fragments.filterIsInstance<BeautyByteDanceFragment>().first()
        val skinView = skin.requireView() as android.view.ViewGroup
        // The first skin row selects the smoothing item, then progress 60 of the bar must show up
        // as intensity 0.6 in the beauty config.
        row(skinView.getChildAt(1) as RecyclerView, 0).performClick()
        val bar = skinView.getChildAt(0) as SeekBar
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 60, true)
        assertEquals(0.6f, ByteDanceBeautyConfig.getBeautyIntensity(ComposeNodeType.SMOOTH), 0.001f)
        beauty.dismiss()
        idle()
        // After the dialog is dismissed, the start button's container must be visible again.
        assertEquals(View.VISIBLE, (activity.findViewById<View>(R.id.live_start).parent as View).visibility)

        val room = room(goLive(activity))
        assertEquals(title, room.get("title").asString)
        // The paid choice comes back from the server as permission 7 and a price of 30.
        assertEquals(7, room.get("permission").asInt)
        assertEquals(30, room.get("price").asInt)
        activity.finish()
    }

    @Test
    fun theOneToOnePriceStartsFromTheCurrentPrice() {
        rule.signInApp("solo-price")
        val activity = openStreamer()
        val price = activity.findViewById<TextView>(R.id.solo_price)
        // The per-minute price text is formatted from LiveStudioConfig.pageSize, the change dialog
        // is prefilled with that value, and after entering 50 both the text and the config read
        // 50.
        assertEquals(activity.getString(R.string.solo_price_every_minute, LiveStudioConfig.pageSize), price.text.toString())
        activity.findViewById<View>(R.id.change_price).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(LiveStudioConfig.pageSize.toString(), dialog.findViewById<EditText>(R.id.et_money).text.toString())
        dialog.findViewById<EditText>(R.id.et_money).setText("50")
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertEquals(activity.getString(R.string.solo_price_every_minute, 50), price.text.toString())
        assertEquals(50, LiveStudioConfig.pageSize)
        activity.finish()
    }

    /**
     * Once live, the more menu lists its items with icons, the seat row shows the seat list, and
     * the price row sends a new ticket price to the server.
     */
    @Test
    fun theMoreMenuShowsItsItemsAndTheSeatSwitchShowsTheSeats() {
        val me = rule.signInApp("more-menu")
        val activity = openStreamer()
        val vid = goLive(activity)
        // the anchor's own room is the one the panels read
        assertEquals(me.get("name").asString, LiveStudioParams2.liveId)
        assertEquals(vid, LiveStudioParams2.nickName)

        // The menu is opened once, and its rows are reused for the clicks below.
        val items = openMoreMenu(activity)
        // The menu titles are matched exactly as the app shows them.
        assertTrue(items.keys.containsAll(listOf("截屏", "切换付费", "修改价格", "抢座")))
        items.values.forEach { assertNotNull(it.findViewById<android.widget.ImageView>(R.id.iv_icon).drawable) }

        items.getValue("抢座").performClick()
        val seats = activity.findViewById<View>(R.id.grab_aseat_list_view)
        waitFor("the seat list") { seats.visibility == View.VISIBLE }

        // the ticket price of the live goes up to 40
        items.getValue("修改价格").performClick()
        val priceDialog = ShadowDialog.getLatestDialog()
        priceDialog.findViewById<EditText>(R.id.input_edit).setText("40")
        priceDialog.findViewById<View>(R.id.confirm).performClick()
        // The change is checked on the server, which is polled until the price reads 40.
        waitFor("the new price") { room(vid).get("price").asInt == 40 }
        activity.finish()
    }

    /**
     * Switching between public and paid ends the current room and starts a new one with a new vid.
     */
    @Test
    fun aPublicLiveSwitchesToPaidAndBackToPublic() {
        rule.signInApp("switch-paid")
        val activity = openStreamer()
        val publicVid = goLive(activity)

        openMoreMenu(activity).getValue("切换付费").performClick()
        val transfer = ShadowDialog.getLatestDialog()
        transfer.findViewById<View>(R.id.radio3).performClick()
        transfer.findViewById<EditText>(R.id.before_price).setText("10")
        transfer.findViewById<EditText>(R.id.next_price).setText("30")
        transfer.findViewById<View>(R.id.confirm).performClick()
        // Because the vid changes, the wait is for StreamerHolder to hold a vid other than the
        // public one.
        waitFor("the paid live") { StreamerHolder.getStreamerParams()?.vid != publicVid }
        val paidVid = StreamerHolder.getStreamerParams()!!.vid
        assertEquals(7, room(paidVid).get("permission").asInt)
        assertEquals(30, room(paidVid).get("price").asInt)
        // The public room the live switched away from must no longer be living.
        assertFalse(room(publicVid).get("living").asBoolean)

        // The menu is opened again to find the row that switches back to public, and its
        // confirmation must lead to a room with permission 0.
        openMoreMenu(activity).getValue("开通公开").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the public live") { StreamerHolder.getStreamerParams()?.vid != paidVid }
        assertEquals(0, room(StreamerHolder.getStreamerParams()!!.vid).get("permission").asInt)
        activity.finish()
    }

    @Test
    fun confirmingTheGiftEffectSwitchTurnsEffectsOff() {
        rule.signInApp("gift-effects")
        val activity = openStreamer()
        goLive(activity)
        // The gift effect flag is process-wide state, so it is reset to open here so that
        // confirming has something to turn off.
        AppLocalConfig.setGiftEffectClosed(false)

        openMoreMenu(activity).getValue("礼物特效").performClick()
        idle()
        // The switch opens a CloseSpecialEffectDialog fragment, and the checks and the confirm tap
        // go through its view.
        val dialog = activity.supportFragmentManager.find<CloseSpecialEffectDialog>()!!.requireView()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.isNotEmpty())
        assertEquals(activity.getString(R.string.confirm), dialog.findViewById<TextView>(R.id.tv_confirm).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming sets the flag and hides the gift player of the live room.
        assertTrue(AppLocalConfig.isGiftEffectClosed())
        assertEquals(View.GONE, activity.mViewBinding.giftPlayerView.visibility)
        activity.finish()
    }

    @Test
    fun theAnchorTaskButtonShowsTheAnchorsTasks() {
        rule.signInApp("anchor-task")
        val activity = openStreamer()
        goLive(activity)
        activity.findViewById<View>(R.id.live_studio_bottom_bar_anchor_task_button).performClick()
        waitFor("the task list") {
            // The anchor task dialog is ready once its list holds three tasks.
            activity.supportFragmentManager.find<AnchorTaskDialog>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 3
        }
        activity.finish()
    }

    @Test
    fun theGrabBenchButtonStartsABenchGame() {
        val me = rule.signInApp("grab-bench")
        val activity = openStreamer()
        val vid = goLive(activity)
        activity.findViewById<View>(R.id.live_studio_bottom_bar_grab_bench_button).performClick()
        // The settings dialog's AlertDialog exists only after the fragment shows, and its positive
        // button starts the game.
        waitFor("the bench settings") { activity.supportFragmentManager.find<GrabBenchSettingDialog>()?.dialog != null }
        (activity.supportFragmentManager.find<GrabBenchSettingDialog>()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the running game") { activity.supportFragmentManager.find<GrabBenchAnchorDialog>() != null }
        // The server's bench game permission for the room must report status 2 once the game is
        // running.
        val permission = post("app/room/benchGame/permission", "sessionid" to me.get("sessionId").asString, "vid" to vid).getAsJsonObject("retinfo")
        assertEquals(2, permission.get("status").asInt)
        activity.finish()
    }

    @Test
    fun theScreenshotItemAsksToCaptureTheScreen() {
        val me = rule.signInApp("screenshot")
        val activity = openStreamer()
        goLive(activity)
        openMoreMenu(activity).getValue("截屏").performClick()
        // The screenshot row must start the capture activity with the anchor's name as an extra.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ScreenshotActivity::class.java.name, intent.component?.className)
        assertEquals(me.get("name").asString, intent.getStringExtra(ScreenshotActivity.USER_NAME))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val capture = Robolectric.buildActivity(ScreenshotActivity::class.java, intent).setup().get()
        idle()
        // the system's capture consent comes next; once given, the capture service takes the grant
        val consent = shadowOf(capture).nextStartedActivityForResult
        shadowOf(capture).receiveResult(consent.intent, Activity.RESULT_OK, android.content.Intent())
        // After consent, exactly one service connection must be bound.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.size)
        activity.finish()
    }
}
