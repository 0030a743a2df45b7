package com.talteren.network.model

import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.LoginEntity
import com.talteren.network.repository.UserRepository
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServerRule
import java.io.File

/**
 * SD-27: a file picked for a new post goes up through the uploader (upload config and STS token from
 * the server, then the object store) and the post gets back the stored file's name.
 */
@RunWith(RobolectricTestRunner::class)
class PulishDynamicVModelTest {
    @get:Rule
    val rule = StubServerRule()

    @Test
    fun anImageIsUploadedAndItsStoredNameComesBack() {
        var login: LoginEntity? = null
        UserRepository.login(mapOf("authtype" to "GUEST", "deviceId" to "device-upload")).subscribe { login = it }
        rule.waitFor("sign-in") { login != null }
        EvNetworkApi.bindSession(login!!.sessionId!!, login!!.name!!)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        var name: String? = null
        var ended = false
        PulishDynamicVModel().uploadFile(file, { name = it }, {}, { ended = true })
        rule.waitFor("the upload's end") { ended }
        assertTrue(name, name!!.endsWith(".png"))
    }
}
