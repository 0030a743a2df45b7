/*
 * Keeps a list of cover-wall entries and the selected cover id in AppLocalConfig.
 * saveCoverWallList writes the list as JSON in a map keyed by the current user's name, or an empty
 * key when there is no user info. loadCoverWallList reads that map back and takes the entry under
 * the same key, and getSelectCover finds the stored selected id in it.
 */
package com.talteren.bridge.utils

import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.google.gson.reflect.TypeToken

object CoverWallCacheUtils {
    private fun loadCoverWallList(): List<CoverWall>? {
        val cacheJson: String? = AppLocalConfig.getCoverWallList()
        LogUtils.log("CoverWallCacheUtils", "getCoverWallList-json=" + cacheJson)
        val cacheList = cacheJson?.let {
            JsonUtils.fromJson<Any>(
                it,
                object : TypeToken<HashMap<String, List<CoverWall>>>() {}.type
            )
        } as HashMap<String, List<CoverWall>>?

        return cacheList?.get(AppLocalConfig.getUserInfo()?.name ?: "")
    }

    @JvmStatic
    fun saveCoverWallList(data: List<CoverWall>?) {
        // The map is rebuilt on every save with only the current key, so a save replaces lists
        // stored under other names.
        val cacheList = HashMap<String, List<CoverWall>>()
        val json: String?
        if (data == null) {
            // A null list is stored as an empty list, so a later getSelectCover finds no match and
            // returns null.
            cacheList[AppLocalConfig.getUserInfo()?.name ?: ""] = ArrayList()
            json = JsonUtils.toJson(cacheList)
        } else {
            cacheList[AppLocalConfig.getUserInfo()?.name ?: ""] = data
            json = JsonUtils.toJson(cacheList)
        }
        LogUtils.log("CoverWallCacheUtils", "saveCoverWallList-json=" + json)
        AppLocalConfig.saveCoverWallList(json)
    }

    @JvmStatic
    fun saveSelectCoverId(selectId: Int) {
        AppLocalConfig.saveCoverWallSelectId(selectId)
    }

    @JvmStatic
    val baseUrl: String
        get() = AppConfig.defaultCoverWall ?: ""

    @JvmStatic
    fun getSelectCoverId(): Int {
        return AppLocalConfig.getCoverWallSelectId()
    }

    @JvmStatic
    fun getSelectCover(): CoverWall? {
        // A parse failure, the cast, or the search throwing is logged and turned into null; an id
        // with no matching entry also gives null.
        try {
            val cacheList = loadCoverWallList()
            val selectId: Int = getSelectCoverId()
            val data = cacheList?.find { it.id == selectId }
            LogUtils.log("CoverWallCacheUtils", "getSelectCover-data=" + data)
            return data
        } catch (e: Exception) {
            LogUtils.log("CoverWallCacheUtils", "getSelectCover-e=" + e.message)
        }
        return null
    }
}
