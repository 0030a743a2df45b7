/*
 * Builds and submits content reports. showReportDialog fetches report reasons off the main thread,
 * turns their names into a string array and shows a single-choice user-report dialog. Picking a
 * row calls reportContent, which sends the reason to the video or feedback endpoint based on type
 * and shows a toast on success. createReportDialog is the shared builder: type 1 uses the bundled
 * video reasons and video title, and type 2 uses the passed-in items and the user title.
 */
package com.lorvedor.module.livestudio.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.repository.ReportRepository
import com.talteren.network.response.ReportReason

fun showReportDialog(context: Context, userId: String, onItemClicked: () -> Unit) {
    ReportRepository.getReportReasons().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
        object : ResponseObserver<BaseResponse<ReportReason>, Any>() {
            public override fun onSuccess(t: BaseResponse<ReportReason>) {
                if (t.data == null) {
                    return
                }
                val isListNotEmpty = t.data?.list != null && t.data?.list?.isNotEmpty() == true
                if (isListNotEmpty) {
                    // The array matches the list size; rows whose report_name is empty stay null.
                    val items = t.data?.list?.size?.let { arrayOfNulls<String>(it) }
                    for (i in t.data?.list!!.indices) {
                        if (!TextUtils.isEmpty(t.data?.list?.get(i)?.report_name) && items != null) {
                            items[i] = t.data?.list?.get(i)?.report_name
                        }
                    }
                    if (items != null && items.isEmpty()) {
                        return
                    }
                    val report = createUserReportDialog(context, userId, items)
                    report.show()
                    // onItemClicked runs as soon as the dialog is shown, before any reason is
                    // picked.
                    onItemClicked()
                }
            }

            // Fetch failures are ignored, so no dialog appears and the caller is not told.
            public override fun onFail(t: FailResponse<Any>) {}
            public override fun onOtherError(throwable: Throwable) {}
        }
    )
}

private fun createReportDialog(context: Context, key: String, type: Int, items: Array<String?>?): Dialog {
    var items = items
    var title: String? = ""
    // Any type other than 1 or 2 gets an empty title and no items.
    when (type) {
        1 -> {
            items = context.resources.getStringArray(R.array.report_reason_video)
            title = EVBaseNetworkClient.appContext.resources.getString(R.string.title_report_video)
        }
        2 -> title = EVBaseNetworkClient.appContext.resources.getString(R.string.title_report_user)
        else -> items = null
    }
    return AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(items, 0) { dialog, which ->
            onReasonSelected(items, type, key, dialog, which)
        }
        .setNegativeButton(R.string.cancel, { dialog, which -> onCancelClicked(dialog, which) }).create()
}

private fun onReasonSelected(items: Array<String?>?, type: Int, key: String, dialog: DialogInterface, which: Int) {
    // which indexes the array that was shown; a null slot is dismissed without a report.
    val reason = items?.get(which)
    if (reason != null) {
        reportContent(type, key, reason)
    }
    dialog.dismiss()
}

private fun onCancelClicked(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

fun createUserReportDialog(context: Context, userId: String, items: Array<String?>?): Dialog {
    return createReportDialog(context, userId, 2, items)
}

fun createVideoReportDialog(context: Context, vid: String): Dialog {
    return createReportDialog(context, vid, 1, null)
}

fun reportContent(type: Int, id: String, description: String) {
    // Type 1 goes to the video report call; every other type is sent as feedback for the id.
    val observable = if (type == 1) ReportRepository.reportVideo(id, description)
    else ReportRepository.submitFeedback(id, description)

    // The request runs on the IO scheduler and the success toast on the main thread; failures show
    // nothing to the user.
    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<Any, Any>() {
        public override fun onSuccess(t: Any) {
            ToastUtil.showToast(EVBaseNetworkClient.appContext, EVBaseNetworkClient.appContext.getString(R.string.msg_report_success))
        }

        public override fun onFail(t: FailResponse<Any>) {}
        public override fun onOtherError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    })
}
