/*
 * Follows a cover photo from an empty wall to the server and back onto the wall. The wall first
 * lists only the add entry, of type 1. Tapping it starts ChangeCoverWallActivity for a result, and
 * that screen's single entry is tapped to open the picker. The test writes a small JPEG to the
 * cache dir and hands it to PictureSelectionConfig.listener as the pick. It waits until the server
 * lists one cover, then closes the editor and gives the wall a cancelled result, after which the
 * wall holds two entries with a type-0 cover first.
 */
package com.qz.video.activity

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.qz.video.adapter.CoverWallDialogAdapter
import com.qz.video.mvp.activity.ChangeCoverWallActivity
import com.rose.lily.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule
import java.io.File

/** QA-12: the cover wall of an empty list offers only "add"; a photo picked there is uploaded, reaches the server and shows on the wall. */
@RunWith(RobolectricTestRunner::class)
class CoverWallDialogActivityTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * Gives the list a fixed exact size and lays it out so view holders exist; the !! fails at
     * once if the position has no holder.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aPickedCoverIsUploadedAndShows() {
        // The returned session is used below to ask the server for the cover list.
        val me = rule.signInApp("cover-me")
        val wall = Robolectric.buildActivity(CoverWallDialogActivity::class.java).setup().get()
        val wallList = wall.findViewById<RecyclerView>(R.id.recycleradd)
        val covers = wallList.adapter as CoverWallDialogAdapter
        rule.waitFor("the wall") { covers.data.size == 1 }
        assertEquals("only the add entry", 1, covers.data.single().type)

        tap(wallList, 0)
        // The captured intent is needed twice: to build the editor and as the request whose result
        // is sent back to the wall.
        val edit = shadowOf(wall).nextStartedActivityForResult
        assertEquals(ChangeCoverWallActivity::class.java.name, edit.intent.component?.className)
        val change = Robolectric.buildActivity(ChangeCoverWallActivity::class.java, edit.intent).setup().get()
        val changeList = change.findViewById<RecyclerView>(R.id.recycleradd)
        rule.waitFor("the editor's list") { changeList.adapter!!.itemCount == 1 }
        tap(changeList, 0)
        // the gallery opens; the user picks a photo there
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "cover.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // path and compressPath both point at the same file, and isCompressed is true.
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { path = photo.absolutePath; compressPath = photo.absolutePath; isCompressed = true }))

        rule.waitFor("the cover on the server") {
            rule.post("app/user/coverWall/list", "sessionid" to me.get("sessionId").asString).getAsJsonObject("retinfo").getAsJsonArray("list").size() == 1
        }
        change.finish()
        // The result is cancelled with no data, yet the wall is still expected to show the new
        // cover.
        shadowOf(wall).receiveResult(edit.intent, Activity.RESULT_CANCELED, null)
        rule.waitFor("the cover on the wall") { covers.data.size == 2 }
        // The new cover comes first, with type 0, ahead of the add entry.
        assertEquals(0, covers.data[0].type)
    }
}
