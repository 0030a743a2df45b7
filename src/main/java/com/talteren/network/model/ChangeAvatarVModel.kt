/*
 * Holds two page LiveData holders and an optional loading dialog; when the ViewModel is cleared,
 * any shown dialog is dismissed and the reference is dropped so it is not kept beyond the model.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.ui.view.LoadingDialog
import com.talteren.network.bean.PageBean
import com.qz.video.bean.TypeImageInfo

class ChangeAvatarVModel : ViewModel() {
    private val imagePages = MutableLiveData<PageBean<TypeImageInfo>>()
    private val pendingImagePages = MutableLiveData<PageBean<TypeImageInfo>>()

    private var loadingDialog: LoadingDialog? = null


    override fun onCleared() {
        super.onCleared()
        loadingDialog?.dismiss()
        loadingDialog = null
    }


}
