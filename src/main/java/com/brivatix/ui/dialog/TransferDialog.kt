/*
 * Collects an amount in a bottom dialog and passes it to a listener set on the Builder. The
 * Builder keeps the fragment manager and listener, and build hands the Builder to the private
 * constructor, which reads both from it. Confirm runs submit, which rejects amounts of zero or
 * below with a toast and keeps the dialog open. Otherwise submit dismisses the dialog and then
 * calls the listener with the amount.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.databinding.DialogTransferBinding

class TransferDialog private constructor(private val builder: Builder) :
  BaseBottomDialog(builder.getFragmentManager()) {

  /**
   * Set in onCreateView; amount and the click handlers must not run before that.
   */
  private lateinit var mViewBinding: DialogTransferBinding

  /**
   * Parsed again from the input field on each read, so it follows the current text.
   */
  private val amount: Int
    get() = NumberUtils.parseNumber(mViewBinding.etAmount.text.toString())

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    mViewBinding = DialogTransferBinding.inflate(inflater)
    return mViewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mViewBinding.run {
      tvClose.setOnClickListener { handleCancelClick(this@TransferDialog, it) }
      btnConfirm.setOnClickListener { handleConfirmClick(this@TransferDialog, it) }
    }
  }

  private fun submit() {
    val amount = this.amount
    if (amount <= 0) {
      ToastUtil.show(context?.applicationContext, "请输入金额")
      return
    }
    // The listener is called only after dismiss, with the dialog and the amount checked above.
    dismiss()
    builder.getListener()?.invoke(this@TransferDialog, amount)
  }

  class Builder(private val fragmentManager: FragmentManager) {

    fun build(): TransferDialog {
      return TransferDialog(this)
    }

    fun getFragmentManager() = fragmentManager

    fun getListener() = listener
    fun setListener(listener: ((dialog: TransferDialog, amount: Int) -> Unit)?): Builder {
      this.listener = listener
      return this
    }

    /**
     * When this is null, confirming a valid amount only dismisses the dialog.
     */
    private var listener: ((dialog: TransferDialog, amount: Int) -> Unit)? = null
  }

  companion object {
    private val TAG = TransferDialog::class.java.simpleName

    private fun handleCancelClick(dialog: TransferDialog, view: View) {
      dialog.dismiss()
    }

    private fun handleConfirmClick(dialog: TransferDialog, view: View) {
      dialog.submit()
    }
  }
}
