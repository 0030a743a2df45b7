package com.talteren.network.model

import android.os.Looper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.io.File

/**
 * SD-27: a file picked for a new post goes up through the uploader (upload config and STS token from
 * the server, then the object store) and the post gets back the stored file's name.
 */
@RunWith(RobolectricTestRunner::class)
class PulishDynamicVModelTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl())
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun await(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun anImageIsUploadedAndItsStoredNameComesBack() {
        var login: LoginEntity? = null
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to "device-upload")).subscribe { login = it }
        await("sign-in") { login != null }
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        var name: String? = null
        var ended = false
        PulishDynamicVModel().uploadFile(file, { name = it }, {}, { ended = true })
        await("the upload's end") { ended }
        assertTrue(name, name!!.endsWith(".png"))
    }
}
