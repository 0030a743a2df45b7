/*
 * Drives the gift button of another user's profile page against a StubServer started on a free
 * port for each test. The class uses its own post and waitFor helpers in place of the JUnit rule.
 * The giver logs in, gets the welcome coins, and has its session, user info, app resources and app
 * config stored before UserCenterActivity opens on the owner. The test then taps the gift button,
 * picks a row in GiftDialog, confirms, and sends once from the count sheet. The send must show up
 * as one 10-point entry in the owner's week gift list and in the page's banner.
 */
package com.lorvedor.module.livestudio.util.animationUtil

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.StartupDataLoader
import app.chat.invite.AppPreferences
import com.brivatix.resources.AppContextHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.qz.video.activity_new.UserCenterActivity
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** LA-35: the gift button of another user's profile picks a gift and a count, and the server credits that user. */
@RunWith(RobolectricTestRunner::class)
class NewGiftDialogUtilsKtTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The base URL is published as the
        // lorvedor.server property before anything else is set up.
        server = StubServer.startServer(0)
        System.setProperty("lorvedor.server", server.baseUrl())
        AppContextHolder.ContextHolder.init(RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun tearDown() {
        // Clears the session bound during the test before the server stops, so the next test
        // starts unbound.
        EvNetworkApi.clearSession()
        server.stop()
    }

    /**
     * Writes form unchanged as the POST body and parses the whole reply as one JSON object.
     * Callers therefore pass already encoded name=value pairs joined by &.
     */
    private fun post(path: String, form: String): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * Polls condition, draining the main looper before each 20 ms pause so that posted callbacks
     * and view updates run. It fails with the given description once StubServerRule.WAIT_MILLIS
     * has passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Searches depth first for the RecyclerView with id recycler_view and returns its second
     * child. It returns null when no such list is found or the list has fewer than two children.
     */
    private fun giftRow(view: View): View? {
        if (view is RecyclerView && view.id == R.id.recycler_view) return view.getChildAt(1)
        if (view is ViewGroup) for (i in 0 until view.childCount) giftRow(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun giftFromTheProfileReachesTheUser() {
        val owner = post("app/user/login", "authtype=GUEST&deviceId=gift-owner").getAsJsonObject("retinfo")
        val me = post("app/user/login", "authtype=GUEST&deviceId=gift-giver").getAsJsonObject("retinfo")
        val session = me.get("sessionId").asString
        post("app/user/register/award", "sessionid=$session")   // the welcome coins
        EvNetworkApi.bindSession(session, me.get("name").asString)
        AppLocalConfig.saveUserInfo(Gson().fromJson(post("app/user/userInfo", "sessionid=$session").getAsJsonObject("retinfo"), UserInfoEntity::class.java))
        // blockingFirst waits on the test thread for the app resources before they are saved.
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        // the app config cached at start decides the profile page's tabs
        val app = RuntimeEnvironment.getApplication()
        StartupDataLoader.cacheAppConfig(app)
        // A non-empty key_trend_desc preference is taken as the sign that the config is cached,
        // and only then is the profile page opened.
        waitFor("the app config") { AppPreferences.getInstance(app).getString("key_trend_desc", "").isNotEmpty() }

        val name = owner.get("name").asString
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, Intent().putExtra("extra_user_id", name)).setup().get()
        val nick = page.findViewById<TextView>(R.id.tv_pannel_username)
        // A non-empty nickname shows that the owner's profile has been loaded into the page.
        waitFor("the profile") { nick.text.isNotEmpty() }
        page.findViewById<View>(R.id.iv_send_gift).performClick()

        var row: View? = null
        // The panel and its rows appear only after loading, so the lookup sits inside waitFor and
        // keeps the row it found.
        waitFor("the gift panel") { row = page.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull()?.view?.let { giftRow(it) }; row != null }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With a row picked, the confirm button of the single GiftDialog opens the count sheet.
        page.supportFragmentManager.fragments.filterIsInstance<GiftDialog>().single().requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the count sheet: one press sends one Heart (10 coins)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continuous_send_gift).performClick()

        waitFor("the gift to arrive") {
            // The list is read with the giver's session and the owner's name. One entry proves the
            // gift reached the server.
            post("app/room/weekGiftList", "sessionid=$session&name=$name").getAsJsonArray("retinfo").size() == 1
        }
        val got = post("app/room/weekGiftList", "sessionid=$session&name=$name").getAsJsonArray("retinfo")[0].asJsonObject
        assertEquals(10L, got.get("rankScore").asLong)
        // and the page's "sent" banner names the gift
        val banner = page.findViewById<View>(R.id.slide_in_out_view2).findViewById<TextView>(R.id.tv_gift)
        waitFor("the banner") { banner.text.toString() == "送出Heart" }
    }
}
