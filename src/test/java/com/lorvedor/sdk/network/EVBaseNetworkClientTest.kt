/*
 * Sends RankRepository.getRankLives through EvNetworkApi to an HttpServer in the test JVM that
 * answers /gw/app/rank/live/list from the posted form. setUp aims
 * EVBaseNetworkClient.PROPERTY_SERVER at that server and initialises EvNetworkApi with a known
 * user agent. The handler records each User-Agent header, then answers a known session with a
 * success envelope and any other with E_SESSION. Result records which ResponseObserver callback
 * fired, and requestRank blocks on its latch until onFinish.
 */
package com.lorvedor.sdk.network

import android.os.Looper
import com.lorvedor.sdk.network.listener.SessionListener
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.sun.net.httpserver.HttpServer
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.rank.RankLiveArrayWrapperEntity
import com.talteren.network.repository.content.RankRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's live rank request (RankRepository on EvNetworkApi's gateway host) against a server on
 * this machine that answers from the request: the rank of the session's user, or E_SESSION.
 */
@RunWith(RobolectricTestRunner::class)
class EVBaseNetworkClientTest {

    @Before
    fun setUp() {
        // Reading server.address starts the lazy server on first use. The property is set before
        // EvNetworkApi.init.
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, "http://127.0.0.1:${server.address.port}")
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig().apply { userAgent = "test-agent" }, -1L)
        // userAgents lives in the companion and outlives each test, so it is emptied here.
        userAgents.clear()
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
    }

    companion object {
        /**
         * Only s-1 counts as signed in, as alice.
         */
        private val sessions = mapOf("s-1" to "alice")
        private val userAgents = ArrayList<String?>()

        /** One server for the class: RankRepository builds its service once. */
        private val server: HttpServer by lazy {
            // Port 0 picks a free port, which setUp reads back through server.address.
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                // Decodes the url-encoded body into a map, keeping only pairs that contain '='.
                // When a name repeats, its last value wins.
                createContext("/gw/app/rank/live/list") { exchange ->
                    val form = exchange.requestBody.reader().readText().split('&').filter { it.contains('=') }
                        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                    // Each request is recorded before the session check, refused ones included.
                    userAgents.add(exchange.requestHeaders.getFirst("User-Agent"))
                    val user = sessions[form["sessionid"]]
                    // A missing or unknown sessionid maps to null and so to the E_SESSION body. A
                    // known one gets one rank entry named after the user, with updateTime set to
                    // the number of requests so far.
                    val body = if (user == null) {
                        """{"retval":"E_SESSION","reterr":"session ${form["sessionid"]} is not signed in"}"""
                    } else {
                        """{"retval":"ok","reterr":"","retinfo":{"updateTime":${userAgents.size},"rankList":[{"name":"$user","vid":"v-$user"}]}}"""
                    }
                    val bytes = body.toByteArray()
                    // The length sent is the byte count of the encoded body, not its character
                    // count.
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
                start()
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // stop(0) closes at once. The property is cleared so later test classes do not reach
            // the stopped server.
            server.stop(0)
            System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
        }
    }

    private class Result : ResponseObserver<RankLiveArrayWrapperEntity, Any>() {
        val done = CountDownLatch(1)
        var data: RankLiveArrayWrapperEntity? = null
        var fail: FailResponse<Any>? = null
        var error: Throwable? = null
        override fun onSuccess(t: RankLiveArrayWrapperEntity) { data = t }
        override fun onFail(response: FailResponse<Any>?) { fail = response }
        override fun onOtherError(e: Throwable) { error = e }
        override fun onFinish() { done.countDown() }
    }

    private fun requestRank(): Result {
        val result = Result()
        RankRepository.getRankLives().subscribe(result)
        // Waits at most ten seconds and returns either way, with whatever the callbacks stored.
        result.done.await(10, TimeUnit.SECONDS)
        return result
    }

    @Test
    fun signedInRequestGetsTheEnvelopeData() {
        EvNetworkApi.bindSession("s-1", "alice")

        val result = requestRank()

        assertNull(result.error)
        assertNull(result.fail)
        assertEquals("alice", result.data!!.rankList.single().name)
        assertEquals("v-alice", result.data!!.rankList.single().vid)
        // single() also proves that exactly one request reached the server in this test.
        assertEquals("test-agent", userAgents.single())
    }

    @Test
    fun refusedRequestReachesOnFailAndTellsSessionListeners() {
        // s-unknown is not in sessions, so the handler answers with E_SESSION.
        EvNetworkApi.bindSession("s-unknown", "bob")
        var invalidSessions = 0
        EVBaseNetworkClient.getInstance().addSessionListener(object : SessionListener {
            override fun onInvalidSession() { invalidSessions++ }
        })

        val result = requestRank()
        // Runs what was posted to the main looper before invalidSessions is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, invalidSessions)
        assertNull(result.error)
        assertNull(result.data)
        assertEquals("E_SESSION", result.fail!!.code)
        assertEquals("session s-unknown is not signed in", result.fail!!.message)
    }
}
