/*
 * Singleton real-time messaging client: init3 builds a zeus Centrifuge client from a token and URL
 * and registers this object as its connect, disconnect, error and message handler. connect2
 * records the channel list and connects, and onConnect then subscribes every recorded channel.
 * Each publication is parsed in onPublish: private letters are written to the Room database and
 * forwarded, and everything else is reported as an unknown message type. One status field is
 * updated through updateStatus, which also posts every requested status to EVIMMessageMonitor. A
 * main-looper HeartbeatHandler, started on disconnect or when the network returns, retries init3
 * and connect2 every 15 seconds while the status is NONE or ERROR.
 */
package com.lorvedor.sdk.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.ImLogger
import com.lorvedor.sdk.im.util.ImSession
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.NumberUtils
import com.lorvedor.sdk.im.v0.MessageSenders
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.kongqw.network.monitor.NetworkMonitorManager
import com.kongqw.network.monitor.enums.NetworkState
import com.kongqw.network.monitor.interfaces.NetworkMonitor
import java.lang.ref.WeakReference
import java.math.BigDecimal
import zeus.CentrifugeClient
import zeus.CentrifugeConfig
import zeus.ConnectEvent
import zeus.ConnectHandler
import zeus.DisconnectEvent
import zeus.DisconnectHandler
import zeus.ErrorEvent
import zeus.ErrorHandler
import zeus.MessageEvent
import zeus.MessageHandler
import zeus.PublishEvent
import zeus.PublishHandler
import zeus.SubscribeErrorEvent
import zeus.SubscribeErrorHandler
import zeus.SubscribeSuccessEvent
import zeus.SubscribeSuccessHandler
import zeus.Subscription
import zeus.Zeus

/**
 * Socket 客户端：实现 Socket 的初始化、连接、断开以及重连
 */
