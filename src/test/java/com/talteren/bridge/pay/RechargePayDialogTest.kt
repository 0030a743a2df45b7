package com.talteren.bridge.pay

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rose.lily.R
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/**
 * The recharge sheet the web pages open: it lists the server's top-up options and pays the chosen one
 * with Alipay. No payment service is reachable here, so the order stays unpaid and no coins arrive.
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
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RechargePayDialog(activity.supportFragmentManager)
        dialog.showDialog()
        rule.waitFor("the top-up options") { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 7 }   // 3 Alipay, 2 PayPal, 2 WeChat

        val coins = UserRepository.getMyAssets().subscribeOn(Schedulers.io()).blockingFirst().ecoin
        val view = dialog.requireView()
        view.findViewById<RadioGroup>(R.id.radio_group).check(R.id.pay_radio_zfb)
        view.findViewById<android.view.View>(R.id.pay_commit).performClick()
        rule.waitFor("the payment's end") { !dialog.isDialogShowing() }

        assertEquals(activity.getString(R.string.msg_pay_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(coins, UserRepository.getMyAssets().subscribeOn(Schedulers.io()).blockingFirst().ecoin)
    }
}
