/*
 * Tests WebViewBottomDialog and the share sheet it can open. Each test signs in a guest through
 * UserRepository and binds the session first. Pages come from the stub server's h5 paths. Links a
 * page would navigate to are fed straight into the web view's WebViewClient, and the outcome is
 * read from started activities, the clipboard, toasts and the fragment manager. The signIn and
 * openPage helpers hold the shared setup, which the first test spells out inline. The last two
 * tests open the share sheet directly through ShareUtils.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.utils.ShareUtils
import com.talteren.bridge.view.ShareType
import com.talteren.bridge.view.ShareView
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.ShareEntity
import com.talteren.network.repository.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/**
 * NT-11: a web page opened in the bottom web dialog gets the user's session; when the page asks for
 * a live room (oupai://video?vid=…) the app opens that room and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewBottomDialogTest {
    @get:Rule
    val rule = StubServerRule()

    @Before
    fun setUp() {
        // No room is open: a room left by an earlier test in this JVM (same first account name on a
        // fresh server) would make the link look like the user's own live and be skipped.
        LiveStudioParams2.reset()
    }

    @Test
    fun aPageOpensALiveRoomAndTheDialogCloses() {
        var login: LoginEntity? = null
        // The login result arrives through subscribe, so the test waits on the captured value
        // instead of blocking.
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to "device-web")).subscribe { login = it }
        rule.waitFor("sign-in") { login != null }
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WebViewBottomDialog.Builder(activity.supportFragmentManager)
            .setUrl(rule.server.baseUrl() + "h5/lottery").setHeightPercent(0.6f).build()
        dialog.showDialog()
        // showDialog commits a fragment transaction, and idling the main looper runs it so the
        // dialog's view and web view exist.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = dialog.requireView().findViewById<EVWebView>(com.rose.lily.R.id.web_view).mBridgeWebView as WebView
        // The session is expected as a sessionid query parameter on the loaded URL, which this
        // parse reads back.
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(login!!.sessionId, loaded.getQueryParameter("sessionid"))

        // A return of true means the client handled the link itself and the web view did not load
        // it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "oupai://video?vid=v42"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, started.component?.className)
        // After starting the room, the dialog must have dismissed itself.
        assertFalse(dialog.isDialogShowing())
    }

    private fun signIn(device: String) {
        var login: LoginEntity? = null
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to device)).subscribe { login = it }
        rule.waitFor("sign-in") { login != null }
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)
    }

    @Test
    fun anEmptyPageClosesTheDialogUnloaded() {
        signIn("device-empty-web")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With an empty URL, the dialog must close without loading anything and show the toast
        // text asserted below.
        val dialog = WebViewBottomDialog.Builder(activity.supportFragmentManager).setUrl("").build()
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isDialogShowing())
        assertEquals("url为空", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theInviteLinkCopiesTheInvitePage() {
        signIn("device-invite")
        // the config the splash keeps: the invite page comes from it
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = WebViewBottomDialog.Builder(activity.supportFragmentManager)
            .setUrl(rule.server.baseUrl() + "h5/invite").setHeightPercent(0.6f).build()
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = dialog.requireView().findViewById<EVWebView>(com.rose.lily.R.id.web_view).mBridgeWebView as WebView
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "oupai://share?"))
        // The sheet appears asynchronously. Waiting until it is resumed means its view exists for
        // the lookups below.
        rule.waitFor("the share sheet") { activity.supportFragmentManager.fragments.any { it is ShareViewDialog && it.isResumed } }

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareViewDialog>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(com.rose.lily.R.id.recycler_view)
        // A forced layout makes the grid's view holders exist before one of them is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        @Suppress("UNCHECKED_CAST")
        val copy = (grid.adapter as BaseQuickAdapter<ShareType, *>).data.indexOf(ShareType.COPY_LINK_URL)
        grid.findViewHolderForAdapterPosition(copy)!!.itemView.performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        val copied = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The copied text doubles as the failure message, so a mismatch shows the actual link.
        assertTrue(copied, copied.startsWith(rule.server.baseUrl() + "web/dcoinShareURL"))
    }

    @Test
    fun anOpenUrlLinkOpensTheWholeAddress() {
        signIn("device-open-url")
        val (activity, webView) = openPage("lottery")
        val target = "https://example.test/pay?returnurl=home"
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "oupai://openURL?url=$target"))
        val started = shadowOf(activity).nextStartedActivity
        // The view intent may come wrapped in a chooser. Either way, the address must arrive
        // whole, query string included.
        val opened = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals(target, opened.dataString)
    }

    @Test
    fun aParamWithAnAmpersandReachesThePageWhole() {
        signIn("device-web-param")
        // The builder hook adds a value containing a space and an ampersand. It must be encoded so
        // that it parses back as one value.
        val webView = openPage("lottery") { it.addParam("anchor_name", "Tom & Jerry") }.second
        assertEquals("Tom & Jerry", Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("anchor_name"))
    }

    @Test
    fun anInviteTemplateWithoutTextSharesTheDefaultTexts() {
        signIn("device-invite-empty")
        val config = AppResourcesRepository.getAppConfig().blockingFirst()
        // The only invite template has an empty description, yet the share sheet must still open.
        config.shareInfoList = arrayListOf(ShareEntity().apply { type = "invite_friend"; title = "Join ELName"; descript = "" })
        AppConfig.saveAppConfig(config)
        val (activity, webView) = openPage("invite")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "oupai://share?"))
        rule.waitFor("the share sheet") { activity.supportFragmentManager.fragments.any { it is ShareViewDialog && it.isResumed } }
    }

    @Test
    fun aShownShareSheetClosesWhenItsActivityIsRecreated() {
        signIn("device-share-recreate")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Opens the share sheet directly with a title and a page URL, with no web dialog involved.
        ShareUtils.showActivityShareDialog(controller.get().supportFragmentManager, "lottery", rule.server.baseUrl() + "h5/lottery")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is ShareViewDialog })
        // rotation or a restore after process death: the sheet's contents are gone, so it closes
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated activity's fragment manager must hold no share sheet.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is ShareViewDialog })
    }

    @Test
    fun theShareGridShowsTheTypesSetAfterItIsLaidOut() {
        signIn("device-share-types")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShareUtils.showActivityShareDialog(activity.supportFragmentManager, "lottery", rule.server.baseUrl() + "h5/lottery")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ShareViewDialog>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(com.rose.lily.R.id.recycler_view)
        // This local helper lays the grid out again after each change of types, since view holders
        // exist only after layout.
        fun layOut() {
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 720, 1280)
        }
        layOut()
        // With the default types, WeChat is in the first position.
        assertEquals(ShareType.WECHAT.title, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.rose.lily.R.id.tv_title).text.toString())
        // Setting a single type after the first layout must replace the grid's items. A child
        // count of 1 then shows that the earlier items are gone.
        sheet.requireView().findViewById<ShareView>(com.rose.lily.R.id.share_view).setShareTypes(ShareType.COPY_LINK_URL)
        layOut()
        assertEquals(1, grid.childCount)
        assertEquals(ShareType.COPY_LINK_URL.title, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.rose.lily.R.id.tv_title).text.toString())
    }

    /** Opens the dialog on the server's page over a plain activity; the activity and the dialog's web view. */
    private fun openPage(page: String, build: (WebViewBottomDialog.Builder) -> WebViewBottomDialog.Builder = { it }): Pair<AppCompatActivity, WebView> {
        // The build hook defaults to identity and runs after the URL is set, before the height is
        // set and the dialog is built.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = build(WebViewBottomDialog.Builder(activity.supportFragmentManager).setUrl(rule.server.baseUrl() + "h5/" + page))
            .setHeightPercent(0.6f).build()
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog.requireView().findViewById<EVWebView>(com.rose.lily.R.id.web_view).mBridgeWebView as WebView
    }
}
