/*
 * Follows or unfollows a user through FollowFriendRepository, running each request on the io
 * scheduler and handling the result on the main thread. On success the returned FollowFriendEntity
 * is posted to followFriendResult and the caller's callBack runs. Server failures toast the
 * returned message, and other errors are only printed.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.response.FollowFriendEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowFriendModel : ViewModel() {

    /**
     * Shared by both requests, so observers cannot tell from the value alone which request
     * produced it.
     */
    val followFriendResult=MutableLiveData<FollowFriendEntity>()

    fun unfollowFriend(name: String, vid: String,callBack:()->Unit){
        FollowFriendRepository.getFollowFriendInfo(name, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowObserver(callBack,this))
    }

    /**
     * Keeps a reference to the model only to reach followFriendResult. Because postValue defers
     * delivery to a later main-loop pass, LiveData observers see the entity after callBack
     * returns, whichever order the two calls take.
     */
    class FollowObserver(private val callBack:()->Unit,
                         private val model: FollowFriendModel): ResponseObserver<FollowFriendEntity,Any>(){
        override fun onSuccess(t: FollowFriendEntity) {
            callBack()
            model.followFriendResult.postValue(t)
        }

        override fun onFail(response: FailResponse<Any>?) {
            ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
        }

        override fun onOtherError(e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as unfollowFriend, but with an anonymous observer that posts before calling back.
     */
    fun followFriend(name: String, vid: String,callBack:()->Unit){
        FollowFriendRepository.getFollowFriends(name, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<FollowFriendEntity, Any>() {
                override fun onSuccess(t: FollowFriendEntity) {
                    followFriendResult.postValue(t)
                    callBack()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showText(EVBaseNetworkClient.context, response?.message)
                }


                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }
}
