package com.qz.video.fragment.youshou.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.observer.NetworkObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.video.adapter_new.youshou.PersonalOptionAdapter
import com.talteren.network.bean.PersonalListEntityArray
import com.talteren.network.repository.appgw.AppgwRepository

/**
 * The "me" tab of the animated tab style: the personal menu of the server (personallist) as a
 * grid of options; each option opens its page through [PersonalOptionAdapter].
 */
class HomeMineFragment : Fragment() {

    private var optionAdapter: PersonalOptionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(inflater.context, 4)
            adapter = PersonalOptionAdapter(inflater.context, this@HomeMineFragment).also { optionAdapter = it }
        }
    }

    override fun onResume() {
        super.onResume()
        // The menu carries unread counts, so it is read again whenever the tab shows.
        loadOptions()
    }

    private fun loadOptions() {
        AppgwRepository.getPersonalList().subscribe(object : NetworkObserver<PersonalListEntityArray>() {
            override fun onSuccess(data: PersonalListEntityArray?) {
                if (!isAdded) return
                optionAdapter?.setList(data?.personal_info ?: emptyList())
            }

            override fun onFail(response: BaseResponse<PersonalListEntityArray>?) {}

            override fun onOtherError(e: Throwable) {}
        })
    }
}
