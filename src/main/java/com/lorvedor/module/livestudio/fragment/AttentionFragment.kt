/*
 * Shows the anchor header of a live room and lets the viewer follow the room. It fills the name
 * and round head image from LiveStudioParams2. A tap on the follow text sends a follow request
 * through ChatSurroundingModel, and a successful result on followLiveData runs onFollowCallback.
 * The observer is attached in onActivityCreated and removed again in onDestroy.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.immodule.bean.FollowFriendObserver
import com.lorvedor.module.immodule.model.ChatSurroundingModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.brivatix.common.util.ToastUtil

class AttentionFragment : Fragment() {


    /**
     * Scoped to this fragment, so the follow request and the followLiveData observed below come
     * from one model instance.
     */
    private val chatSurroundingModel by lazy {
        ViewModelProvider(this)[ChatSurroundingModel::class.java]
    }

    /**
     * The host must assign this before a result with isFollow true arrives, because reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var onFollowCallback:()->Unit
    private val mFriendObserver by lazy {
        FriendObserver()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////


    private fun onAttentionTextClick(view: View) {
        // Sends 0 with the live id, or an empty string when no live id is set; the outcome comes
        // back through followLiveData rather than a return value.
        chatSurroundingModel.followFriend(0, LiveStudioParams2.liveId?:"")
    }

    private fun onHeadImageClick(view: View) {
        ToastUtil.show(requireContext(),"跳转到个人中心")
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // observeForever is not bound to a lifecycle, so this observer keeps receiving until the
        // removal in onDestroy.
        chatSurroundingModel.followLiveData.observeForever(mFriendObserver)

        // view is null when no view was created; then no listener or content is set.
        view?.let {
            it.findViewById<TextView>(R.id.attention_text)
                .setOnClickListener(::onAttentionTextClick)

            // The name field shows anchorId, and is blank when that is unset.
            it.findViewById<TextView>(R.id.anchor_name).text = LiveStudioParams2.anchorId?:""

            // The head image is loaded from the roomTitle value and cropped to a circle.
            Glide.with(requireContext())
                .load(LiveStudioParams2.roomTitle)
                .apply(RequestOptions.circleCropTransform())
                .into(it.findViewById<ImageView>(R.id.head_image))

            it.findViewById<ImageView>(R.id.head_image).setOnClickListener(::onHeadImageClick)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatSurroundingModel.followLiveData.removeObserver(mFriendObserver)
    }

    inner class FriendObserver : Observer<FollowFriendObserver>{
        override fun onChanged(t: FollowFriendObserver) {
            // Only a result with isFollow true runs the callback; any other result is ignored.
            if (t.isFollow) {
                onFollowCallback.invoke()
            }
        }

    }




}