class EVIMSocketClient private constructor() : ConnectHandler, DisconnectHandler, ErrorHandler,
  MessageHandler, PublishHandler, SubscribeSuccessHandler,
  SubscribeErrorHandler {
  /**
   * Stays null until init3 succeeds, and release sets it back to null; every call on it is
   * null-safe, so connect2 and disconnect do nothing before init.
   */
  private var centrifugeClient: CentrifugeClient? = null
  /**
   * The heartbeat re-runs init3 only while this is false, which happens only after an init3 call
   * has thrown.
   */
  private var initialized = false
  /**
   * Token and URL are kept so the heartbeat can repeat init3 without the caller.
   */
  private var token: String? = null
  private var url: String? = null

  private val heartbeatHandler = HeartbeatHandler(this)

  private var status = IMSocketStatus.NONE

  /**
   * Cache of subscriptions keyed by channel, so a reconnect reuses them; disconnect unsubscribes
   * them but keeps them, while init3 and release empty the map.
   */
  private var subscriptions = HashMap<String, Subscription>()

  /**
   * Replaced by connect2 and cleared by disconnect; onConnect subscribes exactly these, and the
   * heartbeat reconnects only while it is non-empty.
   */
  private val channels = arrayListOf<String>() // 有效频道列表

  private val chatRoomDao by lazy { IMDatabase.getInstance().chatRoomDao }
  private val mUserChatContentDao by lazy { IMDatabase.getInstance().messageDao }
  private val mRedEnvelopeDao by lazy { IMDatabase.getInstance().redEnvelopeDao }

  /**
   * The same config instance is passed to every client that init3 creates.
   */
  private val mCentrifugeConfig: CentrifugeConfig by lazy {
    val config = CentrifugeConfig().apply {
      timeout = 7000
    }
    return@lazy config
  }

  companion object {
    private val TAG = EVIMSocketClient::class.java.simpleName

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create one instance.
     */
    private val instance: Lazy<EVIMSocketClient> = lazy {
      EVIMSocketClient()
    }

    /**
     * 获取单例
     */
    fun getInstance(): EVIMSocketClient {
      return instance.value
    }

    /**
     * Runs on the main looper and holds the client only weakly, so pending messages do not keep
     * the client alive.
     */
    class HeartbeatHandler(socketClient: EVIMSocketClient) : Handler(Looper.getMainLooper()) {
      private val clientRef = WeakReference(socketClient)

      override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // If the client has been collected, the tick is dropped and not rescheduled.
        clientRef.get()?.run {
          ImLogger.debug(TAG, "EVIMSocket 链接心跳 >> 链接状态[${getStatus()}]")
          when (getStatus()) {
            // Only NONE and ERROR retry and reschedule; any other status ends the loop until
            // onDisconnect or a network change posts a new tick.
            IMSocketStatus.NONE, IMSocketStatus.ERROR -> {
              if (!initialized && !token.isNullOrEmpty() && !url.isNullOrEmpty()) {
                ImLogger.debug(TAG, "EVIMSocket 链接心跳 >> 准备重新初始化...  it(***, ${url})")
                run {
                  init3(token!!, url!!)
                }

              }
              if (channels.isNotEmpty()) {
                ImLogger.debug(TAG, "EVIMSocket 链接心跳 >> 准备重连...  connect($channels)")
                connect2(channels)
              }
              // Removing pending ticks before posting keeps a single tick queued, since
              // onDisconnect and onNetWorkStateChange post the same what value 0.
              heartbeatHandler.removeMessages(0)
              sendEmptyMessageDelayed(0, 15 * 1000)
            }

            else -> {}
          }
        }
      }
    }
  }

  /**
   * 存储收到的消息到本地数据库
   */
  private fun storeReceivedMessage(socketReceiveEntity: SocketReceiveEntity): ChatMessageEntity2 {
    val privateLetterMessage = socketReceiveEntity.privateLetterMessage
    "socketReceiveEntity ${JsonUtils.toJson(socketReceiveEntity)}"
    "privateLetterMessage ${privateLetterMessage?.messageContent}"
    val messageEntity = ChatMessageEntity2()

    messageEntity.ownerImId = ImSession.getOwnerImId() ?: ""
    // For HOOK_UP the conversation partner is the recipient; for other content types it is the
    // sender.
    if (MessageType.HOOK_UP.type == privateLetterMessage?.messageContentType) {
      messageEntity.chatUserId = privateLetterMessage?.toImUser ?: ""
    } else {
      messageEntity.chatUserId = privateLetterMessage?.imUser ?: ""
    }
    messageEntity.imUser = privateLetterMessage?.imUser ?: ""
    messageEntity.messageId = privateLetterMessage?.messageId ?: ""
    messageEntity.messageType = privateLetterMessage?.messageType ?: ""
    messageEntity.messageContentType = privateLetterMessage?.messageContentType ?: ""
    messageEntity.messageContent = privateLetterMessage?.messageContent ?: ""
    messageEntity.messageTime = privateLetterMessage?.messageTime ?: ""

    // An opened envelope is stored as the owner's own message with id original + 0.1, e.g. "12345"
    // becomes "12345.1", so it never collides with the envelope's row; a missing or non-numeric id
    // gives "0.1".
    if (privateLetterMessage?.messageContentType == MessageType.OPEN_RED_ENVELOPE.type) {
      messageEntity.imUser = ImSession.getOwnerImId() ?: ""
      val messageOpenRedEnvelopContent = JsonUtils.fromJson(
        privateLetterMessage.messageContent,
        MessageOpenRedEnvelopContent::class.java
      )
      messageEntity.messageId = ((messageOpenRedEnvelopContent?.messageId?.toBigDecimalOrNull()
        ?: BigDecimal.ZERO) + BigDecimal("0.1")).toPlainString()
      // Only the first envelope record with the original id is marked opened and saved.
      val messageId = messageOpenRedEnvelopContent?.messageId
      val redEnvelopes =
        mRedEnvelopeDao.findByMessageId(messageId ?: "")
      redEnvelopes.firstOrNull()?.isOpened = true
      if (redEnvelopes.firstOrNull() != null) {
        mRedEnvelopeDao.updateRedEnvelope(redEnvelopes.first())
      }
      // The stored envelope chat message also gets isOpened set in its JSON content; if
      // re-serialising yields null, the old content is kept.
      val redEnvelopeEntities = mUserChatContentDao.findByOwnerAndMessageId(ImSession.getOwnerImId()
        ?: "", messageOpenRedEnvelopContent?.messageId.orEmpty()).firstOrNull()
      val redEnvelopeEntity = JsonUtils.fromJson(redEnvelopeEntities?.messageContent,
        MessageRedEnvelopeContent::class.java)
      redEnvelopeEntity?.isOpened = true
      if (redEnvelopeEntities != null) {
        redEnvelopeEntity?.let {
          redEnvelopeEntities.messageContent = JsonUtils.toJson(it) ?: redEnvelopeEntities.messageContent
        }
        mUserChatContentDao.updateMessage(redEnvelopeEntities)
      }
    }
    // Looks up an existing row by owner, sender and message id to decide between insert and
    // update.
    val findMessages =
      mUserChatContentDao.findMessages(messageEntity.ownerImId,
        messageEntity.imUser,
        messageEntity.messageId)
    // Id "0" always takes the insert path, even if a row with that id exists.
    if (findMessages.isNullOrEmpty() || "0" == messageEntity.messageId) {
      ImLogger.info("EVIMChatManager", "数据库里没有这条数据【插入】")
    } else {
      // The existing row's rowId is carried into insertMessage; the log marks this case as an
      // update.
      messageEntity.rowId = findMessages.first().rowId
      ImLogger.info("EVIMChatManager",
        "数据库里有这条数据【更新】" + "rowId = ${findMessages.first().rowId}  messageId = ${findMessages.first().messageId} ")
    }
    // The returned rowId is written back so the caller's converted message carries it.
    val rowId = mUserChatContentDao.insertMessage(messageEntity)
    messageEntity.rowId = rowId
    ImLogger.info("EVIMChatManager", "将收到的消息【$socketReceiveEntity】存入数据库，存入数据的 rowId：$rowId")
    ImLogger.info(TAG, "将收到的消息【$socketReceiveEntity】存入数据库，存入数据的 rowId：$rowId")
    return messageEntity
  }

  /**
   * 准备连接
   */
  fun connect2(channels: List<String>) {
    ImLogger.debug(TAG, "Socket 正在准备连接 connect($channels)")
    // 先复制一份，传入的可能正是 this.channels，直接 clear() 会把它清空
    val newChannels = ArrayList(channels)
    this.channels.clear()
    this.channels.addAll(newChannels)
    ImLogger.debug(TAG, "Socket 正在准备连接 connect($channels)")
    try {
      ImLogger.debug(TAG, "Socket 连接中...")
      // CONNECTING is set before connecting; CONNECTED only comes later from onSubscribeSuccess.
      updateStatus(IMSocketStatus.CONNECTING)
      centrifugeClient?.connect()
    } catch (error: Exception) {
      error.printStackTrace()
      updateStatus(IMSocketStatus.ERROR)
      ImLogger.debug(TAG, "Socket 连接异常")
    }
  }

  /**
   * 准备断开
   */
  fun disconnect() {
    ImLogger.debug(TAG, "Socket 正在准备断开连接")
    // With channels empty, neither the heartbeat nor a later onConnect will subscribe anything.
    channels.clear()
    try {
      ImLogger.debug(TAG, "Socket 断开中...")
      subscriptions.forEach { entry ->
        entry.value.unsubscribe()
      }
      centrifugeClient?.disconnect()
    } catch (error: Exception) {
      error.printStackTrace()
      ImLogger.debug(TAG, "Socket 断开异常")
    }
  }

  /**
   * 初始化
   */
  fun init3(token: String, url: String) {
    this.token = token
    this.url = url

    ImLogger.debug(TAG, "Socket 准备初始化 init(***, ${this.url})")
    try {
      // Old subscriptions belong to the previous client, so they are dropped before a new client
      // is created.
      subscriptions.clear()
      centrifugeClient = Zeus.centrifugeNew(url, mCentrifugeConfig)
      centrifugeClient?.onConnect(this)
      centrifugeClient?.onDisconnect(this)
      centrifugeClient?.onError(this)
      centrifugeClient?.onMessage(this)
      centrifugeClient?.setToken(token)
      centrifugeClient?.setHeader("", "")
      initialized = true
    } catch (error: Exception) {
      error.printStackTrace()
      updateStatus(IMSocketStatus.ERROR)
      ImLogger.debug(TAG, "Socket 初始化异常 init(***, $url)")
      initialized = false
    }
  }

  //#region 状态管理
  fun getStatus(): IMSocketStatus {
    return status
  }

  /**
   * The monitor is notified of every requested status, even one that the next line then ignores.
   */
  private fun updateStatus(status: IMSocketStatus) {
    EVIMMessageMonitor.getInstance().postSocketStatus(status)
    // An ERROR arriving while NONE is ignored, so the stored status stays NONE; both values make
    // the heartbeat retry.
    if (IMSocketStatus.NONE == this.status && IMSocketStatus.ERROR == status) return
    this.status = status
  }

  private fun postUnknownMessageType(msg: String?) {
    ImLogger.info(TAG, "未知消息类型 postUnknownChatMessageType($msg)")
    EVIMMessageMonitor.getInstance().postUnknownChatMessageType(msg)
  }
  //#endregion

  //#region 注册、注销广播监听
  fun registerNetworkMonitorManager2() {
    ImLogger.debug(TAG, "registerNetworkMonitorManager()")
    // Registers this object so the @NetworkMonitor method onNetWorkStateChange receives network
    // changes.
    NetworkMonitorManager.getInstance().register(this)
  }

  fun unregisterNetworkMonitorManager2() {
    ImLogger.debug(TAG, "unregisterNetworkMonitorManager()")
    NetworkMonitorManager.getInstance().unregister(this)
  }
  //#endregion

  //#region ConnectHandler & DisconnectHandler & ErrorHandler
  override fun onConnect(client: CentrifugeClient?, event: ConnectEvent?) {
    ImLogger.debug(TAG, "Socket 连接成功，正在准备监听消息")
    // A cached subscription is reused, otherwise one is created and cached; handlers are attached
    // and subscribe is called on every connect, and an exception on one channel does not stop the
    // others.
    channels.forEach { channel ->
      ImLogger.debug(TAG, "Socket onConnect  channel = $channel")
      try {
        (if (subscriptions.containsKey(channel)) {
          subscriptions[channel]
        } else {
          centrifugeClient?.newSubscription(channel)?.also { subscriptions[channel] = it }
        })?.apply {
          onPublish(this@EVIMSocketClient)
          onSubscribeSuccess(this@EVIMSocketClient)
          onSubscribeError(this@EVIMSocketClient)
          subscribe()
        }
      } catch (error: Exception) {
        error.printStackTrace()
      }
    }
  }

  override fun onDisconnect(client: CentrifugeClient?, event: DisconnectEvent?) {
    ImLogger.debug(TAG, "Socket 连接已断开! >>> onDisconnect($client, $event)")
    // After release a disconnect never schedules a retry.
    if (IMSocketStatus.RELEASE == status) return
    updateStatus(IMSocketStatus.NONE)
    // The first heartbeat tick runs 15 seconds after the disconnect.
    heartbeatHandler.sendEmptyMessageDelayed(0, 15 * 1000)
  }

  override fun onError(client: CentrifugeClient?, event: ErrorEvent?) {
    ImLogger.debug(TAG, "Socket 连接出现异常! >>> onError($client, $event)")
    updateStatus(IMSocketStatus.ERROR)
  }

  /**
   * Only logs; chat data arrives through onPublish.
   */
  override fun onMessage(client: CentrifugeClient?, event: MessageEvent?) {
    ImLogger.debug(TAG, "onMessage($client, $event)")
  }
  //#endregion

  //#region 监听网络广播
  @NetworkMonitor
  fun onNetWorkStateChange(networkState: NetworkState) {
    ImLogger.info(TAG, "onNetWorkStateChange($networkState)")
    when (networkState) {
      NetworkState.WIFI, NetworkState.CELLULAR -> {
        // Only a regained WiFi or cellular link while disconnected starts a heartbeat tick.
        if (IMSocketStatus.NONE == status || IMSocketStatus.ERROR == status) {
          heartbeatHandler.sendEmptyMessageDelayed(0, 15 * 1000)
        }
      }

      else -> {}
    }
  }
  //#endregion

  //#region PublishHandler & SubscribeSuccessHandler & SubscribeErrorHandler
  override fun onPublish(subscription: Subscription?, event: PublishEvent?) {
    val data = event?.data?.toString(Charsets.UTF_8)
    ImLogger.info(TAG, "--------------------------------------------")
    ImLogger.info(TAG, "| Socket 收到消息 >>> onPublish($subscription, $event)")
    ImLogger.info(TAG, "--------------------------------------------")
    ImLogger.info(TAG, "| $data")
    ImLogger.info(TAG, "--------------------------------------------")
    try {
      // Data that parses to null ends handling silently, while a parse exception falls to the
      // catch and is reported as unknown.
      val socketReceiveEntity = JsonUtils.fromJson(data, SocketReceiveEntity::class.java) ?: return
      when (socketReceiveEntity.module) {
        "privateletter" -> {
          // The message is stored before any type check, so types "1" and "3" and unmatched types
          // are saved too.
          val messageEntity = storeReceivedMessage(socketReceiveEntity)
          val chatMessage = DataTransfer.toMessageEntity(messageEntity)
          val privateLetterMessage = socketReceiveEntity.privateLetterMessage
          // Only type "2" goes to MessageSenders and the chat monitor; "1" and "3" are reported as
          // unknown, and any other value is stored without further action.
          when (privateLetterMessage?.messageType) {
            "1" -> {
              postUnknownMessageType(data)
            }

            "2" -> {
              ImLogger.info(TAG, "收到个人消息")
              MessageSenders
                .forContext(EVBaseNetworkClient.getContext())
                .send(EVBaseNetworkClient.getContext(), privateLetterMessage)
              EVIMMessageMonitor.getInstance().postEVChatMessage(chatMessage)
            }

            "3" -> {
              postUnknownMessageType(data)
            }
          }
        }

        "broadcast" -> {
          postUnknownMessageType(data)
        }
        "sysMessage" -> {
          postUnknownMessageType(data)
        }
        else -> {
          postUnknownMessageType(data)
        }
      }
    } catch (error: Exception) {
      // Any failure, database errors included, makes the raw payload go to the unknown-type
      // callback.
      error.printStackTrace()
      postUnknownMessageType(data)
    }
  }

  override fun onSubscribeError(subscription: Subscription?, event: SubscribeErrorEvent?) {
    ImLogger.debug(TAG, "Socket 消息订阅异常! >>> onSubscribeError($subscription, $event)")
    updateStatus(IMSocketStatus.ERROR)
  }

  override fun onSubscribeSuccess(subscription: Subscription?, event: SubscribeSuccessEvent?) {
    ImLogger.debug(TAG, "Socket 消息订阅成功! >>> onSubscribeSuccess($subscription, $event)")
    // A successful subscription to any single channel sets the whole client to CONNECTED.
    updateStatus(IMSocketStatus.CONNECTED)
  }
  //#endregion

  fun release() {
    // RELEASE is set before closing, so a later onDisconnect returns early instead of starting the
    // heartbeat.
    updateStatus(IMSocketStatus.RELEASE)
    try {
      centrifugeClient?.close()
      subscriptions.clear()
      // Dropping the client makes connect2 and disconnect no-ops until init3 runs again.
      centrifugeClient = null
    } catch (error: Exception) {
      error.printStackTrace()
    }
  }
}
