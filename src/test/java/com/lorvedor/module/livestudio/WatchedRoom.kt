package com.lorvedor.module.livestudio

import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * A live room of the stand-in server and the app's signed-in viewer in it: the anchor goes live, the app signs in a
 * new viewer and opens the room as the app opens it ([open]); the anchor and other users act through the server.
 */
class WatchedRoom(val rule: StubServerRule, tag: String, start: Boolean = true) {
    val anchor = rule.login("$tag-anchor")
    val anchorSession: String = anchor.get("sessionId").asString
    val anchorName: String = anchor.get("name").asString
    val vid: String = if (start) rule.startLive(anchorSession, tag) else ""
    val viewer = rule.signInApp("$tag-viewer")
    val viewerSession: String = viewer.get("sessionId").asString
    lateinit var activity: LiveStudioWatcherActivity
    lateinit var fragment: LiveStudioFragment

    /** Opens the room screen; [joined]: waits until it has joined the room's message channel. */
    fun open(joined: Boolean = true, roomVid: String = vid): LiveStudioFragment {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, roomVid)
        activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        if (joined) rule.waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        return fragment
    }

    /** Another user in the same room: signed in on the server and joined (app/video/join); their session. */
    fun otherViewer(device: String, coins: Boolean = false): String {
        val session = rule.login(device).get("sessionId").asString
        if (coins) rule.post("app/user/register/award", "sessionid" to session)
        rule.post("app/video/join", "sessionid" to session, "vid" to vid)
        return session
    }
}
