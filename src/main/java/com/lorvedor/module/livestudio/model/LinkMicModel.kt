/*
 * Loads a user's profile by name through UserRepository on the IO scheduler and publishes it on
 * the main thread with setValue. Server failures and other errors are ignored, so observers of
 * userInfo see only successful results and keep any earlier value otherwise.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.repository.UserRepository
import com.talteren.network.response.UserInfoEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinkMicModel : ViewModel() {
    private val userInfo: MutableLiveData<UserInfoEntity> = MutableLiveData<UserInfoEntity>()

    fun fetchUserInfo(name: String) {
        UserRepository.getUserInfo(name).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(data: UserInfoEntity) {
                    getUserInfo().value = data
                }

                override fun onFail(response: FailResponse<Any>?) {

                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }

    fun getUserInfo(): MutableLiveData<UserInfoEntity> {
        return userInfo
    }


}
