/*
 * One Robolectric test: an anchor starts a live room on the server, a second user's session is
 * bound, and LiveStudioWatcherActivity is launched with the intent that start() fired from a plain
 * host activity. RxJava's computation scheduler is replaced by a TestScheduler, so the room's
 * one-minute wait passes instantly. The test then clicks the follow prompt and checks the viewer's
 * follower list on the server.
 */
package com.lorvedor.module.livestudio.manager

import android.view.View
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.dialog.AttentionDialog
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.talteren.network.EvNetworkApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule
import java.util.concurrent.TimeUnit

/** LA-30: a minute into a live room the viewer is asked to follow its anchor; "follow" follows them. */
@RunWith(RobolectricTestRunner::class)
class LiveStudioRecommendAttentionManagerTest {

    @get:Rule
    val rule = StubServerRule()
    /**
     * A TestScheduler moves only when advanceTimeBy is called, so timers never fire on their own.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // the room's timers run on a clock the test moves
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        // Restoring RxJava's default handlers keeps the fake clock from leaking into other tests.
        RxJavaPlugins.reset()
    }

    @Test
    fun aMinuteInTheViewerIsAskedToFollow() {
        val anchor = rule.login("follow-anchor")
        val vid = rule.post("app/live/start", "sessionid=${anchor.get("sessionId").asString}&title=hello").getAsJsonObject("retinfo").get("vid").asString
        val viewer = rule.login("follow-viewer")
        // Binding the viewer's session makes the app's later requests act as the viewer, not as
        // the anchor.
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        // The started intent carries what start() put into it, so the built activity opens the
        // anchor's vid.
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        // The clock is moved only after the room reports it is living and has a non-empty hscIp.
        rule.waitFor("the room info") { fragment.studioInfo.isLiving && !fragment.studioInfo.hscIp.isNullOrEmpty() }

        // 60 seconds is the minute after which the prompt is expected.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        var prompt: AttentionDialog? = null
        // Only a resumed AttentionDialog counts, so a dialog that was added but is not yet shown
        // does not end the wait.
        rule.waitFor("the follow prompt") { prompt = fragment.childFragmentManager.fragments.filterIsInstance<AttentionDialog>().firstOrNull { it.isResumed }; prompt != null }
        prompt!!.requireView().findViewById<View>(R.id.attention_text).performClick()

        // The lambda queries the server on each call, so both the wait and the assertion see the
        // current follower list.
        val follows = { rule.post("social/list/followers", "sessionid=${viewer.get("sessionId").asString}").getAsJsonObject("retinfo").getAsJsonArray("list") }
        rule.waitFor("the follow") { follows().size() == 1 }
        assertEquals(anchor.get("name").asString, follows()[0].asJsonObject.get("name").asString)
        activity.finish()
    }
}
