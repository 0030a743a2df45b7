package com.talteren.network.util

import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Looks gifts up in the cached gift catalogue (AppResources). The catalogue is parsed from
 * preferences on each read, so every lookup runs on the io scheduler and answers on the main
 * thread.
 */
object GiftUtils {

    /** The gifts listed under a panel tab, in catalogue order; an empty list for a null tab. */
    @JvmStatic
    fun getGiftsByTabId(tabId: Int?, callback: (ArrayList<DBResourcesGiftEntity>) -> Unit) {
        onMain({ ArrayList(AppResources.gifts.filter { tabId != null && it.tabId == tabId }) }, callback)
    }

    /** The gift with this id, or null when the catalogue has none. */
    @JvmStatic
    fun getGiftById(id: Int, callback: (DBResourcesGiftEntity?) -> Unit) {
        onMain({ listOf(AppResources.getGiftById(id)) }) { callback(it.first()) }
    }

    /** The picture url of the gift with this id, or "" when it is unknown. */
    @JvmStatic
    fun getGiftPicById(id: Int?, callback: (String) -> Unit) {
        onMain({ id?.let { AppResources.getGiftById(it)?.pic } ?: "" }, callback)
    }

    private fun <T : Any> onMain(read: () -> T, callback: (T) -> Unit) {
        Observable.fromCallable(read)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { it.printStackTrace() })
    }
}
