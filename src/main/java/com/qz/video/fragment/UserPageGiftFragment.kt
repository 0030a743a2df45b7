/*
 * Shows the records of gifts a user has received in a list, and lets the viewer send that user a
 * gift. initView reads the user id and extra data from the arguments, loads the records, and hides
 * the send button when the page belongs to the signed-in user. Sending opens a gift dialog and
 * then a quantity dialog. A successful send reloads the records, so the list shows the new gift.
 */
package com.qz.video.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.observer.ChatErrorObserver
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.session.UserSession
import com.gartelor.tree.databinding.FragmentUserPageGiftBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.bean.UserGiftRecordEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.PayRepository
import com.qz.video.adapter_new.UserPageGiftAdapter
import com.rose.lily.R

class UserPageGiftFragment :
    BaseFragment<BaseViewModel, FragmentUserPageGiftBinding>() {
    private var userId: String? = ""
    private var extraData: String? = ""
    private val adapter = UserPageGiftAdapter()
    override fun initView() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        binding.recyclerView.setAdapter(adapter)
        // The keys "data" and "data1" must match the ones the caller puts in the arguments. A
        // missing key leaves the field null.
        userId = arguments?.getString("data")
        extraData = arguments?.getString("data1")

        loadGiftRecords()
        // one's own wall has no gifting: gifts go to other users
        binding.ivSendGift.visibility = if (userId == UserSession.getUserName()) View.GONE else View.VISIBLE
        binding.ivSendGift.setOnClickListener { v -> onSendGiftClick(v) }
    }

    private fun loadGiftRecords() {
        // With no user id there is nothing to request, so the list stays empty and no empty view
        // is set.
        if (userId == null) {
            return
        }
        // Requests with the fixed arguments 0 and 20 on the IO scheduler. Results arrive on the
        // main thread, so the adapter is only changed there.
        PayRepository.getGiftRecords(userId!!, 0, 20)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ChatErrorObserver<ArrayList<UserGiftRecordEntity>?>() {
                override fun onSuccess(entity: ArrayList<UserGiftRecordEntity>?) {
                    // Clearing first makes a reload after a send replace the rows instead of
                    // appending duplicates. A null or empty result shows the empty layout.
                    adapter.clear()
                    if (entity == null || entity.isEmpty()) {
                        adapter.setEmptyView(R.layout.item_recycler_user_center_gift_empty)
                        return
                    }
                    adapter.addData(entity)
                }
            })
    }

    private fun onSendGiftClick(view: View?) {
        GiftDialog.Builder(childFragmentManager)
            .setUserPageMode(true)
            .setUserId(userId)
            .setExtraData(extraData)
            .setOnSendGiftListener() { giftDialog, giftsBean ->
                giftDialog.dismiss()
                // Of the three callbacks, only the third does anything. It sends the chosen count
                // with the gift id, both as strings.
                ContinuousDeliveryDialog(requireContext(),
                    {
                    },
                    {
                    },
                    { count ->
                        NewGiftDialogUtilsKt.sendGiftFromUserCenter(
                            giftsBean.id.toString(),
                            count.toString(),
                            userId,
                            { loadGiftRecords() },
                            { errorCode ->
                                if (TextUtils.equals(errorCode, "E_ASSET_BARLEY_NOT_ENOUGH")) {
                                    // This one error code gets a fixed message. Any other code is
                                    // shown as it is.
                                    ToastUtil.show(context, "钻石不足")
                                } else {
                                    ToastUtil.show(context, errorCode)
                                }
                            }
                        )
                    }).show()
            }.build()
            .showDialog()
    }
}
