package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity
import com.lorvedor.sdk.im.callback.ChatRoomListCallback
import com.lorvedor.sdk.im.callback.DeleteChatRoomCallback
import com.lorvedor.sdk.im.chat.api.ChatApi
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.HistoryMessageListener
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.entity.MessageGiftContent
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.provider.UserInfoProvider
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.room.repository.MessageRepository
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.ImLogger
import com.lorvedor.sdk.im.util.ImSession
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.NumberUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Singleton through instance. The DAOs are fetched lazily on first use, not when the manager is
 * created.
 */
class EVIMChatManager private constructor() {

    private val messageDao: MessageDao by lazy { IMDatabase.getInstance().messageDao }

    private val redEnvelopeDao: RedEnvelopeDao by lazy { IMDatabase.getInstance().redEnvelopeDao }

    companion object {

        val instance by lazy { EVIMChatManager() }

        private val TAG = EVIMChatManager::class.java.simpleName

        @JvmStatic
        fun getTag(): String = TAG
    }


    /**
     * Throws when ImSession.ownerImId is null. Inside a chain this ends in onError, and outside
     * one it reaches the caller.
     */
    private fun getOwnerImId(): String {
        return ImSession.getOwnerImId() ?: throw Exception("未设置 ownerImId")
    }

    /**
     * 发送文字消息
     *
     * @param remoteImId 对方的 imId
     * @param message 文字消息内容
     */
    fun sendTextMessage(remoteImId: String, message: String) {
        ImLogger.info(TAG, "发送文字消息 >>> sendTextMessage(${remoteImId}, ${message})")
        sendMessage(remoteImId, MessageType.TEXT, message)
    }

    /**
     * 发送图片消息
     *
     * @param remoteImId 对方的 imId
     * @param fileName 文件名
     * @param imagePath 图片地址
     * @param size 图片大小
     * @param mimeType 图片类型
     */
    fun sendImage(
        remoteImId: String,
        fileName: String,
        imagePath: String,
        size: Int,
        mimeType: String
    ) {
        ImLogger.info(
            TAG,
            "发送图片消息 >>> sendImage(${remoteImId}, ${fileName}, ${imagePath}, ${size}, ${mimeType})"
        )
        val content = MessageImageContent()
        content.fileName = fileName
        content.size = size
        content.mimeType = mimeType
        content.url = imagePath
        sendMessage(remoteImId, MessageType.IMAGE, JsonUtils.toJson(content))
    }

    /**
     * 发送礼物消息
     *
     * @param remoteImId 对方的 imId
     * @param giftId 礼物Id
     * @param count 礼物个数
     * @param giftName 礼物名称
     * @param giftIcon 礼物图标
     */
    fun sendGift(remoteImId: String, giftId: String, count: Int, giftName: String, giftIcon: String) {
        ImLogger.info(
            TAG,
            "发送礼物消息 >>> sendGift(${remoteImId}, ${giftId}, ${count}, ${giftName}, ${giftIcon})"
        )
        val content = MessageGiftContent()
        content.name = giftName
        content.icon = giftIcon
        // giftId arrives as a String but is stored as an Int through NumberUtils.toInt.
        content.giftId = NumberUtils.toInt(giftId)
        content.count = count
        content.receiver = remoteImId
        sendMessage(remoteImId, MessageType.GIFT, JsonUtils.toJson(content))
    }

    /**
     * 发送红包消息
     *
     * @param remoteImId 对方的 imId
     * @param redEnvelopeId 红包Id
     * @param title 红包标题
     * @param amount 红包金额
     */
    fun sendRedEnvelope(remoteImId: String, redEnvelopeId: String, title: String, amount: String) {
        ImLogger.info(
            TAG,
            "发送红包消息 >>> sendRedEnvelope(${remoteImId}, ${redEnvelopeId}, ${title}, ${amount})"
        )
        val content = MessageRedEnvelopeContent()
        content.title = title
        content.type = 1
        // amount arrives as a String and is stored as an Int price.
        content.price = NumberUtils.toInt(amount)
        content.redEnvelopeId = redEnvelopeId
        sendMessage(remoteImId, MessageType.RED_ENVELOPE, JsonUtils.toJson(content))
    }

