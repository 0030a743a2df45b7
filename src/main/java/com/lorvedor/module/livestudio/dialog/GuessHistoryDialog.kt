/*
 * A bottom-sheet dialog that lists guess history in a RecyclerView inside a pull-to-refresh
 * container. It takes the full width and two-thirds of the screen height, with rounded top corners
 * and a slide animation. The adapter starts with an empty list. The first show starts an automatic
 * refresh, and the loaded flag keeps later shows from repeating it.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.GuessHisAdapter
import com.lorvedor.module.livestudio.databinding.LayoutGuessHistoryBinding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.common.util.DensityUtils

class GuessHistoryDialog(outerContext: Context) : Dialog(outerContext, R.style.Translucent_NoTitle_Dialog) {

    private var loaded = false
    /**
     * Inflated with the dialog's own context, so the views use the dialog theme.
     */
    private val binding = LayoutGuessHistoryBinding.inflate(LayoutInflater.from(context))
    private val adapter = GuessHisAdapter(arrayListOf())

    init {
        setContentView(binding.root)
        binding.root.setRoundedOutline(DensityUtils.dp2px(outerContext, 8f) , Orientation.TOP_LEFT_RIGHT)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.run {
            setWindowAnimations(R.style.Dialog_Anim_Slide)
            attributes = attributes.apply {
                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                // For example, a 1920 px tall screen gives a 1280 px dialog.
                height = outerContext.resources.displayMetrics.heightPixels * 2 / 3
                gravity = Gravity.BOTTOM
            }
        }

        with(binding) {
            tvTitle.setText(R.string.guess_record)
            with(refreshContainer) {
                with(recyclerView) {
                    // The qualifier is needed because inside with(recyclerView), a bare adapter
                    // would name the RecyclerView's own property.
                    adapter = this@GuessHistoryDialog.adapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Trigger the initial refresh only on the first show.
        if (!loaded) {
            loaded = true
            // Later shows keep whatever the list already holds.
            binding.refreshContainer.smartRefreshLayout.autoRefresh(800, 500, 1.0f, false)
        }
    }
}
