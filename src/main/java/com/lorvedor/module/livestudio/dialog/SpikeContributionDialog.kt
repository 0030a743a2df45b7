package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.LiveStudioStyles
import com.lorvedor.module.livestudio.StringRes2
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.util.fromHtml

/**
 * Shows the total needed, the current assets and the ranking period, and passes total to block on
 * confirm.
 */
class SpikeContributionDialog(
    context: Context,
    total: Long,
    asset: Long,
    anchorName: String,
    type: String,
    block: (money:Long) -> Unit
) : Dialog(context, LiveStudioStyles.NoTitle_Dialog) {

    init {
        setContentView(LiveStudioLayouts.live_studio_dialog_spike_contribution_info)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Matches type against the enum constant names; any other string leaves the title without
        // a period suffix.
        val typeString = when (type) {
            ContributionListFragment.TYPE.DAY.name -> {
                context.getString(StringRes2.rank_list_day)
            }
            ContributionListFragment.TYPE.WEEK.name -> {
                context.getString(StringRes2.rank_list_week)
            }
            ContributionListFragment.TYPE.YEAR.name -> {
                context.getString(StringRes2.rank_list_year)
            }
            else -> {
                ""
            }
        }
        // Builds each line as HTML so the highlighted value can be coloured, then converts it with
        // fromHtml.
        findViewById<AppCompatTextView>(LiveStudioIds.title).text = context.getString(StringRes2.spike_who)
            .plus("<font color='#ff3f81'>")
            .plus(anchorName)
            .plus("</font>")
            .plus(typeString)
            .fromHtml()
        findViewById<AppCompatTextView>(LiveStudioIds.money_text).text =
            context.getString(StringRes2.need_total)
                .plus("<font color='#ff3f81'>")
                .plus(total)
                .plus("</font>")
                .plus(context.getString(StringRes2.coin))
                .fromHtml()
        findViewById<AppCompatTextView>(LiveStudioIds.asset).text =
            context.getString(StringRes2.current_assets_no)
                .plus("<font color='#ff3f81'>")
                .plus(asset)
                .plus("</font>")
                .fromHtml()
        findViewById<AppCompatTextView>(LiveStudioIds.cancel).setOnClickListener { onCancelClicked(it) }
        findViewById<AppCompatTextView>(LiveStudioIds.confirm).setOnClickListener { onConfirmClicked(block, total, it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * claim receives total, not asset, and runs before the dialog is dismissed.
     */
    private fun onConfirmClicked(
        claim: (Long) -> Unit, total: Long, view: View
    ) {
        claim(total)
        dismiss()

    }

}