    /**
     * 领取一个红包
     *
     * @param remoteImId 会话 Id
     * @param messageId 红包消息 Id
     * @param content 领取结果描述，为空时使用默认文案
     * @param callback 领取结果
     */
    fun openRedPack(
        remoteImId: String,
        messageId: String,
        content: String?,
        callback: ((success: Boolean) -> Unit)?
    ) {
        // Written on the io thread in doOnNext and read in onNext after observeOn. It stays null
        // when the request was not successful, so no receive event is posted then.
        var evIMMessageEntity: EVIMMessageEntity? = null
        ChatApi.obtainRedPacket(messageId)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.isSuccess) {
                    val redEnvelopContent = MessageOpenRedEnvelopContent()
                    redEnvelopContent.messageId = messageId
                    redEnvelopContent.content = content ?: "你领取了对方的红包"
                    ImLogger.info(
                        "messageId",
                        "111 messageId = ${messageId}",
                    )
                    val messageEntity =
                        messageDao.queryMessages(
                            getOwnerImId(), messageId
                        ).firstOrNull()
                    // The sender is taken from the stored red envelope message. If that message is
                    // not found locally, the owner is used as the sender.
                    val senderImId = messageEntity?.senderImId

                    val dbMessageEntity = ChatMessageEntity2()
                    dbMessageEntity.messageId = messageId
                    dbMessageEntity.ownerImId = getOwnerImId()
                    dbMessageEntity.remoteImId = remoteImId
                    dbMessageEntity.senderImId = senderImId ?: getOwnerImId()
                    dbMessageEntity.status = "2"
                    dbMessageEntity.type = MessageType.OPEN_RED_ENVELOPE.type
                    dbMessageEntity.content = JsonUtils.toJson(redEnvelopContent)
                    dbMessageEntity.rowId = MessageRepository.saveMessage(dbMessageEntity)

                    evIMMessageEntity = DataTransfer.toMessageEntity(dbMessageEntity)
                }
            }
            .doOnNext {
                // This step runs for every response, not only successful ones, so the local red
                // envelope row is marked opened whenever the request returns.
                val entity = redEnvelopeDao.queryRedEnvelopes(messageId).firstOrNull()
                entity?.apply {
                    this.opened = true
                    redEnvelopeDao.updateRedEnvelope(this)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.invoke(false)
                },
                onComplete = {
                },
                onNext = {
                    callback?.invoke(it.isSuccess)
                    evIMMessageEntity?.let { entity ->
                        EVIMMessageMonitor.instance.postReceiveMessage(entity)
                    }
                }
            )
    }

    /**
     * 重新发送消息
     */
    fun resendMessage(remoteImId: String, evIMMessageEntity: EVIMMessageEntity) {
        // The rowId comes from the given entity, so markMessageSent targets the row stored by the
        // first send.
        val dbMessageEntity = DataTransfer.toDbMessageEntity(evIMMessageEntity)
        // Throws when ownerImId is not set, and it does so before SENDING is posted.
        dbMessageEntity.ownerImId = getOwnerImId()
        dbMessageEntity.remoteImId = remoteImId

        val evIMSendMessageExtraInfo = EVIMSendMessageExtraInfo()
        evIMSendMessageExtraInfo.progress = 0
        EVIMMessageMonitor.instance
            .postSendMessageStatus(evIMMessageEntity, SendMessageStatus.SENDING, evIMSendMessageExtraInfo)

        ImLogger.info(TAG, "重新重新发送消息 >>> resendMessage(${evIMMessageEntity})")
        ChatApi.sendMessage(dbMessageEntity)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.isSuccess) {
                    messageDao.markMessageSent(
                        getOwnerImId(),
                        remoteImId,
                        dbMessageEntity.rowId
                    )
                    val messageId = it.data?.messageId
                    if (messageId != null) {
                        evIMMessageEntity.messageId = messageId
                        dbMessageEntity.messageId = messageId
                    }

                    ImLogger.info(
                        TAG,
                        "重新发送消息成功！ ${it.data?.messageId} dbMessageEntity.rowId = ${dbMessageEntity.rowId}"
                    )
                    // Saved again after success so the new server messageId is kept locally.
                    val rowId = MessageRepository.saveMessage(dbMessageEntity)
                    ImLogger.info(
                        TAG,
                        "重新发送消息成功！ ${it.data?.messageId} rowId = ${rowId} dataRowId = ${evIMMessageEntity.rowId}  dbRowId = ${dbMessageEntity.rowId}"
                    )
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    EVIMMessageMonitor.instance
                        .postSendMessageStatus(
                            evIMMessageEntity.apply { messageId = "-1" },
                            SendMessageStatus.SEND_FAIL,
                            evIMSendMessageExtraInfo
                        )
                },
                onComplete = {
                },
                onNext = {
                    evIMSendMessageExtraInfo.progress = 100
                    if (it.isSuccess) {
                        EVIMMessageMonitor.instance
                            .postSendMessageStatus(
                                evIMMessageEntity,
                                SendMessageStatus.SEND_SUCCESS,
                                evIMSendMessageExtraInfo
                            )

                    } else {
                        EVIMMessageMonitor.instance
                            .postSendMessageStatus(
                                evIMMessageEntity.apply { messageId = "-1" },
                                SendMessageStatus.SEND_FAIL,
                                evIMSendMessageExtraInfo
                            )
                    }
                }
            )
    }

    /**
     * 删除对话
     *
     * closeChatToo 为 true 时先删除本地对话和消息再请求接口，否则接口删除成功后再删除本地数据
     */
    fun deleteChatRoomWithHistoryMessage(
        remoteImId: String,
        closeChatToo: Boolean,
        listener: DeleteChatRoomCallback
    ) {
        var isDeleted = false
        var failCode: Any? = null
        var failMessage: String? = null
        // onStart is called synchronously on the caller's thread, before any work starts.
        listener.onStart()
        if (closeChatToo) {
            Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    ChatRoomRepository.deleteChatRoom(remoteImId)
                }
                .map {
                    MessageRepository.deleteChatHistory(remoteImId)
                }
                .concatMap { ChatApi.deleteChatHistory(remoteImId) }
                .doOnNext {
                    if (it.isSuccess) {
                        isDeleted = true
                    } else {
                        failCode = it.code
                        // Falls back to the response data as JSON when the server gives no
                        // message.
                        failMessage = it.message ?: JsonUtils.toJson(it.data)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        listener.onError(it)
                    },
                    onComplete = {
                        if (isDeleted) {
                            // Success is judged from the server response only; the local delete
                            // result is not checked.
                            listener.onCompleted(true, "")
                        } else {
                            listener.onCompleted(false, "code = ${failCode} msg = ${failMessage}")
                        }
                    },
                    onNext = {
                    }
                )
        } else {
            ChatApi.deleteChatHistory(remoteImId)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    if (it.isSuccess) {
                        isDeleted = true
                    } else {
                        failCode = it.code
                        failMessage = it.message ?: JsonUtils.toJson(it.data)
                    }
                }
                .filter { isDeleted }
                .subscribeOn(Schedulers.io())
                .map {
                    ChatRoomRepository.deleteChatRoom(remoteImId)
                }
                .map {
                    MessageRepository.deleteChatHistory(remoteImId)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        listener.onError(it)
                    },
                    onComplete = {
                        if (isDeleted) {
                            listener.onCompleted(true, "")
                        } else {
                            listener.onCompleted(false, "code = ${failCode} msg = ${failMessage}")
                        }
                    },
                    onNext = {
                    }
                )

        }
    }


    /**
     * 标记某条消息已读
     */
    fun markReadMessage(
        remoteImId: String,
        messageId: String,
        callback: ((markSuccess: Boolean) -> Unit)? = null
    ) {
        // just("") only serves to start the API call on the io scheduler. Its value is never used.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .concatMap { ChatApi.markMessageRead(remoteImId, messageId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.invoke(false)
                },
                onComplete = {
                },
                onNext = {
                    callback?.invoke(it.isSuccess)
                }
            )
    }

    /**
     * 标记某个对话内消息已读
     */
    fun markReadAllMessageByUser(remoteImId: String, callback: ((markSuccess: Boolean) -> Unit)? = null) {

        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { ChatRoomRepository.getLastMarkReadMessageId2(remoteImId) }
            .concatMap { lastMarkReadMessageId ->
                ChatApi.markAllRead(remoteImId, lastMarkReadMessageId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.invoke(false)
                },
                onComplete = {
                },
                onNext = {
                    callback?.invoke(it.isSuccess)
                }
            )
    }

    /**
     * 将所有对话已读
     */
    fun markReadAllMessage(
        callback: ((markSuccess: Boolean) -> Unit)?
    ) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { "0" }
            .concatMap { lastMessageId ->
                ChatApi.cleanAllChats(lastMessageId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.invoke(false)
                },
                onComplete = {
                },
                onNext = {
                    callback?.invoke(it.isSuccess)
                }
            )
    }

    /**
     * 从缓存中获取聊天会话列表
     */
    fun getChatRoomListFromCache(listener: ChatRoomListCallback) {
        listener.onStart()
        // Emits the converted cached list once through onCacheUpdated, then onFinish.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { ChatRoomRepository.getChatRoomList() }
            .map { DataTransfer.toChatRoomEntities(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    listener.onError(it)
                },
                onComplete = {
                    listener.onComplete()
                },
                onNext = {
                    listener.onLoadChatRoomListSuccess(it, true)
                }
            )
    }


    /**
     * 刷新聊天列表数据
     */
    fun refreshChatRoomList(callback: ChatRoomListCallback? = null, imSession: String? = null) {
        ImLogger.info(TAG, "目标缓存的im对话session：$imSession")
        callback?.onStart()
        var isSuccess = false
        var failCode: Any? = null
        var failMessage: String? = null
        ChatApi.getChatList(imSession)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                if (it.isSuccess) {
                    isSuccess = true
                } else {
                    failCode = it.code
                    failMessage = it.message ?: JsonUtils.toJson(it.data)
                }
            }
            .map { ChatRoomRepository.getChatRoomList() }
            .map { DataTransfer.toChatRoomEntities(it) }
            .doOnNext { list ->
                list?.forEach {
                    // Rooms with no known user info keep their avatar and nickname unchanged.
                    val userInfo = UserInfoProvider.getUserInfo(it.remoteImId)
                        ?: return@forEach
                    it.remoteUserAvatar = userInfo.avatar
                    it.remoteUserNickname = userInfo.nickname
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.onError(it)
                },
                onComplete = {
                    callback?.onComplete()
                },
                onNext = { list ->
                    if (isSuccess) {
                        callback?.onLoadChatRoomListSuccess(list, false)
                    } else {
                        callback?.onFailure("refreshChatRoomList", "code = ${failCode} msg = ${failMessage}")
                    }
                }
            )
    }

    /**
     * 刷新所有未读消息数量
     */
    fun refreshUnreadMessageCount(imSession: String? = null){
        ImLogger.info(TAG, "refreshUnreadMessageCount缓存的im对话session：$imSession")
        var unreadMessageCount = 0
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { ChatRoomRepository.getChatRoomList() }
            .doOnNext { list ->
                list.forEach { chatRoom ->
                    unreadMessageCount += NumberUtils.toInt(chatRoom.unreadCount)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnNext {
                ImLogger.info(TAG, "post 本地计算的未读消息数：${unreadMessageCount}  >>>  postUnreadMessageCount(${unreadMessageCount})")
                EVIMMessageMonitor.instance.postUnreadMessageCount(unreadMessageCount)
            }
            .concatMap{ ChatApi.getNewMessageCount() }
            .map { NumberUtils.toInt(it.data?.newMessageCount) }
            .filter { newMessageCount ->
                val isSame = unreadMessageCount == newMessageCount
                ImLogger.info(TAG, "判断本地计算的未读消息数和接口获取的未读消息数是否相等：${isSame}")
                unreadMessageCount = newMessageCount
                !isSame
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                ImLogger.info(TAG, "post 接口返回的未读消息数：${unreadMessageCount}  >>>  postUnreadMessageCount(${unreadMessageCount})")
                EVIMMessageMonitor.instance.postUnreadMessageCount(unreadMessageCount)
            }
            .concatMap {
                ImLogger.info(TAG, "刷新聊天室列表数据")
                ChatApi.getChatList(imSession)
            }
            .map { ChatRoomRepository.getChatRoomList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                },
                onComplete = {
                },
                onNext = {
                }
            )
    }

    /**
     * 从缓存中获取历史聊天记录
     *
     * @param remoteImId 要获取历史记录的对方的 imId
     * @param pageSize 每页的个数
     * @param lastMessageId 最后一条消息的 messageId，为空表示获取最新的一页数据，否则按该 messageId 查询历史数据
     * @param messageType 消息类型，为空时按 "0" 查询
     * @param listener
     */
    fun getHistoryChatMessageFromCache(
        remoteImId: String,
        pageSize: Int,
        lastMessageId: String?,
        messageType: String?,
        listener: HistoryMessageListener
    ) {
        ImLogger.info(
            TAG,
            "获取与【${remoteImId}】历史聊天记录缓存   ${pageSize} ${lastMessageId}  ${messageType} "
        )
        listener.onLoadStart()
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // A null or empty lastMessageId loads the latest page. Otherwise it pages back
                // from that message, and only this query uses messageType, with "0" when it is
                // null.
                if (lastMessageId.isNullOrEmpty()) {
                    messageDao.queryLatestMessages(
                        getOwnerImId(),
                        remoteImId,
                        pageSize
                    )
                } else {
                    messageDao.queryHistoryMessages(
                        getOwnerImId(),
                        remoteImId,
                        pageSize,
                        lastMessageId,
                        messageType ?: "0"
                    )
                }
            }
            .map { DataTransfer.toMessageEntities(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    listener.onLoadError(it)
                },
                onComplete = {
                    listener.onLoadFinish()
                },
                onNext = {
                    listener.onLoadChatMessageListSuccess(it, it.size >= pageSize)
                }
            )
    }

    /**
     * 加载某个对方的历史聊天记录
     */
    fun loadHistoryMessage(
        imId: String,
        callback: ((list: ArrayList<HistoryChatMessageEntity>) -> Unit)? = null
    ) {
        val historyMessageList = ArrayList<HistoryChatMessageEntity>()
        Observable.just(imId)
            .subscribeOn(Schedulers.io())
            .map { ChatRoomRepository.getLastMarkReadMessageId2(imId) }
            .concatMap { lastMessageId ->
                ChatApi.getHistoryMessages(imId, lastMessageId)
            }
            .doOnNext {
                if (it.isSuccess) {
                    it.data?.messages?.let { messages ->
                        historyMessageList.addAll(messages)
                    }
                    // The list is saved only on a successful response. It may be empty when the
                    // response carries no messages.
                    MessageRepository.saveHistoryMessages(imId, historyMessageList)
                }
            }
            .subscribeBy(
                onError = {
                    callback?.invoke(historyMessageList)
                },
                onComplete = {
                    callback?.invoke(historyMessageList)
                },
                onNext = {
                }
            )
    }

    /**
     * 将本地红包消息标记为已打开
     *
     * @param messageId 消息 Id
     * @param callback 结果回调
     */
    fun markRedEnvelopeOpened(
        messageId: String,
        callback: ((success: Boolean) -> Unit)?
    ) {
        var isSuccess = false
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val messages =
                    messageDao.queryMessages(
                        getOwnerImId(),
                        messageId
                    )
                for (dbMessageEntity in messages) {
                    // Only red envelope messages are rewritten. Other rows with the same messageId
                    // are skipped.
                    if (dbMessageEntity.type != MessageType.RED_ENVELOPE.type) {
                        continue
                    }
                    val content = JsonUtils.fromJson(
                        dbMessageEntity.content,
                        MessageRedEnvelopeContent::class.java
                    )
                    content?.opened = true
                    dbMessageEntity.content =
                        JsonUtils.toJson(content)
                    messageDao.updateMessage(dbMessageEntity)
                    // true only when at least one red envelope message was rewritten. The red
                    // envelope row below is updated either way.
                    isSuccess = true
                }
            }
            .doOnNext {
                val entity = redEnvelopeDao.queryRedEnvelopes(messageId).firstOrNull()
                entity?.apply {
                    this.opened = true
                    redEnvelopeDao.updateRedEnvelope(this)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback?.invoke(isSuccess)
                },
                onComplete = {
                    callback?.invoke(isSuccess)
                },
                onNext = {
                }
            )
    }

    /**
     * 发送消息
     *
     * @param remoteImId 目标 Id
     * @param messageType 消息类型
     * @param messageContent 消息内容
     */
    private fun sendMessage(remoteImId: String, messageType: MessageType, messageContent: String?) {
        ImLogger.info(
            TAG,
            "发送消息 >>> sendMessage(${remoteImId}, ${messageType}, ${messageContent})"
        )
        // Built outside the Rx chain, so a missing ownerImId throws here, straight to the caller
        // of sendTextMessage, sendImage, sendGift or sendRedEnvelope, before anything is saved or
        // posted.
        val dbUserChatContentEntity = ChatMessageEntity2().apply {
            this.ownerImId = getOwnerImId()
            this.remoteImId = remoteImId
            this.senderImId = getOwnerImId() // 发送者 Id
            this.status = "2" // 消息状态
            this.type = messageType.type
            this.content = messageContent
        }

        var evIMMessageEntity = EVIMMessageEntity()
        val evIMSendMessageExtraInfo = EVIMSendMessageExtraInfo().apply {
            progress = 0
        }
        Observable.just(dbUserChatContentEntity)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Converted before the save, so the rowId must be copied onto evIMMessageEntity by
                // hand once saveMessage returns it.
                evIMMessageEntity = DataTransfer.toMessageEntity(dbUserChatContentEntity)
            }
            .doOnNext {
                ImLogger.info(TAG, "发送前！rowId = ${it.rowId}")
                // The message is stored first to get a rowId. That rowId is what markMessageSent
                // uses after the server accepts the message.
                val rowId = MessageRepository.saveMessage(it)
                it.rowId = rowId
                evIMMessageEntity.rowId = rowId
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // SENDING is posted only after the local save, so listeners always get an entity
                // that has a rowId.
                EVIMMessageMonitor.instance
                    .postSendMessageStatus(evIMMessageEntity, SendMessageStatus.SENDING, evIMSendMessageExtraInfo)
                ImLogger.info(TAG, "发送消息中！rowId = ${evIMMessageEntity.rowId}")
            }
            .subscribeOn(Schedulers.io())
            .concatMap { ChatApi.sendMessage(dbUserChatContentEntity) }
            .doOnNext {
                if (it.isSuccess) {
                    // Runs only on a successful response. A failed response leaves the local row
                    // as it was, and only SEND_FAIL is posted.
                    messageDao.markMessageSent(
                        getOwnerImId(),
                        remoteImId,
                        dbUserChatContentEntity.rowId
                    )
                    it.data?.messageId?.let { messageId ->
                        evIMMessageEntity.messageId = messageId
                        dbUserChatContentEntity.messageId = messageId
                    }
                    ImLogger.info(
                        TAG,
                        "发送消息成功！ ${it.data?.messageId} dbUserChatContentEntity.rowId = ${dbUserChatContentEntity.rowId}"
                    )
                    // Saved again so the messageId returned by the server is stored on the local
                    // row.
                    val rowId = MessageRepository.saveMessage(dbUserChatContentEntity)
                    ImLogger.info(
                        TAG,
                        "发送消息成功！ ${it.data?.messageId} rowId = ${rowId} dataRowId = ${evIMMessageEntity.rowId}  dbRowId = ${dbUserChatContentEntity.rowId}"
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    EVIMMessageMonitor.instance
                        .postSendMessageStatus(
                            evIMMessageEntity.apply { messageId = "-1" },
                            SendMessageStatus.SEND_FAIL,
                            evIMSendMessageExtraInfo
                        )
                },
                onComplete = {
                },
                onNext = {
                    evIMSendMessageExtraInfo.progress = 100
                    if (it.isSuccess) {
                        EVIMMessageMonitor.instance
                            .postSendMessageStatus(
                                evIMMessageEntity,
                                SendMessageStatus.SEND_SUCCESS,
                                evIMSendMessageExtraInfo
                            )
                    } else {
                        EVIMMessageMonitor.instance
                            .postSendMessageStatus(
                                evIMMessageEntity.apply { messageId = "-1" },
                                SendMessageStatus.SEND_FAIL,
                                evIMSendMessageExtraInfo
                            )
                    }
                }
            )
    }

}
