/*
 * Shows chat gift messages one at a time in a SlideInOutView. enqueue() adds entities to a bounded
 * queue. start() loads the gift catalogue from preferences once and runs one background thread
 * that takes each entity, fills its picture URL from a cache or the catalogue, and posts the
 * listener call and showGift to the view's thread. The loop sets the busy flag before taking an
 * entity, and SlideInAnimationListener clears it when the slide animation ends. stop() interrupts
 * the loop, clears the queue and drops the view and listener.
 */
package com.qz.video.mvp.view.gift

import android.util.SparseArray
import com.brivatix.resources.view.SlideInOutView
import com.talteren.network.bean.GiftsBean
import com.google.gson.reflect.TypeToken
import com.qz.video.bean.socket.ChatGiftEntity
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import app.chat.invite.AppPreferences
import java.util.concurrent.LinkedBlockingQueue

object SlideInOutManager {
    private var slideView: SlideInOutView? = null
    private var listener: OnGiftShowListener? = null
    /** 全局单线程循环 */
    private var slideThread: Thread? = null
    /**
     * Gift catalogue parsed from the gift_list preference; it is loaded on the first start() and
     * reused after that.
     */
    @Volatile
    private  var giftList: ArrayList<GiftsBean>?=null
    /** 是否正在播放礼物（互斥） */
    @Volatile
    private var busy = false
    /**
     * Holds at most 300 waiting entities.
     */
    private var entityQueue = LinkedBlockingQueue<ChatGiftEntity>(300)
    /**
     * 礼物图片地址缓存
     */
    @Volatile
    private var picUrlCache = SparseArray<String>(50)
    @Volatile
    private var running = true

    /** 设置展示礼物的视图 */
    fun setSlideView(view: SlideInOutView?) {
        slideView = view
    }
    fun setListener(view: OnGiftShowListener?) {
        listener = view
    }
    fun getSlideView():SlideInOutView?=slideView

    fun getListener():OnGiftShowListener?=listener

    /** 礼物展示回调 **/
    interface OnGiftShowListener {
        fun onGiftShown(entity: ChatGiftEntity)
    }

    class SlideInAnimationListener: SlideInOutView.OnAnimationListener {
        override fun onAnimationStart() {
        }
        override fun onAnimationEnd() {
            // Clearing busy lets the loop take the next entity.
            busy = false
        }
    }
    /** 启动全局播放循环 */
    fun start() {
        if (giftList == null){
            val json = AppPreferences.getInstance().getString("gift_list")
            giftList = JsonUtils.fromJson(json, object :  TypeToken<ArrayList<GiftsBean>>() {}.getType()) as ArrayList<GiftsBean>
        }
        slideView?.onAnimationListener = SlideInAnimationListener()
        running = true
        busy = false
        // 全局单线程循环播放礼物
        slideThread = Thread {
            // The loop spins without sleeping while busy is set.
            while (running) {
                try {
                    // 若礼物正在播放，循环等待
                    if (busy) {
                        continue
                    }

                    busy = true

                    // Blocks until an entity arrives; an interrupt from stop() throws
                    // InterruptedException and ends the loop.
                    val entity = entityQueue.take()  // 阻塞等待
                    // A cache miss scans the whole catalogue. An id not in the catalogue is not
                    // cached, so it is scanned again next time and goodsPicUrl keeps its prior
                    // value.
                    if (picUrlCache[entity.gdid] ==null){
                        giftList?.forEach { gift ->
                            if (gift.id==entity.gdid){
                                picUrlCache.put(gift.id,gift.pic)
                                entity.goodsPicUrl=gift.pic
                            }
                        }
                    }else{
                        entity.goodsPicUrl=picUrlCache[entity.gdid]
                    }
                    try {
                        // post runs the block later on the view's thread, so the catch below sees
                        // only failures of post itself, not of onGiftShown or showGift.
                        getSlideView()?.post {
                            getListener()?.onGiftShown(entity)
                            getSlideView()?.showGift(entity)
                        }
                    } catch (e: Exception) {
                        busy = false
                        e.printStackTrace()
                        LogUtils.d("ssss", "SlideInOutManager 礼物报错")
                    }
                } catch (e: InterruptedException) {
                    LogUtils.d("ssss", "slideInOutThread中断")
                    break
                }
            }
        }
        slideThread?.start()
    }
    /** 停止并释放全部内容 */
    fun stop() {
        slideView?.release()
        // Interrupting wakes a blocked take(), and its InterruptedException ends the loop.
        slideThread?.interrupt()
        slideThread = null
        entityQueue.clear()
        running = false
        slideView?.onAnimationListener = null
        slideView = null
        listener = null
    }

    /** 入队（多线程安全） */
    fun enqueue(entity: ChatGiftEntity) {
        // LinkedBlockingQueue.offer drops the entity once 300 entities are waiting.
        entityQueue.offer(entity)
    }
}
