/*
 * Runs EVIMClient against the rule's server. Each test logs guest users in, binds the HTTP
 * session, logs the IM client in, lets IMModel.connectIfDisconnected open the socket, and waits
 * for the CONNECTED status. This object is registered with messageMonitor, which calls its
 * annotated methods: onMessage for incoming text messages and onSendStatus for each status of an
 * outgoing one. The first test follows a letter in each direction through those callbacks and the
 * Room database. The second disconnects, checks that the client stays released, then connects
 * again.
 */
package com.lorvedor.sdk.im

import com.lorvedor.module.immodule.model.IMModel
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMMessageSendStatus
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.room.IMDatabase
import com.talteren.network.EvNetworkApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * The IM client against the stand-in server: IMModel fetches the IM token and connects the
 * socket; a letter another user sends arrives, is stored and reaches the monitor; a text sent
 * through the chat manager is stored and reported sent.
 */
@RunWith(RobolectricTestRunner::class)
class EVIMClientTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * Posts to the rule's server and keeps only the retinfo object of the reply.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params).getAsJsonObject("retinfo")

    @Before
    fun setUp() {
        // EVIMClient.instance is shared across tests, so it is initialised before each one.
        EVIMClient.instance.init(RuntimeEnvironment.getApplication(), "test", true)
    }

    @After
    fun tearDown() {
        // Unregistering before the disconnect stops monitor callbacks from reaching this object
        // once the test is over.
        EVIMClient.instance.messageMonitor.unregister(this)
        EVIMClient.instance.disconnect()
    }

    /**
     * Filled by the monitor callbacks in arrival order, and read once waitFor is satisfied.
     */
    private val received = ArrayList<EVIMMessageEntity>()
    private val sendStatus = ArrayList<SendMessageStatus>()

    @EVIMMessageReceiver(monitorFilter = [MessageType.TEXT])
    fun onMessage(entity: EVIMMessageEntity) {
        received.add(entity)
    }

    @EVIMMessageSendStatus
    fun onSendStatus(entity: EVIMMessageEntity, status: SendMessageStatus, extra: EVIMSendMessageExtraInfo) {
        sendStatus.add(status)
    }

    /** Room refuses the main thread, so the checks read the database from another one. */
    private fun <T> offMain(block: () -> T): T {
        // join waits for the thread to end, so result holds block's value when the cast runs.
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun receivesALetterAndSendsAText() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-me")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-friend")
        val myImId = me.get("imUser").asString
        val friendImId = friend.get("imUser").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, myImId)
        EVIMClient.instance.messageMonitor.register(this)

        IMModel().connectIfDisconnected()
        rule.waitFor("the socket") { EVIMClient.instance.socketClient.getStatus() == IMSocketStatus.CONNECTED }

        // The friend, using its own session, sends me a text letter through the server.
        post(
            "sendmessage", "sessionid" to friend.get("sessionId").asString, "sender" to friendImId,
            "receiver" to myImId, "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello"
        )
        rule.waitFor("the letter") { received.isNotEmpty() }
        assertEquals("hello", received[0].messageTextContent)
        assertEquals(friendImId, received[0].from)
        // The lookup uses my id, the friend's id and the message id the socket delivered. One row
        // shows the letter was stored once.
        val stored = offMain { IMDatabase.getInstance().messageDao.findMessages(myImId, friendImId, received[0].messageId!!) }
        assertEquals(1, stored.size)

        EVIMClient.instance.chatManager.sendTextMessage(friendImId, "hi back")
        rule.waitFor("the send result") { sendStatus.size >= 2 }
        // The status list must hold exactly these two statuses, in this order, with nothing before
        // or between them.
        assertEquals(listOf(SendMessageStatus.SENDING, SendMessageStatus.SEND_SUCCESS), sendStatus)
        // Searches the latest ten stored messages between me and the friend for the text just
        // sent.
        val mine = offMain { IMDatabase.getInstance().messageDao.queryLatestMessages(myImId, friendImId, 10) }
            .first { it.messageContent == "hi back" }
        assertEquals(myImId, mine.imUser)
        assertTrue("the server's id is kept", mine.messageId.isNotEmpty())
    }

    @Test
    fun aDisconnectedClientStaysDisconnectedUntilConnectedAgain() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-quit")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        IMModel().connectIfDisconnected()
        rule.waitFor("the socket") { EVIMClient.instance.socketClient.getStatus() == IMSocketStatus.CONNECTED }

        // the socket tells of the end on its own thread; past the heartbeat's 15 s the client stays released
        EVIMClient.instance.disconnect()
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16))
        // Checked only after the looper has run every task due within sixteen seconds.
        assertEquals(IMSocketStatus.RELEASE, EVIMClient.instance.socketClient.getStatus())
        // it connects again when asked
        IMModel().connectIfDisconnected()
        rule.waitFor("the socket again") { EVIMClient.instance.socketClient.getStatus() == IMSocketStatus.CONNECTED }
    }
}
