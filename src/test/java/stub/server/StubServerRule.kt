package stub.server

import android.content.Context
import app.chat.invite.AppPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.WindowManagerGlobal
import butterknife.internal.DebouncingOnClickListener
import com.brivatix.commen.util.ClickThrottle
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import io.reactivex.schedulers.Schedulers
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The set-up that the tests running the app against the stand-in server share: the server on a free port with the
 * app's hosts pointed at it, the app's network client, a validated network; and the users' other side (the anchor,
 * a second viewer) acting through the server's own paths. [onStep] runs at each step of [waitFor] (a test clock).
 */
class StubServerRule(private val onStep: () -> Unit = {}) : ExternalResource() {

    lateinit var server: StubServer

    override fun before() {
        // the rooms of earlier tests are never destroyed: their timers (the 30 s follow row, the 60 s follow prompt,
        // both posted app-wide) and message polls end here, so they can't act in this test's room
        Schedulers.shutdown()
        Schedulers.start()
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig().apply { userAgent = "test-agent" }, -1L)
        // the app's local config holds the preferences of the first app of the process: this test's app (fresh) is the one
        val config = AppLocalConfig::class.java.getDeclaredField("sharedPreferencesLazy").apply { isAccessible = true }.get(null)
        config.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(config, RuntimeEnvironment.getApplication().getSharedPreferences("app_local_config", Context.MODE_PRIVATE))
        // so do the app's settings (AppPreferences keeps the first app's file): this test's app reads and writes its own
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // the app's tap guard, shared by the whole app, has seen no tap yet (each test's clock starts afresh)
        ClickThrottle::class.java.getDeclaredField("lastAccepted").apply { isAccessible = true }.setLong(null, 0L)
        // so has the bound views' guard, which an earlier test that ended right after a tap left shut (its reopening
        // was dropped with that test's looper)
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // the home screens of earlier tests, never destroyed, no longer hear of refused sessions (their timers'
        // requests, sent without a session to this server, would send this test's screen to the login)
        (EVBaseNetworkClient::class.java.getDeclaredField("sessionListeners").apply { isAccessible = true }
            .get(EVBaseNetworkClient.getInstance()) as MutableList<*>).clear()
        // the device is online: rooms are entered only on a validated network
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    override fun after() {
        // the test's windows let go of their views: a late answer that changes one of them lays out no window once the
        // next test has begun, before Robolectric has set that test's app up (a layout then finds no ActivityThread)
        WindowManagerGlobal.getInstance().closeAll(null, null, null)
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    /** A form POST to the stand-in server, as another user's app would send it; the whole answer. */
    fun post(path: String, vararg params: Pair<String, String>): JsonObject =
        post(path, params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") })

    /** The same with the form already encoded (`a=1&b=2`), as the Java tests write it. */
    fun post(path: String, form: String): JsonObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(form.toByteArray())
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** A guest sign-in on the server for the given device: the user's `retinfo` (sessionId, name, ...). */
    fun login(deviceId: String): JsonObject =
        post("app/user/login", "authtype" to "GUEST", "deviceId" to deviceId).getAsJsonObject("retinfo")

    /** Signs the app itself in as a new guest of the given device; the user's `retinfo`. */
    fun signInApp(deviceId: String): JsonObject = login(deviceId).also {
        EvNetworkApi.bindSession(it.get("sessionId").asString, it.get("name").asString)
    }

    /** A user with the given phone bound: an SMS code sent (signed as the app signs it), verified and signed in with; `retinfo`. */
    fun phoneUser(phone: String): JsonObject {
        val sign = java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
            .digest("YOUR_APP_KEYYOUR_APP_SECRET1$phone".toByteArray())).toString(16).padStart(32, '0')
        val sms = post("smssendnew", "phone" to phone, "appkey" to "YOUR_APP_KEY", "random" to "1", "sign" to sign)
        post("smsverify", "sms_id" to sms.getAsJsonObject("retinfo").get("smsId").asString, "sms_code" to server.lastSmsCode(phone)!!)
        return post("app/user/login/reg", "auth.authType" to "PHONE", "auth.phoneAuthType" to "CODE", "auth.phone" to phone)
            .getAsJsonObject("retinfo")
    }

    /** Whether the server holds a checked SMS code for the phone that no registration or reset has used yet. */
    fun codeChecked(phone: String): Boolean =
        synchronized(server.state) { server.state.lastSmsByPhone[Store.nationalNumber(phone)]?.verified == true }

    /** The reports the server holds, each as who reported, about what (user, video or group) and why. */
    fun reports(): List<List<String>> = synchronized(server.state) { server.state.reports.map { it.toList() } }

    /** Sets the VIP level the server holds for the user (earned by spending, which no request of the app sets). */
    fun setVipLevel(name: String, level: Int) = synchronized(server.state) { server.state.accountsByName[name]!!.vipLevel = level }

    /** Starts a live for the anchor session on the server; the live's vid. */
    fun startLive(anchorSession: String, title: String): String =
        post("app/live/start", "sessionid" to anchorSession, "title" to title).getAsJsonObject("retinfo").get("vid").asString

    /** The same for a step that needs no name, as the Java tests wait. */
    fun waitFor(condition: () -> Boolean) = waitFor("the condition", condition)

    /** Runs the main looper until the condition holds; the requests run on background threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MILLIS
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            onStep()
        }
    }

    companion object {
        /** How long a test waits for what it needs before failing: only a job that hangs runs past it, not a busy machine. */
        const val WAIT_MILLIS = 180_000L
    }
}
