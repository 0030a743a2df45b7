/*
 * Shows a centered dialog with two states, not yet received and received, held in one flag.
 * onViewCreated applies the stored flag and wires both buttons. A confirm tap while not received
 * swaps the button for a loading view and hands the dialog to onConfirmListener. A later
 * updateReceiveState call then switches the texts and brings the button back, and once received,
 * confirm and close both dismiss.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.brivatix.ui.R
import com.brivatix.ui.view.LoadingView

class ReceiveNobleDialog protected constructor() :
  BaseCenterDialog(null) {

  var onConfirmListener: ((ReceiveNobleDialog) -> Unit)? = null
  /**
   * Kept apart from the views so a state set before the layout exists is reapplied in
   * onViewCreated.
   */
  private var received = false

  /**
   * Can be called before the view exists; the view lookups then do nothing and only the flag
   * changes. Each call ends any loading state by showing the button and hiding the loading view.
   */
  fun updateReceiveState(isReceived: Boolean) {
    received = isReceived
    if (received) {
      view?.findViewById<TextView>(R.id.tv_title)?.text = "恭喜你 领取成功"
      view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.text = "确定"
    } else {
      view?.findViewById<TextView>(R.id.tv_title)?.text = "赠送你7天贵族特权"
      view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.text = "免费领取"
    }
    view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility = View.VISIBLE
    view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = View.GONE
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.dialog_receive_noble, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Runs after super.onStart, when the dialog object exists; from then on, taps outside it no
    // longer dismiss it.
    dialog?.setCanceledOnTouchOutside(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    updateReceiveState(received)
    this.view?.findViewById<AppCompatButton>(R.id.btn_confirm)
      ?.setOnClickListener { handleConfirmClick(it) }
    this.view?.findViewById<AppCompatImageView>(R.id.ib_close)
      ?.setOnClickListener { handleCloseClick(it) }
  }

  companion object {

    private val TAG = ReceiveNobleDialog::class.java.simpleName

    private fun ReceiveNobleDialog.handleConfirmClick(view: View) {
      // Received: confirm only closes. Not received: the button is hidden so it cannot be tapped
      // again while the listener works.
      if (received) {
        dismiss()
      } else {
        this.view?.findViewById<AppCompatButton>(R.id.btn_confirm)?.visibility =
          View.GONE
        this.view?.findViewById<LoadingView>(R.id.loading_view)?.visibility =
          View.VISIBLE
        onConfirmListener?.invoke(this)
      }
    }

    private fun ReceiveNobleDialog.handleCloseClick(view: View) {
      dismiss()
    }
  }
}
