/*
 * Pays for a gift with GiftModel.sendGift as a viewer of a live room that an anchor starts on the
 * rule's server, then sends the same gift again once the balance is too low. The first call must
 * deliver the remaining balance through isSuccess. The second must reach isFail while asset keeps
 * its earlier value.
 */
package com.lorvedor.module.livestudio.model

import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.MyAssetEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServerRule

/** A viewer sends a gift to the anchor of a live room (job LA-17); a gift the coins don't cover is refused. */
@RunWith(RobolectricTestRunner::class)
class GiftModelSendGiftTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun aViewerSendsAGiftToTheAnchorUntilTheCoinsRunOut() {
        val anchor = rule.login("gift-anchor")
        val vid = rule.post("app/live/start", "sessionid" to anchor.get("sessionId").asString, "title" to "gifts")
            .getAsJsonObject("retinfo").get("vid").asString
        val viewer = rule.login("gift-viewer")
        val viewerSession = viewer.get("sessionId").asString
        // the welcome award: 100 coins
        rule.post("app/user/register/award", "sessionid" to viewerSession)
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)

        val model = GiftModel()
        var asset: MyAssetEntity? = null
        // gift 3 costs 66 coins
        model.sendGift("3", "1", vid, anchor.get("name").asString, null, isSuccess = { asset = it })
        rule.waitFor("the gift to be paid") { asset != null }
        // 100 award coins minus 66 for gift 3 leave 34.
        assertEquals(34L, asset!!.ecoin)

        var refused: String? = null
        // The remaining 34 coins cannot cover 66. Since isSuccess would reset asset to null, a
        // non-null asset afterwards shows that the success path did not run.
        model.sendGift("3", "1", vid, anchor.get("name").asString, null, isSuccess = { asset = null }, isFail = { refused = it })
        rule.waitFor("the second gift to be refused") { refused != null }
        assertTrue(asset != null)
    }
}
