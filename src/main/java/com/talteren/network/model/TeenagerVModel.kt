/*
 * Declares a view model with three private, initially empty LiveData holders: a teenager list, a
 * video-prepare entity and a Boolean toggle.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.bean.TeenagerListInfo
import com.talteren.network.bean.VideoPrepareEntity

class TeenagerVModel() : ViewModel() {

    private val teenagerListLiveData = MutableLiveData<TeenagerListInfo>()
    private val videoPrepareLiveData = MutableLiveData<VideoPrepareEntity>()
    private val toggleLiveData = MutableLiveData<Boolean>()
}
