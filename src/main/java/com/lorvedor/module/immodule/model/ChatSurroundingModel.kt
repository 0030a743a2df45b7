/*
 * Backs the chat surrounding screens with network calls for friend lists, interactive
 * notifications, user info, IM permission, chat info and follow or unfollow actions. Each public
 * method builds an Rx chain subscribed on the io scheduler and observed on the main thread, then
 * turns the result into a value on one of the public LiveData fields that the UI observes. Paged
 * loads wrap results in LoadMoreBean together with the requested page, so observers can tell which
 * page a result belongs to. When a paged load fails, it emits a null list for that page.
 * checkImPermission chains into loadImChatInfo, so chat info is requested only after a permission
 * success.
 */
package com.lorvedor.module.immodule.model

import androidx.lifecycle.MutableLiveData
import app.module.im.chat.data.repository.ChatSurroundingRepository
import app.network.observer.PhoneRegisterObserver
import com.lorvedor.module.immodule.bean.DeleteInteractive
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.LoadMoreBean
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.ImChatInfoEntity
import com.talteren.network.bean.ImPermissionResponse
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.ImRepository
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChatSurroundingModel : BaseViewModel() {

    private val tag = ChatSurroundingModel::class.java.simpleName
    private val chatRoomsLiveData = MutableLiveData<ArrayList<EVIMChatRoomEntity>>()
    /**
     * Receives one LoadMoreBean per call to loadInteractiveNotifications. This includes a
     * null-list entry when the request errors or the response carries no data.
     */
    val interactiveLiveData = MutableLiveData<LoadMoreBean<InteractiveNotificationItemResponse>>()
    private val deleteInteractiveLiveData = MutableLiveData<DeleteInteractive>()
    val goodFriendsLiveData = MutableLiveData<LoadMoreBean<GoodFriend>>()
    val userInfoLiveData = MutableLiveData<UserInfoEntity>()
    /**
     * Carries the list position and the new follow state, true after follow and false after
     * unfollow, so the observer can update that row.
     */
    val followLiveData = MutableLiveData<FollowFriendObserver>()
    val permissionLiveData = MutableLiveData<ImPermissionResponse?>()
    /**
     * Gets null when the chat-info request fails or errors, so observers must read null as a
     * failed load rather than an empty chat.
     */
    val chatInfoLiveData = MutableLiveData<ImChatInfoEntity?>()

    fun checkImPermission(name: String) {
        // The second argument is fixed at 1. Only onSuccess is overridden, so on failure nothing
        // is posted here and the base observer's handling applies.
        ImRepository
            .getImPermission(name, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<ImPermissionResponse, Any>() {

                override fun onSuccess(t: ImPermissionResponse) {
                    permissionLiveData.postValue(t)
                    // Chat info is fetched only after the permission call succeeds, using the same
                    // name.
                    loadImChatInfo(name)
                }

            })
    }

    /**
     * 加载好友
     */
    fun loadGoodFriends(page: Int) {
        // Requests 20 friends per page.
        ChatSurroundingRepository.loadGoodFriends(page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Page<GoodFriend>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Page<GoodFriend>) {
                    // The flag is true unless the server's next is -1. For example, next = 2 gives
                    // true and next = -1 gives false.
                    goodFriendsLiveData.value =
                        LoadMoreBean(page, t.list, t.next != -1)
                }

                // On error, an entry with a null list and hasMore true is emitted for this page.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Page is kept so the observer knows which page failed; the flag stays true.
                    goodFriendsLiveData.value = LoadMoreBean(page, null, true)
                }

                override fun onComplete() {}
            })
    }

    fun loadUserInfo(name: String) {

        UserRepository.getUserInfo(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UserInfoEntity> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: UserInfoEntity) {
                    // Only successful loads update this field. Errors are just printed, so the
                    // previous value stays in place.
                    userInfoLiveData.value = t
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    fun loadImChatInfo(name: String) {
        ImRepository.getChatInfo(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<ImChatInfoEntity, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    // The base handling runs first, then null is posted so observers are told the
                    // load failed.
                    super.onFail(response)
                    chatInfoLiveData.postValue(null)
                }

                override fun onSuccess(t: ImChatInfoEntity) {
                    chatInfoLiveData.postValue(t)
                }

                override fun onOtherError(e: Throwable) {
                    super.onOtherError(e)
                    chatInfoLiveData.postValue(null)
                }

            })
    }

    /**
     * 加载互动消息数据
     */
    fun loadInteractiveNotifications(groupId: String, page: Int) {
        // Requests 20 notifications per page. The flatMap runs upstream of observeOn, so
        // processContent executes on the io thread before results reach the main thread.
        ChatSurroundingRepository.loadInteractiveNotifications(
            groupId,
            page, 20
        )
            .flatMap { baseResponse -> processContent(baseResponse) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                Observer<BaseResponse<PageBean<InteractiveNotificationItemResponse>>> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: BaseResponse<PageBean<InteractiveNotificationItemResponse>>) {
                    // A success with null data is handled like an error: it emits a null-list
                    // entry for this page with the flag true.
                    t.data?.apply {
                        interactiveLiveData.setValue(
                            LoadMoreBean(
                                page,
                                items,
                                !(next == -1)
                            )
                        )
                    } ?: interactiveLiveData.setValue(LoadMoreBean(page, null, true))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    interactiveLiveData.setValue(LoadMoreBean(page, null, true))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     *  关注好友
     */
    fun followFriend(position: Int, name: String) {
        // On success, the given position is echoed back with true. Errors are only printed, so no
        // LiveData update reaches the UI in that case.
        ChatSurroundingRepository.followFriend(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FollowFriendResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: FollowFriendResponse) {
                    followLiveData.setValue(FollowFriendObserver(position, true))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     *  取消关注好友
     */
    fun unfollowFriend(position: Int, name: String) {
        // Mirrors followFriend, but emits false for the position on success.
        ChatSurroundingRepository.unfollowFriend(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FollowFriendResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: FollowFriendResponse) {
                    followLiveData.setValue(FollowFriendObserver(position, false))
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 处理内容
     */
    private fun processContent(it: BaseResponse<PageBean<InteractiveNotificationItemResponse>>): Observable<BaseResponse<PageBean<InteractiveNotificationItemResponse>>> {
        // Rewrites each item's content in place through ContentParser. If data or items is null,
        // the loop is skipped and the response passes through unchanged.
        it.data?.items?.forEach { response ->
            response.content = ContentParser.INSTANCE.parseContent(response.content)
        }
        // Wraps the same mutated response so it can be returned from flatMap.
        return Observable.just(it)
    }

}
