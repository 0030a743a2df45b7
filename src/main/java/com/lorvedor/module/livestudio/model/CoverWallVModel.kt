/*
 * Asks the repository to set a live cover by id for a vid and runs the caller's callback on
 * success via CoverWallObserver. Clearing the model dismisses any held loading dialog.
 */
package com.lorvedor.module.livestudio.model

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.ui.view.LoadingDialog
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean
import com.talteren.network.repository.LiveCoverRepository

class CoverWallVModel: ViewModel() {

    private val coverWalls = MutableLiveData<PageBean<CoverWall>>()


    private var dialog: LoadingDialog? = null

    @SuppressLint("CheckResult")
    fun loadCover(coverId: Int, vid: String, callBack: () -> Unit) {
        // Without subscribeOn or observeOn, callBack runs on whatever thread the repository emits
        // on.
        LiveCoverRepository.setLiveCover(coverId, vid)
            .subscribe(CoverWallObserver(callBack))
    }

    override fun onCleared() {
        super.onCleared()
        dialog?.dismiss()
        dialog = null


    }
}
