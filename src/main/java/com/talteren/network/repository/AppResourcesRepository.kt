/*
 * Fetches startup resources and config from the init API. loadAppResources writes each part of the
 * response into local resource repositories and then starts downloads. getAppConfig and
 * getBaseInfo pass the server response straight through.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.bean.AppResourcesEntity
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftMenuRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import com.talteren.network.api.AppInitApi
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.NewBaseInfoEntity
import io.reactivex.Observable
import sdk.network.host.config.UrlHost

object AppResourcesRepository:BaseRepository() {
    /**
     * 加载应用资源并写入本地缓存
     */
    @JvmStatic
    fun loadAppResources(): Observable<AppResourcesEntity> {
        // The option value asks for eight resource groups in one comma-separated string. The
        // doOnNext steps below then run in order on the emitting thread, before the subscriber
        // sees the item: gift menu and gifts, user images, UI, themes, then the download. If one
        // step throws, RxJava routes the error to onError and the later steps are skipped.
        return appService.getInitResources(
            HashMap<String, String>().apply {
                put(
                    "option",
                    "GIFT,CANVAS,IMAGE,LEVEL_ANI,UI,DESKTOP_ICON,ST_FILTERS,THEME"
                )
            }
        ).doOnNext { cacheGifts(it) }
            .doOnNext { cacheUserImages(it) }
            .doOnNext { cacheUi(it) }
            .doOnNext { cacheAppTheme(it) }
            .doOnNext { downloadResources(it) }
    }
    /**
     * Gift menus are updated before the gifts themselves.
     */
    private fun cacheGifts(entivity: AppResourcesEntity) {
        DBResourcesGiftMenuRepository.updateGiftMenuList(entivity.giftMenu)
        DBResourcesGiftRepository.updateGifts(entivity.gifts)
    }
    private fun cacheUserImages(entity: AppResourcesEntity) {
        DBResourcesUserImageRepository.updateUserImages(entity.userImages)
    }
    private fun cacheUi(entity: AppResourcesEntity) {
        DBResourcesUiRepository.updateUi(entity.ui)
    }
    private fun cacheAppTheme(entity: AppResourcesEntity) {
        DBResourcesAppThemeRepository.updateAppThemes(entity.appTheme)
    }
    /**
     * The entity is not read here. The download starts only after every cache write above has
     * returned.
     */
    private fun downloadResources(entity: AppResourcesEntity) {
        ResourcesUtils.startDownload()
    }

    /**
     * Recreated on every access from whatever host UrlHost.getHost returns at that moment.
     */
    private val appService: AppInitApi
        get() = EVBaseNetworkClient.instance.getRetrofit(UrlHost.getHost(EVBaseNetworkClient.context))
            .create(AppInitApi::class.java)
    @JvmStatic
     fun getAppConfig(): Observable<AppConfigEntity> {
        return appService.getAppConfig()
    }
    fun getBaseInfo(): Observable<NewBaseInfoEntity> {
        return appService.getInitInfo(HashMap())
    }

}
