/*
 * Two tests of FansGuardModel's room-manager calls, made with the anchor's session bound. The
 * first adds a viewer as a manager, reads the list back, removes the viewer and reads an empty
 * list. The second tries to make the anchor their own manager and expects a toast with no success
 * callback.
 */
package com.lorvedor.module.livestudio.model

import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/** An anchor manages the managers of the room against the stand-in server (job LA-26). */
@RunWith(RobolectricTestRunner::class)
class FansGuardModelRoomManagerTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun anchorAddsListsAndRemovesARoomManager() {
        // Only the viewer's name is kept; logging in is what makes the viewer known to the server.
        val viewer = rule.login("device-viewer").get("name").asString
        val anchor = rule.login("device-anchor")
        EvNetworkApi.bindSession(anchor.get("sessionId").asString, anchor.get("name").asString)
        val model = FansGuardModel()

        var added = false
        model.setRoomManager(name = viewer) { added = true }
        // Each model call reports through a callback that sets a flag, which the test then polls.
        rule.waitFor { added }
        var managers: ArrayList<Manager>? = null
        model.loadRoomManagerList { managers = it }
        rule.waitFor { managers != null }
        assertEquals(listOf(viewer), managers!!.map { it.name })

        var removed = false
        model.deleteRoomManager(name = viewer) { removed = true }
        rule.waitFor { removed }
        // Resetting to null makes the wait below end on the second load rather than on the first
        // list.
        managers = null
        model.loadRoomManagerList { managers = it }
        rule.waitFor { managers != null }
        assertTrue(managers!!.isEmpty())
    }

    @Test
    fun anchorCannotMakeThemselvesManager() {
        val anchor = rule.login("device-anchor")
        EvNetworkApi.bindSession(anchor.get("sessionId").asString, anchor.get("name").asString)

        var added = false
        FansGuardModel().setRoomManager(name = anchor.get("name").asString) { added = true }
        // The toast ends the wait; the success flag is checked only after it, so a late callback
        // before the toast would still fail the test.
        rule.waitFor { ShadowToast.getLatestToast() != null }
        assertFalse(added)
    }
}
