/*
 * A centered award dialog configured through its Builder. It shows a horizontal list of award
 * items, a toggle that swaps the list for a scrollable description, and a confirm button that asks
 * the caller whether the award was received. The dialog keeps the Builder and reads awards,
 * description and receivedCheck from it when it is shown, toggled or confirmed. The received flag
 * holds the last check result: while it is false, confirm runs the check on an io thread and puts
 * a loading view in place of the button, and once it is true, confirm dismisses.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.R
import com.brivatix.ui.databinding.DialogReceiveAwardBinding
import com.brivatix.ui.view.ImageLoader
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

class ReceiveAwardDialog private constructor(private val builder: Builder) :
    BaseCenterDialog(builder.fragmentManager) {

    private lateinit var binding: DialogReceiveAwardBinding
    private val adapter = ReceiveAwardDialogAdapter()
    /**
     * Only updateConfirmButton writes this, so it always matches the label on btnConfirm.
     */
    private var received = false

    override fun onShown() {
        super.onShown()
        // The list is refilled on each show from the Builder's awards, which stay null if
        // setAwards was never called.
        adapter.setNewInstance(builder.awards)
        dialog?.setCanceledOnTouchOutside(false)//触摸区域外dialog不会消失
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReceiveAwardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = this@ReceiveAwardDialog.adapter
        }
        // Sets the starting state: received is false, the button is visible with the
        // not-yet-received label, and the loading view is hidden.
        updateConfirmButton(false)
        binding.ivQa.setOnClickListener(this::onQaToggleClick)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
        binding.ibClose.setOnClickListener(this::onCloseClick)
    }

    private fun onQaToggleClick(view: View) {
        // The description is reloaded each time it opens, and the list is hidden while it shows,
        // so the two areas take turns; a second click brings the list back.
        if(binding.llQa.visibility != View.VISIBLE) {
            binding.tvQaDesc.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tvQaDesc.text = builder.description
            binding.llQa.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.llQa.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun onConfirmClick(view: View) {
        when (received) {
            true -> dismiss()
            false -> {
                with(binding) {
                    btnConfirm.isGone = true
                    loadingView.isVisible = true
                }
                // The check runs on an RxJava io thread and its result is observed on the main
                // thread, where the views change. For example, a check that returns true sets
                // received and switches the label, so the next click dismisses.
                Observable.just("")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map { queryReceived() }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { updateConfirmButton(it) },
                        onError = {
                            updateConfirmButton(false)
                            it.printStackTrace()
                        },
                        onComplete = {}
                    )
            }
        }
    }

    /**
     * Both the success path and the error path end here, so the button always replaces the loading
     * view again, and an error counts as not received.
     */
    private fun updateConfirmButton(isReceived: Boolean) {
        received = isReceived
        binding.btnConfirm.text = if (isReceived) "确定" else "立即领取"
        binding.btnConfirm.isVisible = true
        binding.loadingView.isGone = true
    }

    private fun queryReceived(): Boolean {
        // With no check set this returns false, so every confirm click shows loading briefly and
        // then returns to the not-received state.
        return builder.receivedCheck?.invoke(this) ?: false
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    class ReceiveAwardDialogAdapter :
        BaseQuickAdapter<ReceiveAwardDialog.AwardItem, BaseViewHolder>(R.layout.item_receive_award_dialog_list) {

        override fun convert(holder: BaseViewHolder, item: ReceiveAwardDialog.AwardItem) {
            // getViewOrNull skips a view that the item layout lacks instead of failing, so the
            // icon and the title are each set on their own.
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_award)?.let {
                ImageLoader.loadImage(it, item.iconUrl)
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_award)?.text = item.title
        }
    }

    class AwardItem(val title: String?, val iconUrl: String?, private val tag: String?)

    class Builder(internal val fragmentManager: FragmentManager) {
        internal var awards: ArrayList<AwardItem>? = null
            private set
        internal var description: String? = ""
            private set
        internal var receivedCheck: ((ReceiveAwardDialog) -> Boolean)? = null
            private set

        fun setAwards(data: ArrayList<AwardItem>): Builder {
            awards = data
            return this
        }

        fun setDescription(desc: String?): Builder {
            description = desc
            return this
        }

        fun setReceivedCheck(check: ((ReceiveAwardDialog) -> Boolean)?): Builder {
            receivedCheck = check
            return this
        }

        /**
         * The dialog keeps this Builder itself rather than a copy, so setters called after build
         * still change what the dialog reads later.
         */
        fun build(): ReceiveAwardDialog {
            return ReceiveAwardDialog(this)
        }
    }
}
