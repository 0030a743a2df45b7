/*
 * Wraps four chat endpoints of OldIMService as Rx streams for callers. Each method starts from
 * baseParams(), adds its own fields, and passes the map to the matching service call. It
 * subscribes on the IO scheduler and delivers on the Android main thread. Null arguments become
 * empty strings, so every field key is always sent.
 */
package app.chat.service

import common.module.base.chat.entity.ChatMessageEntity2Response
import app.main.module.network.service.OldIMService
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.BaseRepository
import com.qz.video.chat_new.`object`.entity.ChatSessionArray
import com.qz.video.chat_new.`object`.entity.PrivateLetterArrayEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object ImRepository : BaseRepository() {
    /**
     * The getter calls create on tertiaryService at every read, so each request builds its service
     * from there and no instance is kept in this object.
     */
    private val mImService: OldIMService
        get() = EvNetworkApi.tertiaryService.create(OldIMService::class.java)

    @JvmStatic
    fun getHistoryMessages(lastMessageId: String?, sender: String?): Observable<BaseResponse<PrivateLetterArrayEntity>> {
        // A null lastMessageId or sender is sent as "" rather than left out of the map.
        return mImService.getHistoryMessages(baseParams().apply {
            put("lastMessageId", lastMessageId ?: "")
            put("sender", sender ?: "")
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun markMessageRead(
        toMessageId: String?,
        toImuser: String?
    ): Observable<BaseResponse<String>> {
        // This wraps the readmessage endpoint, and its response body is typed as a plain String.
        return mImService.readmessage(baseParams().apply {
            put("toMessageId", toMessageId ?: "")
            put("toImuser", toImuser ?: "")
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun sendMessage(
        sender: String?,
        receiver: String?,
        messageType: String?,
        messageContent: String?,
        messageContentType: String?,
    ): Observable<BaseResponse<ChatMessageEntity2Response>> {
        // All five fields are always present in the request, each defaulting to "" when its
        // argument is null.
        return mImService.sendmessage(baseParams().apply {
            put("sender", sender ?: "")
            put("receiver", receiver ?: "")
            put("messageType", messageType ?: "")
            put("messageContent", messageContent ?: "")
            put("messageContentType", messageContentType ?: "")
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun getChatSessions(): Observable<BaseResponse<ChatSessionArray>> {
        // Sends only the shared base parameters, with no extra fields.
        return mImService.getChatSessions(baseParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
