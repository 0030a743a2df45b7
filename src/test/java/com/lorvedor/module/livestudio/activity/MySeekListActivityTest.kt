package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.view.SeekSuccessDialog
import com.talteren.network.EvNetworkApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** LA-34: "my pursuit" lists the people who seek me; seeking one of them back is a match. */
@RunWith(RobolectricTestRunner::class)
class MySeekListActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty("lorvedor.server", server.baseUrl())
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
    }

    private fun post(path: String, form: String): JsonObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun seekingASeekerBackIsAMatch() {
        val me = post("app/user/login", "authtype=GUEST&deviceId=seek-me").getAsJsonObject("retinfo")
        post("app/user/login", "authtype=GUEST&deviceId=seek-bystander")
        val seeker = post("app/user/login", "authtype=GUEST&deviceId=seek-seeker").getAsJsonObject("retinfo")
        post("app/seek/apply", "sessionid=${seeker.get("sessionId").asString}&name=${me.get("name").asString}")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MySeekListActivity.start(host)
        val page = Robolectric.buildActivity(MySeekListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(LiveStudioIds.recycler_view)
        waitFor("the seekers") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(LiveStudioIds.seek_bt).performClick()
        waitFor("the match") {
            page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SeekSuccessDialog }
        }
        val info = post("app/seek/info", "sessionid=${me.get("sessionId").asString}").getAsJsonObject("retinfo")
        assertEquals(1, info.get("seekCount").asInt)
    }
}
