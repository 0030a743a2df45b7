/*
 * ViewModel holding an Rx subscription and a loading dialog, both released when it is cleared.
 */
package com.lorvedor.module.livestudio.util.screenshots

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brivatix.ui.view.LoadingDialog

import io.reactivex.disposables.Disposable

class ScreenRecordVModel : ViewModel() {

    private val shareLiveData = MutableLiveData<VideoUrlAndShareType>()
    private var disposable: Disposable? = null
    private var loadingDialog: LoadingDialog? = null




    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        // The reference is also dropped, so the cleared ViewModel no longer holds the dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
