/*
 * Opens the bottom web dialog over a bare activity and feeds LotterySuccessBridgeHandler a win
 * payload directly, as the page's bridge would. It then checks the PrizeSuccessDialog found in the
 * activity's fragment manager. Idling the main looper after the show and after the handler call
 * lets the queued work run before fragments are looked up.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.dialog.agentweb.bridgehandler.LotterySuccessBridgeHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LB-34: a lottery page in the bottom web dialog reports a win through its JS bridge; the app shows
 * the prizes won and their total worth.
 */
@RunWith(RobolectricTestRunner::class)
class PrizeSuccessDialogTest {

    @Test
    fun aLotteryWinShowsThePrizes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WebViewBottomDialog.Builder(activity.supportFragmentManager).setUrl("http://127.0.0.1/h5/lottery").setHeightPercent(0.6f).build().showDialog()
        shadowOf(Looper.getMainLooper()).idle()

        LotterySuccessBridgeHandler().handler(
            """{"prizeWorth":120,"prizeList":[{"name":"Rose","icon":"","number":20},{"name":"Kiss","icon":"","number":1}]}""", null
        )
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if there are no prize dialogs or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PrizeSuccessDialog>().single()
        val view = dialog.requireView()
        // The price text is prizeWorth from the payload, 120.
        assertEquals("120", view.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.price).text.toString())
        val list = view.findViewById<RecyclerView>(com.lorvedor.module.livestudio.R.id.recycler_view)
        // Lays the list out so that view holders exist for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        assertEquals(2, list.adapter!!.itemCount)
        // The first prize has number 20, so its row shows "x20".
        assertEquals("x20", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.number_tv).text.toString())
    }
}
