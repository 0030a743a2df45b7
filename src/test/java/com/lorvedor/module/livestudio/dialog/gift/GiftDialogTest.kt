package com.lorvedor.module.livestudio.dialog.gift

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.resources.AppContextHolder
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.ui.view.CountView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.dialog.NormalInputDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.AppResources
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The gift panel as a viewer opens it: the catalogue loaded at start-up fills the first tab, and
 * picking a gift then pressing send hands that gift to the sender callback and closes the panel, as does send on the
 * gift the panel opens with picked once the backpack has loaded; the server's
 * menu tabs come before the panel's one backpack tab.
 */
@RunWith(RobolectricTestRunner::class)
class GiftDialogTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
        AppContextHolder.ContextHolder.init(RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun giftRow(view: View): View? {
        if (view is RecyclerView && view.id == R.id.recycler_view) return view.getChildAt(0)
        if (view is ViewGroup) for (i in 0 until view.childCount) giftRow(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The server's gift catalogue stored, the gift panel shown over an activity; gifts it sends go to [sent]. */
    private fun openPanel(sent: MutableList<DBResourcesGiftEntity>? = null): Pair<FragmentActivity, GiftDialog> {
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val builder = GiftDialog.Builder(activity.supportFragmentManager).setFreeGiftEnabled(false)
        if (sent != null) builder.setOnGiftSelected { _, gift -> sent.add(gift) }
        val dialog = builder.build()
        dialog.show()
        return activity to dialog
    }

    @Test
    fun pickingAGiftAndPressingSendHandsItToTheSender() {
        val sent = ArrayList<DBResourcesGiftEntity>()
        val (_, dialog) = openPanel(sent)

        var row: View? = null
        idleUntil { row = dialog.view?.let { giftRow(it) }; row != null }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Rose"), sent.map { it.name })
        assertFalse(dialog.isAdded)
    }

    /** The gift the panel opens with picked stays picked when the backpack tab's items come in: send hands it on. */
    @Test
    fun theGiftPickedAtOpeningIsSentOnceTheBackpackHasLoaded() {
        val me = post("app/user/login", "authtype=GUEST&deviceId=preset-me").getAsJsonObject("retinfo")
        post("app/user/register/award", "sessionid=${me.get("sessionId").asString}")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        val sent = ArrayList<DBResourcesGiftEntity>()
        val (_, dialog) = openPanel(sent)
        fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

        // the first tab's gifts and the backpack's items (the welcome award) are in
        idleUntil { dialog.view?.let { giftRow(it) != null && find(it, "Horn") != null } == true }
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Rose"), sent.map { it.name })
    }

    @Test
    fun theCountDialogHandsTheTypedNumberBackToThePanel() {
        val (activity, dialog) = openPanel()
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.count_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.supportFragmentManager.fragments.filterIsInstance<NormalInputDialog>().single()
        input.requireView().findViewById<TextView>(R.id.number_edit).text = "3"
        input.requireView().findViewById<View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(input.isAdded)
        // a gift of the gift tab is sent one at a time: the panel's count keeps to that limit
        assertEquals(1, dialog.requireView().findViewById<CountView>(R.id.count_view).getCurrentCount())
    }

    /** The count dialog open over the panel as the screen turns: the screen comes back without the two. */
    @Test
    fun theCountDialogOpenAsTheScreenTurns() {
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = GiftDialog.Builder(screen.get().supportFragmentManager).setFreeGiftEnabled(false).build()
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.count_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // both have lost their callbacks and closed
        assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filter { it is GiftDialog || it is NormalInputDialog })
    }

    @Test
    fun thePanelShowsOneBackpackTab() {
        val (activity, dialog) = openPanel()
        idleUntil { dialog.view != null }
        val tabs = dialog.requireView().findViewById<com.google.android.material.tabs.TabLayout>(com.rose.lily.R.id.tab_layout)
        assertEquals(listOf("Gifts", "Graffiti", "背包"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    private fun post(path: String, form: String): com.google.gson.JsonObject {
        val c = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(form.toByteArray()) }
        return com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** LB-05: the welcome treasure chest, used from the backpack tab, opens into hearts that the panel shows. */
    @Test
    fun usingATreasureChestShowsWhatItHeld() {
        val me = post("app/user/login", "authtype=GUEST&deviceId=chest-me").getAsJsonObject("retinfo")
        val session = me.get("sessionId").asString
        post("app/user/register/award", "sessionid=$session")
        EvNetworkApi.bindSession(session, me.get("name").asString)
        val (activity, dialog) = openPanel()
        idleUntil { dialog.view != null }
        val tabs = dialog.requireView().findViewById<com.google.android.material.tabs.TabLayout>(com.rose.lily.R.id.tab_layout)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()   // the backpack
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == "Treasure chest") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row: View? = null
        idleUntil { row = find(dialog.requireView()); row != null }
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(R.id.btn_use).performClick()
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.lorvedor.module.livestudio.dialog.TreasureChestDialog }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is com.lorvedor.module.livestudio.dialog.TreasureChestDialog)
        val pack = post("userpackagetools", "sessionid=$session").getAsJsonObject("retinfo").getAsJsonArray("list")
        assertEquals(listOf("Horn" to 3, "Heart" to 3), pack.map { it.asJsonObject.get("tool_name").asString to it.asJsonObject.get("number").asInt })
    }
}
