/*
 * Covers publishing a picture post from a circle and opening the circle's notice, with
 * StubServerRule serving the requests. The publish test signs in, stores the profile, opens circle
 * 2 and follows its publish button to CyclePublishActivity. It then fakes gallery picks through
 * pick, which writes small JPEGs and passes them to the picker's listener. After publishing it
 * checks the server's copy of the post, then reopens the circle to find the post listed. cell lays
 * a list out by hand until a position is bound, and openCircle waits for the title to show that
 * the circle has loaded.
 */
package com.qz.video.activity_new

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qz.video.adapter_new.CycleImageChooseAdapter
import com.qz.video.dialog.CycleNoticeDialog
import com.qz.video.fragment.version_new.CyclePublishFragment
import com.qz.video.fragment.version_new.CycleProductFragment
import com.rose.lily.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule
import java.io.File
import java.time.Duration

/**
 * QB-16 / NT-19: from a circle's page the user publishes a picture post: a cover and two pictures picked in the
 * gallery and uploaded, a line of text. The server holds the post with its text and the uploaded files, and the
 * circle's list shows it so. The circle's notice opens from its row and its close icon closes it.
 */
@RunWith(RobolectricTestRunner::class)
class CyclePublishActivityTest {
    @get:Rule
    val rule = StubServerRule()

