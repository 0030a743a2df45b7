/*
 * Shows a non-cancellable dialog with a title, a horizontal bar and a percent label. The value
 * lives in progress, not in the views: setProgress clamps and stores it, and showProgress copies
 * it into whichever views currently exist. Calls made before onCreateView or after onDestroyView
 * are therefore kept, and they appear when the view is next built.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.rose.lily.R

/**
 * The progress of the first load after an ID or phone-password sign-in (login, then the user's
 * data), 0 to 100. setProgress may come before the view exists; the last value is shown then.
 */
class InitProgressDialog : DialogFragment() {
    private var progress = 0
    private var progressBar: ProgressBar? = null
    private var percentView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user cannot back out of the load; only the caller can close the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setText(R.string.loading_data)
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        percentView = TextView(context)
        root.addView(title)
        root.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(percentView)
        showProgress()
        return root
    }

    fun setProgress(value: Int) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        progress = value.coerceIn(0, 100)
        showProgress()
    }

    private fun showProgress() {
        progressBar?.progress = progress
        percentView?.text = "$progress%"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view references stops showProgress from writing into views that are gone.
        // The stored value survives for the next onCreateView.
        progressBar = null
        percentView = null
    }
}
