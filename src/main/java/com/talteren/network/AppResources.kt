/*
 * Keeps the app's resource catalogue (gifts, themes, gift menu and ui skins) as one JSON string
 * under a single key in a private preferences file, and answers lookups from it. Saves take either
 * an entity, which is serialized first, or a ready JSON string. Every reader goes through
 * readEntity, which reads and parses that string again on each call, so results follow the latest
 * save but each property access costs a parse. Collection readers and ui lookups never return
 * null: a missing or unreadable entry gives empty collections or a default DBResourcesUiEntity.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import android.util.ArrayMap
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.talteren.network.util.getAppModelName
import java.io.File

object AppResources {
    /** The same object, for callers that go through an instance. */
    @JvmField
    val instance: AppResources = this


    private const val SP_KEY_APP_RESOURCES_JSON = "SP_KEY_APP_RESOURCES_JSON"

    /**
     * The "app_resources" file is opened once, on first use, through the network client's context,
     * and the same instance is reused after that.
     */
    private val sharedPreferencesLazy = lazy {
        EVBaseNetworkClient.getContext().getSharedPreferences("app_resources", Context.MODE_PRIVATE)
    }

    private fun getSharedPreferences(): SharedPreferences = sharedPreferencesLazy.value

    private fun getEntity(): AppResourcesEntity? {
        return readEntity()
    }

    /**
     *从SP中读取实体对象，每次调用都会读sp读取一次，使用getEntity方法
     */
    private fun readEntity(): AppResourcesEntity? {
        return try {
            // If nothing has been saved, getString returns null, the let block is skipped and the
            // result is null; a parse that throws is caught below and also gives null.
            getSharedPreferences().getString(SP_KEY_APP_RESOURCES_JSON, null)?.let {
                    JsonUtils.fromJson(it, AppResourcesEntity::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun saveEntity(appResourcesEntity: AppResourcesEntity) {
        try {
            val string =  JsonUtils.toJson(appResourcesEntity)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after this sees the new JSON.
            getSharedPreferences().edit().putString(SP_KEY_APP_RESOURCES_JSON, string).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveEntityJson(appResourcesEntityString: String) {
        try {
            // The string is stored without being parsed; if it later fails to parse, readEntity
            // catches the error and every reader falls back to empty or default results.
            getSharedPreferences().edit().putString(SP_KEY_APP_RESOURCES_JSON, appResourcesEntityString).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val gifts: ArrayList<DBResourcesGiftEntity>
        get() = getEntity()?.gifts ?: arrayListOf()

    val appThemes: ArrayList<DBResourcesAppThemeEntity>
        get() = getEntity()?.appTheme ?: arrayListOf()

    val giftMenu: ArrayMap<Int, String>
        get() = getEntity()?.giftMenu ?: ArrayMap()

    /**
     * Reparses the stored JSON through gifts and returns the first gift of type 5 in stored order,
     * or null if there is none.
     */
    val giftTypeFive: DBResourcesGiftEntity?
        get() = gifts.find { it.type == 5 }


    fun getResourceFile(id: String): File {
        val externalFilesDir = EVBaseNetworkClient.getContext().getExternalFilesDir(null)
        // The path is <external files dir>/<getAppModelName()>/<id>, for example
        // .../files/<model>/42 for id "42"; only the File is built here, and nothing checks
        // whether it exists.
        return File("${externalFilesDir?.absolutePath}${File.separator}${getAppModelName()}${File.separator}$id")
    }

    /**
     * findUiConfig takes position, then type, then level: getUiConfig1_2(3) returns the first ui
     * entry with position 1, type 2 and a level list that contains 3.
     */
    fun getUiConfig1_2(level: Int) = findUiConfig(1, 2, level)

    fun getUiConfig1_1(level: Int) = findUiConfig(1, 1, level)

    fun getUiConfig1_3(level: Int) = findUiConfig(1, 3, level)

    fun getUiConfig1_5(level: Int) = findUiConfig(1, 5, level)

    fun getUiConfig1_6(level: Int) = findUiConfig(1, 6, level)

    fun getUiConfig2_4(level: Int) = findUiConfig(2, 4, level)

    fun getUiConfig3_5(level: Int) = findUiConfig(3, 5, level)

    @Deprecated(message = "知足上没有用到")
    fun getUiConfig4_5(level: Int) = findUiConfig(4, 5, level)

    fun getUiConfig5_3(level: Int) = findUiConfig(5, 3, level)

    fun getUiConfig18(level: Int) = findUiConfig(18, 7, level)

    fun getUiConfig6_3(level: Int) = findUiConfig(6, 3, level)

    fun getUiConfigType6(level: Int) = findUiConfigByType("6", level)

    fun getUiConfigPosition1Type6(level: Int) = findUiConfig(1, 6, level)

    fun getGiftById(id: Int) = gifts.find { it.id == id }

    /**
     * The skin of a guard level (comment frame and colours, member badge background): the ui
     * entry of the guard type for that level, whatever its position.
     */
    fun getGuardUiEntity(guardLevel: Int) = findUiConfigByType(GUARD_UI_TYPE.toString(), guardLevel)

    /** The ui type of the guard skins. */
    private const val GUARD_UI_TYPE = 8

    /**
     * 根据position，type，level获取返回UiConfig
     */
    private fun findUiConfig(position: Int, type: Int, level: Int): DBResourcesUiEntity {
        // Picks the first match in stored order. When there is no match, or no stored entity, the
        // result is a newly built DBResourcesUiEntity, so callers never get null.
        return getEntity()?.ui?.find { it.position == position && it.type == type && it.level.contains(level) }?: DBResourcesUiEntity()
    }

    /**
     * 根据type，level获取返回UiConfig
     */
    private fun findUiConfigByType(type: String, level: Int): DBResourcesUiEntity {
        // Position is ignored here, and the type string is converted to an int for each element
        // compared. For example, getGuardUiEntity(2) matches the first type-8 entry, at any
        // position, whose levels contain 2.
        return getEntity()?.ui?.find { it.type == NumberUtils.toInt(type) && it.level.contains(level) }?: DBResourcesUiEntity()
    }

}
