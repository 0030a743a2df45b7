package com.brivatix.resources.bean

import android.util.ArrayMap
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import java.io.Serializable

/** The app's resource list: gifts, gift menu (tab id -> name), user images, UI images, themes. */
class AppResourcesEntity : Serializable {
    var gifts: ArrayList<DBResourcesGiftEntity>? = null
    var giftMenu: ArrayMap<Int, String>? = null
    var userImages: ArrayList<DBResourcesUserImageEntity>? = null
    var ui: ArrayList<DBResourcesUiEntity>? = null
    var appTheme: ArrayList<DBResourcesAppThemeEntity>? = null
}
