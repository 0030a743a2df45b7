/*
 * Walks the bank-card cash-out through every screen it opens. Each next activity is built from the
 * intent the previous one started, and activity results are handed back by hand with
 * receiveResult, because Robolectric does not chain activities. The first test seeds income with
 * another user's gift and binds a card with a branch from the search and an SMS code. It then
 * withdraws with a second code and checks that the records list shows the withdrawal and that its
 * detail matches the server's first record. The second test types the code before picking the
 * branch and checks that saving is still offered.
 */
package com.qz.video.activity_new.activity.tripartite

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * Cash-out to a bank card: without a card the screen opens card binding (card number, branch picked from the
 * search, the code sent to the user's phone); with the card bound the income is withdrawn with a second code.
 * The withdrawal is then listed in the records and its detail opens (NT-08, NT-10).
 */
@RunWith(RobolectricTestRunner::class)
class MyTotalCashOutActivityTest {
    @get:Rule val rule = StubServerRule()

    @Test
    fun cardIsBoundThenTheIncomeIsWithdrawn() {
        val phone = "13800000071"
        val me = rule.phoneUser(phone)
        val session = me.get("sessionId").asString
        // income: another user's gift
        val fan = rule.login("cash-out-fan").get("sessionId").asString
        // The fan's registration award comes before its purchase. The purchase of three of goods 2
        // names this user as the receiver, which is where the income to withdraw comes from.
        rule.post("app/user/register/award", "sessionid" to fan)
        rule.post("pay/gift/personal/buy", "sessionid" to fan, "goodsId" to "2", "number" to "3", "name" to me.get("name").asString)
        EvNetworkApi.bindSession(session, me.get("name").asString)
        AppLocalConfig.saveUserInfo(Gson().fromJson(rule.post("app/user/userInfo", "sessionid" to session)
            .getAsJsonObject("retinfo"), UserInfoEntity::class.java))

        val cashOut = Robolectric.buildActivity(MyTotalCashOutActivity::class.java).setup().get()
        // With no card bound, the cash-out screen starts card binding for a result, so the wait
        // only peeks for that request; nextStartedActivity on the next line takes it.
        rule.waitFor("card binding") { shadowOf(cashOut).peekNextStartedActivityForResult() != null }
        val bind = Robolectric.buildActivity(SaveBlankActivity::class.java, shadowOf(cashOut).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.blank_num_et).setText("6222000011112222")
        bind.findViewById<View>(R.id.blankLayout).performClick()
        val searchIntent = shadowOf(bind).nextStartedActivity
        val search = Robolectric.buildActivity(BankSearchActivity::class.java, searchIntent).setup().get()
        search.findViewById<EditText>(R.id.et_search_content).setText("East")
        search.findViewById<View>(R.id.tv_search_btn).performClick()
        val branches = search.findViewById<RecyclerView>(R.id.bank_recycler_view)
        rule.waitFor("the branches") { (branches.adapter?.itemCount ?: 0) > 0 }
        // A RecyclerView creates no rows until it is measured and laid out; a 720 by 1280 box
        // leaves room for the first row, so its view holder exists.
        branches.measure(0, 0)
        branches.layout(0, 0, 720, 1280)
        branches.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The search result goes back by hand. It is matched to the binding screen's request by
        // the original search intent and carries the code and data the search set when the row was
        // tapped.
        shadowOf(bind).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("East branch", bind.findViewById<android.widget.TextView>(R.id.blank_name_et).text.toString())

        bind.findViewById<View>(R.id.new_time_btn).performClick()
        rule.waitFor("the code") { !bind.findViewById<View>(R.id.new_time_btn).isEnabled }
        bind.findViewById<EditText>(R.id.verification_et).setText(rule.server.lastSmsCode(phone))
        bind.findViewById<View>(R.id.save_blank).performClick()
        // The binding screen finishing itself is taken as the card being saved.
        rule.waitFor("the card bound") { bind.isFinishing }

        // the cash-out screen reloads with the card: the income is withdrawn with a new code
        rule.waitFor("the withdrawal") {
            // The click sits inside the wait because the cash-out screen may still be reloading
            // with the card; it is repeated on each poll until a start is recorded.
            cashOut.findViewById<View>(R.id.rise_cash_btn).performClick()
            shadowOf(cashOut).peekNextStartedActivity() != null
        }
        val confirm = Robolectric.buildActivity(ComfirmBlankActivity::class.java, shadowOf(cashOut).nextStartedActivity).setup().get()
        confirm.findViewById<View>(R.id.new_time_btn).performClick()
        rule.waitFor("the second code") { !confirm.findViewById<View>(R.id.new_time_btn).isEnabled }
        confirm.findViewById<EditText>(R.id.verification_et).setText(rule.server.lastSmsCode(phone))
        confirm.findViewById<View>(R.id.comfirm_btn).performClick()
        rule.waitFor("the success page") { confirm.isFinishing }
        // The confirm screen hands over to the success page as it finishes.
        assertEquals(SucCashOutActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)

        cashOut.findViewById<View>(R.id.tv_title_fun).performClick()
        // The title button's start is not the only one recorded on the cash-out screen, so started
        // intents are drained until the records screen's intent appears. If the queue runs empty
        // first, first throws NoSuchElementException.
        val recordsIntent = generateSequence { shadowOf(cashOut).nextStartedActivity }
            .first { it.component?.className == ThirdPayRecordActivity::class.java.name }
        val records = Robolectric.buildActivity(ThirdPayRecordActivity::class.java, recordsIntent).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.swipe_recycler_view)
        rule.waitFor("the withdrawal listed") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rule.waitFor("the detail") { shadowOf(records).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(CashOutDetailActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        // The expected number is the orderId of the first entry in the server's own record list;
        // it is compared with what the detail opened from the first row shows.
        val order = rule.post("app/cash/record/list", "sessionid" to session).getAsJsonObject("retinfo")
            .getAsJsonArray("list")[0].asJsonObject.get("orderId").asString
        assertEquals(order, detail.findViewById<android.widget.TextView>(R.id.pipelineTv).text.toString())
        assertEquals("Pending", detail.findViewById<android.widget.TextView>(R.id.detailStatusTv).text.toString())
    }

    @Test
    fun saveIsOfferedWhenTheBranchIsPickedLast() {
        val phone = "13800000072"
        val me = rule.phoneUser(phone)
        val session = me.get("sessionId").asString
        EvNetworkApi.bindSession(session, me.get("name").asString)
        AppLocalConfig.saveUserInfo(Gson().fromJson(rule.post("app/user/userInfo", "sessionid" to session)
            .getAsJsonObject("retinfo"), UserInfoEntity::class.java))

        val cashOut = Robolectric.buildActivity(MyTotalCashOutActivity::class.java).setup().get()
        rule.waitFor("card binding") { shadowOf(cashOut).peekNextStartedActivityForResult() != null }
        val bind = Robolectric.buildActivity(SaveBlankActivity::class.java, shadowOf(cashOut).nextStartedActivity).setup().get()
        bind.findViewById<EditText>(R.id.blank_num_et).setText("6222000011112222")
        val send = bind.findViewById<View>(R.id.new_time_btn)
        // Clicking again while the button is still enabled covers a first click that lands before
        // the screen can send; the wait ends once the button disables.
        rule.waitFor("the code") { if (send.isEnabled) send.performClick(); !send.isEnabled }
        bind.findViewById<EditText>(R.id.verification_et).setText(rule.server.lastSmsCode(phone))
        // the branch is picked last
        bind.findViewById<View>(R.id.blankLayout).performClick()
        val searchIntent = shadowOf(bind).nextStartedActivity
        val search = Robolectric.buildActivity(BankSearchActivity::class.java, searchIntent).setup().get()
        search.findViewById<EditText>(R.id.et_search_content).setText("East")
        search.findViewById<View>(R.id.tv_search_btn).performClick()
        val branches = search.findViewById<RecyclerView>(R.id.bank_recycler_view)
        rule.waitFor("the branches") { (branches.adapter?.itemCount ?: 0) > 0 }
        branches.measure(0, 0)
        branches.layout(0, 0, 720, 1280)
        branches.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(bind).receiveResult(searchIntent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(bind.findViewById<View>(R.id.save_blank).isEnabled)
    }
}
