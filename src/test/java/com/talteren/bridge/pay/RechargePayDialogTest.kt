/*
 * A guest signs in and its session is bound to the app, then a web bottom sheet is opened on the
 * lottery page. The test calls the page's JavaScript bridge directly to open the recharge dialog.
 * It waits for the seven options, picks the second, chooses Alipay and submits. After the dialog
 * closes, it checks three things: the server log, the failure toast, and a coin balance unchanged
 * from before the payment.
 */
package com.talteren.bridge.pay

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rose.lily.R
import com.talteren.bridge.dialog.agentweb.EVWebView
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/**
 * The recharge sheet a web page opens (its pushToRecharge call): it lists the server's top-up options; the user
 * picks one and Alipay and pays. No payment service is reachable here, so the order stays unpaid and no coins arrive.
 */
@RunWith(RobolectricTestRunner::class)
class RechargePayDialogTest {
    @get:Rule
    val rule = StubServerRule()

    @Test
    fun alipayRechargeStaysUnpaid() {
        var login: LoginEntity? = null
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to "device-pay")).subscribe { login = it }
        rule.waitFor("sign-in") { login != null }
        // The two !! fail the test at once if the sign-in answer has no session id or name.
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WebViewBottomDialog.Builder(activity.supportFragmentManager)
            .setUrl(rule.server.baseUrl() + "h5/lottery").setHeightPercent(0.6f).build().showDialog()
        // Runs the posted work on the main looper, so that the dialog fragment and its web view
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // the page calls WebViewJavascriptBridge.callHandler("pushToRecharge")
        val webView = activity.supportFragmentManager.fragments.filterIsInstance<WebViewBottomDialog>().single()
            .requireView().findViewById<EVWebView>(R.id.web_view).mBridgeWebView as WebView
        val bridge = shadowOf(webView).getJavascriptInterface("__jsBridgeAndroid")
        // Calls the object the web view exposes to pages as "__jsBridgeAndroid", as page script
        // would, with the handler name, empty JSON data and an empty third argument; setAccessible
        // lets the reflective call reach invoke whatever its visibility.
        bridge.javaClass.getMethod("invoke", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, "pushToRecharge", "{}", "")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RechargePayDialog>().single()
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The ?. makes the check false rather than throw while the list has no adapter yet.
        rule.waitFor("the top-up options") { options.adapter?.itemCount == 7 }   // 3 Alipay, 2 PayPal, 2 WeChat

        // Balance before paying: the request runs on the io scheduler while the test thread blocks
        // for its first value.
        val coins = UserRepository.getMyAssets().subscribeOn(Schedulers.io()).blockingFirst().ecoin
        // Without this measure and layout the list may have bound no rows, so
        // findViewHolderForAdapterPosition would give null and the !! below would fail.
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 720, options.measuredHeight)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // 300 coins for 30.00
        dialog.requireView().findViewById<View>(R.id.pay_radio_zfb).performClick()
        dialog.requireView().findViewById<View>(R.id.pay_commit).performClick()
        // The dialog closes once the payment attempt has ended.
        rule.waitFor("the payment's end") { !dialog.isDialogShowing() }

        assertTrue(rule.server.log().any { it.contains("(3000): left unpaid") })
        assertEquals(activity.getString(R.string.msg_pay_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(coins, UserRepository.getMyAssets().subscribeOn(Schedulers.io()).blockingFirst().ecoin)
    }
}
