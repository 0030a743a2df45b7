package com.talteren.network.repository

import android.os.Looper
import com.brivatix.resources.AppContextHolder
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.service.DownloadService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The start-up resource list: AppResourcesRepository fetches it from the stand-in server, stores it in
 * the resources database and asks for the download service, which fetches the animations not yet on
 * the device and marks their gifts prepared.
 */
@RunWith(RobolectricTestRunner::class)
class AppResourcesRepositoryTest {
    @get:Rule
    val rule = StubServerRule()

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false)
    }

    /** Runs [block] off the main thread, as the database wants. */
    private fun <T : Any> io(block: () -> T): T = Observable.fromCallable(block).subscribeOn(Schedulers.io()).blockingFirst()

    @Test
    fun resourcesAreStoredAndMissingAnimationsDownloaded() {
        val entity = AppResourcesRepository.loadAppResources().subscribeOn(Schedulers.io()).blockingFirst()

        assertEquals("Rose", io { DBResourcesGiftRepository.getGiftName(1)!! })

        // the list names an animation for the crown that this device does not hold yet
        val gifts = entity.gifts!!
        val crown: DBResourcesGiftEntity = gifts.first { it.id == 4 }
        crown.ani = rule.server.baseUrl() + "files/gift/ani/4.svga"
        io { DBResourcesGiftRepository.updateGifts(gifts) }
        assertFalse(io { DBResourcesGiftRepository.getGiftById(4)!!.isPrepared })
        assertEquals(1, io { DBResourcesGiftRepository.getDownloadItems() }.size)

        // (the repository asked for the service; a room left open by another test may hold that request back)
        Robolectric.buildService(DownloadService::class.java).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (!io { DBResourcesGiftRepository.getGiftById(4)!!.isPrepared } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val stored = io { DBResourcesGiftRepository.getGiftById(4)!! }
        assertTrue(stored.isPrepared)
        assertTrue(ResourcesUtils.isGiftAniDownloaded(stored))
        assertTrue(io { DBResourcesGiftRepository.getDownloadItems() }.isEmpty())
    }
}
