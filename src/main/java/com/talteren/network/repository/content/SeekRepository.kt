/*
 * Lists seek users, sends seek applications and reads seek info through SeekApi on the secondary
 * service, and returns each Observable with no scheduler applied.
 */
package com.talteren.network.repository.content

import com.talteren.network.EvNetworkApi
import com.talteren.network.api.feature.SeekApi
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PublicResult
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean
import com.talteren.network.repository.BaseRepository
import io.reactivex.Observable

object SeekRepository : BaseRepository() {

    private fun getSeekService(): SeekApi {
        return EvNetworkApi.secondaryService.create(SeekApi::class.java)
    }

    /**
     * start and count page through getSeekUsers; getSeekUsersPage sends the same fields to
     * getSeekAnchors.
     */
    fun getSeekUsers(start: Int, count: Int): Observable<PageBean<SeekUserBean>> {
        val params = getParams()
        params["start"] = start
        params["count"] = count
        return getSeekService().getSeekUsers(params)
    }

    fun sendSeekRequest(name: String?): Observable<PublicResult> {
        val params = getParams()
        // A null name is sent as an empty string.
        params["name"] = name ?: ""
        return getSeekService().applySeek(params)
    }

    fun getSeekInfo(): Observable<SeekInfoEntity> {
        // Starts from getDefaultParams() instead of getParams(), the only method in this object
        // that does so.
        val params = getDefaultParams()
        return getSeekService().getSeekInfo(params)
    }


    fun getSeekUsersPage(start: Int, count: Int): Observable<PageBean<SeekUserBean>> {
        val params = getParams()
        params["start"] = start
        params["count"] = count
        return getSeekService().getSeekAnchors(params)
    }


}
