/*
 * Caches cover-wall data for the signed-in user in AppPreferences. The cover list and the selected
 * cover id are each saved as JSON maps keyed by the user id, using "" when there is none. Every
 * save writes a new one-entry map, so entries for any other user are replaced. getSelectCover
 * joins the cached list with the saved id to find the chosen cover. Default cover and info URLs
 * are stored as plain strings, and null inputs are ignored.
 */
package app.cover.cache

import app.chat.invite.AppPreferences
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.network.bean.CoverWall
import com.qz.video.app.YZBApplication
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.google.gson.reflect.TypeToken

object CoverWallCacheUtils {
    @JvmStatic
    fun saveCoverWallList(data: List<CoverWall?>?) {
        // A null list is stored as an empty list, so a later read gives an empty list rather than
        // null.
        val hasMap = HashMap<String, List<CoverWall?>?>()
        val key: String = UserSession.getUserId() ?: ""
        if (data == null) {
            hasMap[key] = ArrayList()
        } else {
            hasMap[key] = data
        }
        val json: String = JsonUtils.toJson(hasMap)
        LogUtils.debug("CoverWallCacheUtils", "saveCoverWallList-json=$json")
        AppPreferences.getInstance(YZBApplication.getInstance()).putString(KEY_PARAM_COVERWALL_LIST_JSON, json)
    }

    /**
     * Returns null when nothing is stored, the JSON parses to null, or the map has no entry for
     * the current user id.
     */
    private fun getCoverWallList(): List<CoverWall>? {
        val json: String? = AppPreferences.getInstance(YZBApplication.getInstance()).getString(KEY_PARAM_COVERWALL_LIST_JSON)
        LogUtils.debug("CoverWallCacheUtils", "getCoverWallList-json=$json")
        // The TypeToken subclass carries the full generic map type, since a plain class literal
        // would lose the element types.
        val hasMap = if (json == null) null else JsonUtils.fromJson<HashMap<String?, List<CoverWall>?>>(json, CoverWallTypeToken().getType())
        return if (hasMap == null) {
            null
        } else {
            val data = hasMap[UserSession.getUserId() ?: ""]
            data ?: return null
        }
    }

    /**
     * Does a linear scan for the first cover whose id equals the saved id; any exception while
     * reading or parsing is logged and becomes null.
     */
    @JvmStatic
    fun getSelectCover(): CoverWall? {
        try {
            val coverWallList = getCoverWallList()
            val selectCoverId = getSelectCoverId()
            var data: CoverWall? = null
            if (coverWallList != null) {
                for (coverWall in coverWallList) {
                    if (coverWall.id == selectCoverId) {
                        data = coverWall
                        break
                    }
                }
            }
            LogUtils.debug("CoverWallCacheUtils", "getSelectCover-data=$data")
            return data
        } catch (e: Exception) {
            LogUtils.debug("CoverWallCacheUtils", "getSelectCover-e=" + e.message)
            return null
        }
    }

    /**
     * Returns -1 when nothing is stored, the JSON parses to null, or the current user has no saved
     * id, so -1 must not be used as a real cover id.
     */
    @JvmStatic
    fun getSelectCoverId(): Int {
        val json: String? = AppPreferences.getInstance(YZBApplication.getInstance()).getString(KEY_COVER_WALL_SELECT_ID)
        LogUtils.debug("CoverWallCacheUtils", "getSelectCoverId-json=$json")
        val hasMap = if (json == null) null else JsonUtils.fromJson<HashMap<String?, Int?>>(json, object : TypeToken<HashMap<String?, Int?>?>() {}.type)
        return if (hasMap == null) {
            -1
        } else hasMap[UserSession.getUserId() ?: ""]
                ?: return -1
    }

    /**
     * Overwrites the stored map with a single entry for the current user, falling back to the ""
     * key.
     */
    @JvmStatic
    fun saveSelectCoverId(coverId: Int) {
        val hasMap = HashMap<String, Int>()
        var key: String? = UserSession.getUserId()
        if (key == null) key = ""
        hasMap[key] = coverId
        AppPreferences.getInstance(YZBApplication.getInstance()).putString(KEY_COVER_WALL_SELECT_ID, JsonUtils.toJson(hasMap))
    }


    /**
     * 保存默认图片链接
     */
    @JvmStatic
    fun saveDefaultCoverWall(defaultCoverWall: String?){
        LogUtils.debug("CoverWallCacheUtils", "defaultCoverWall=$defaultCoverWall")
        if (defaultCoverWall == null) {
            return
        }
        AppPreferences.getInstance(YZBApplication.getInstance()).putString(KEY_PARAM_COVERWALL_DefaultCoverWall_URL,
                defaultCoverWall)
    }


    @JvmStatic
    fun getDefaultCoverWall(): String? {
        // The preference is read twice, once for this log line and once for the returned value.
        LogUtils.debug("CoverWallCacheUtils", "getDefaultCoverWall=${AppPreferences.getInstance(YZBApplication.getInstance()).getString(KEY_PARAM_COVERWALL_DefaultCoverWall_URL)}")
        return AppPreferences.getInstance(YZBApplication.getInstance()).getString(KEY_PARAM_COVERWALL_DefaultCoverWall_URL)
    }

    /**
     * 保存拉盖楼消息的 url
     */
    @JvmStatic
    fun saveOverwallInfoUrl(overwallInfoUrl: String?) {
        if (overwallInfoUrl == null) {
            return
        }
        AppPreferences.getInstance(YZBApplication.getInstance()).putString("key_param_overwall_info_url",
                overwallInfoUrl)
    }

    /**
     * 保存封面墙说明页的 url
     */
    @JvmStatic
    fun saveCoverWallDescUrl(coverWallDescUrl: String?) {
        if (coverWallDescUrl == null) {
            return
        }
        AppPreferences.getInstance(YZBApplication.getInstance()).putString("key_param_cover_wall_desc_url",
                coverWallDescUrl)
    }

    /**
     * Reads the value written by saveOverwallInfoUrl under the same literal key.
     */
    @JvmStatic
    fun getOverwallInfoUrl(): String {
        return AppPreferences.getInstance(YZBApplication.getInstance()).getString("key_param_overwall_info_url")
    }

    private const val KEY_PARAM_COVERWALL_LIST_JSON = "KEY_PARAM_COVERWALL_LIST_JSON"
    private const val KEY_COVER_WALL_SELECT_ID = "KEY_COVER_WALL_SELECT_ID"
    private const val KEY_PARAM_COVERWALL_DefaultCoverWall_URL = "KEY_PARAM_COVERWALL_DefaultCoverWall_URL"
}
