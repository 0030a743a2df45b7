/*
 * Shows a confirmation with the anchor name, ranking period, required total and current assets,
 * then reports the total on confirm. Each line is built as an HTML string with the value wrapped
 * in a colored font tag and converted through fromHtml. Cancel only dismisses. Confirm passes
 * total, not asset, to block and then dismisses.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.util.fromHtml

class SpikeContributionDialog(
    context: Context,
    total: Long,
    asset: Long,
    anchorName: String,
    type: String,
    block: (money:Long) -> Unit
) : Dialog(context, R.style.NoTitle_Dialog) {

    init {
        setContentView(R.layout.live_studio_dialog_spike_contribution_info)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // type is matched against the names of the DAY, WEEK and YEAR entries, so it must be the
        // exact enum name; any other string leaves the period text empty.
        val typeString = when (type) {
            ContributionListFragment.TYPE.DAY.name -> {
                context.getString(R.string.rank_list_day)
            }
            ContributionListFragment.TYPE.WEEK.name -> {
                context.getString(R.string.rank_list_week)
            }
            ContributionListFragment.TYPE.YEAR.name -> {
                context.getString(R.string.rank_list_year)
            }
            else -> {
                ""
            }
        }
        // The anchor name is placed inside the font tag as it is, followed by the period text
        // outside the color.
        findViewById<AppCompatTextView>(R.id.title).text = context.getString(R.string.spike_who)
            .plus("<font color='#ff3f81'>")
            .plus(anchorName)
            .plus("</font>")
            .plus(typeString)
            .fromHtml()
        // total and asset are Longs appended through plus, so they appear as plain digits.
        findViewById<AppCompatTextView>(R.id.money_text).text =
            context.getString(R.string.need_total)
                .plus("<font color='#ff3f81'>")
                .plus(total)
                .plus("</font>")
                .plus(context.getString(R.string.coin))
                .fromHtml()
        findViewById<AppCompatTextView>(R.id.asset).text =
            context.getString(R.string.current_assets_no)
                .plus("<font color='#ff3f81'>")
                .plus(asset)
                .plus("</font>")
                .fromHtml()
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { onCancelClicked(it) }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener { onConfirmClicked(block, total, it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(
        claim: (Long) -> Unit, total: Long, view: View
    ) {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        claim(total)
        dismiss()

    }

}
