/*
 * Checks the backpack record reached from the gift panel. A fresh user receives the registration
 * award, the session is bound and the app resources are stored. The gift dialog is then shown in a
 * bare activity and its record button is tapped. The test looks through the record dialog's child
 * fragments for a page whose list holds data. It lays that list out and checks both the row count
 * and the title of the second row. Each wait round of the rule advances the main looper by 50 ms,
 * so the delayed refresh gets to run.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.resources.AppContextHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog
import com.talteren.network.AppResources
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/** LA-33: the gift panel's backpack record opens on "got", listing what came into the backpack. */
@RunWith(RobolectricTestRunner::class)
class PackageRecordFragmentTest {

    // the list's pull-to-refresh starts itself after a short delay
    @get:Rule
    val rule = StubServerRule { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }

    @Before
    fun setUp() {
        // Runs before each test, so the holder has the application context before any dialog is
        // built.
        AppContextHolder.ContextHolder.init(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun recordListsTheWelcomeHorns() {
        val me = rule.login("package-me")
        // The parameters go as one raw string here, not as pairs.
        rule.post("app/user/register/award", "sessionid=${me.get("sessionId").asString}")   // 100 coins, 3 horns and a chest
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        // blockingFirst waits for the first emission, so the resources are saved before the gift
        // panel opens and lists gifts.
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val gifts = GiftDialog.Builder(activity.supportFragmentManager).setFreeGiftEnabled(false).build()
        gifts.show()
        // show commits asynchronously, so the dialog's view stays null until the looper has run.
        rule.waitFor("the gift panel") { gifts.view != null }
        gifts.requireView().findViewById<View>(R.id.tv_package_record).performClick()

        // Both the gift dialog and the record dialog are looked up in the activity's fragment
        // manager.
        val fm = activity.supportFragmentManager
        // the record's pages live in the record dialog's own fragment manager
        fun pages() = fm.fragments.filterIsInstance<PackageRecordDialog>().firstOrNull()?.childFragmentManager?.fragments.orEmpty().filterIsInstance<PackageRecordFragment>()
        rule.waitFor("the got list") {
            // A page with no view, list or adapter counts as zero rows, so the wait holds until at
            // least one page has loaded data.
            pages().any { ((it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0) > 0 }
        }
        // The first page with a view is taken as the got page, which the record opens on.
        val got = pages().first { it.view != null }
        val list = got.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        // Layout is needed so a holder exists for position 1 below.
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, (list.adapter as BaseQuickAdapter<*, *>).data.size)   // newest first: the treasure chest, then the horns
        // Position 1 is the older of the two rows, the horns row in the newest-first order.
        val title = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.record_tv_title)
        // The title is also the assertion message, so a failure shows the actual text; only the
        // ending with the count and item name is checked.
        assertTrue(title.text.toString(), title.text.toString().endsWith("3个Horn"))
    }
}