    /** The list's cell at position, once it is laid out. */
    private fun cell(list: RecyclerView, position: Int): View {
        // The list is measured and laid out on every poll, because holders appear only after a
        // layout pass and the data may still be arriving.
        rule.waitFor("cell $position") {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // The wait above has already seen a holder at this position.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The gallery's answer for photos the user picks, as the picker hands them back (compressed copies). */
    private fun pick(vararg names: String) {
        // Calls the picker's static result listener directly, so the page handles the pick as if
        // the gallery had returned it; the click that comes first has to have set this listener.
        PictureSelectionConfig.listener.onResult(names.map { name ->
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, name)
            // An 8x8 ARGB bitmap compressed to JPEG at quality 90 gives each file real image
            // bytes.
            photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // path and compressPath both point at the same file, which is marked as compressed and
            // typed image/jpeg.
            LocalMedia().apply { path = photo.absolutePath; compressPath = photo.absolutePath; isCompressed = true; mimeType = "image/jpeg" }
        })
    }

    private fun openCircle(): CycleHomeActivity {
        // openCircle always opens circle 2, so the page reopened later shows the same circle.
        val circle = Robolectric.buildActivity(CycleHomeActivity::class.java, Intent().putExtra("cycleId", 2)).setup().get()
        rule.waitFor("the circle") { circle.mBinding.tvTitle.text.isNotEmpty() }
        return circle
    }

    @Test
    fun aPicturePostIsPublishedWithItsTextAndPictures() {
        val me = rule.signInApp("cycle-publisher")
        // a signed-in user has their profile stored, as after the login screens
        val profile = rule.post("app/user/userInfo", "sessionid" to me.get("sessionId").asString).getAsJsonObject("retinfo")
        AppLocalConfig.saveUserInfo(Gson().fromJson(profile, UserInfoEntity::class.java))
        val circle = openCircle()
        circle.mBinding.ivPublish.performClick()
        var publish: Intent? = null
        rule.waitFor("the publisher") {
            // nextStartedActivity removes each intent it returns, so every poll looks at the next
            // started intent until it finds CyclePublishActivity.
            publish = shadowOf(circle).nextStartedActivity
            publish?.component?.className == CyclePublishActivity::class.java.name
        }
        val publisher = Robolectric.buildActivity(CyclePublishActivity::class.java, publish).setup().get()
        var page: CyclePublishFragment? = null
        rule.waitFor("the pictures page") {
            // The fragment chosen is the CyclePublishFragment whose productType is "2" and whose
            // view has been created.
            page = publisher.supportFragmentManager.fragments.filterIsInstance<CyclePublishFragment>().firstOrNull { it.productType == "2" && it.view != null }
            page != null
        }
        val grid = page!!.requireView().findViewById<RecyclerView>(R.id.rv_image)
        val cells = grid.adapter as CycleImageChooseAdapter

        // Cell 0 is clicked before pick so that the page has set its picker listener for that slot
        // first.
        cell(grid, 0).performClick()
        pick("cover.jpg")
        // The cover upload counts as done once the first entry of the grid's data is non-empty.
        rule.waitFor("the cover uploaded") { cells.data[0].isNotEmpty() }
        cell(grid, 1).performClick()
        pick("cat1.jpg", "cat2.jpg")
        // The wait needs three entries, the cover and two pictures, with no loading dialog
        // showing; != true also accepts a null dialog.
        rule.waitFor("the pictures uploaded") { cells.data.size == 3 && page!!.loadingDialog?.isShowing != true }
        page!!.requireView().findViewById<TextView>(R.id.et_content).text = "My cat picture"
        publisher.findViewById<View>(R.id.btn_publish).performClick()
        rule.waitFor("the post published") { publisher.isFinishing }

        val posts = rule.post("app/cycle/product/by/name", "sessionid" to me.get("sessionId").asString, "name" to me.get("name").asString)
            .getAsJsonObject("retinfo").getAsJsonArray("list")
        // single() fails unless this user has exactly one post on the server.
        val post = posts.single().asJsonObject
        assertEquals("My cat picture", post.get("text").asString)
        val files = rule.server.baseUrl() + "files/"
        val cover = post.get("coverUrl").asString
        val pictures = post.getAsJsonArray("imageListUrl").map { it.asString }
        assertTrue(cover, cover.startsWith(files) && cover.endsWith(".jpg"))
        // The two picture URLs must differ from each other, and each must sit under the server's
        // files path, end in .jpg and differ from the cover.
        assertEquals(2, pictures.toSet().size)
        assertTrue(pictures.toString(), pictures.all { it.startsWith(files) && it.endsWith(".jpg") && it != cover })

        // the circle's newest posts show it, its cover first among its pictures
        val again = openCircle()
        // The wait ends when some CycleProductFragment is resumed.
        rule.waitFor("the circle's pages") { again.supportFragmentManager.fragments.any { it is CycleProductFragment && it.isResumed } }
        // a page loads a moment after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The resumed CycleProductFragment is the page on show.
        val newest = again.supportFragmentManager.fragments.filterIsInstance<CycleProductFragment>().first { it.isResumed }
        val list = newest.binding.rvCycle
        rule.waitFor("the post in the circle") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        val row = cell(list, 0)
        assertEquals("My cat picture", row.findViewById<TextView>(R.id.tv_content).text.toString())
        // The row must show 3 images, the cover plus the two pictures.
        assertEquals(3, row.findViewById<RecyclerView>(R.id.rv_img).adapter!!.itemCount)
    }

    @Test
    fun theCirclesNoticeOpensFromItsRowAndItsCloseClosesIt() {
        rule.signInApp("notice-reader")
        // The notice text is read from the server first, so it can be compared with what the
        // dialog shows.
        val notice = rule.post("app/cycle/notice").getAsJsonObject("retinfo").get("data").asString
        val circle = openCircle()
        rule.waitFor("the notice row") { circle.mBinding.llNotice.visibility == View.VISIBLE }
        circle.mBinding.llNotice.performClick()
        var dialog: CycleNoticeDialog? = null
        rule.waitFor("the notice") {
            dialog = circle.supportFragmentManager.fragments.filterIsInstance<CycleNoticeDialog>().firstOrNull { it.isDialogShowing() }
            // The wait needs a showing dialog whose view has been laid out, so the close icon's
            // size can be checked.
            dialog?.view?.isLaidOut == true
        }
        val view = dialog!!.requireView()
        assertEquals(notice, view.findViewById<TextView>(R.id.tv_notice).text.toString())
        val close = view.findViewById<ImageView>(R.id.iv_close)
        // The close icon must be shown, have a non-zero width and height, and carry a drawable.
        assertTrue(close.isShown && close.width > 0 && close.height > 0 && close.drawable != null)
        close.performClick()
        // One idle lets the dismissal run before the check below.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog!!.isDialogShowing())
    }
}
