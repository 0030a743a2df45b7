/*
 * Binds each rule to one list row, showing its title and its desc lines joined into a single text.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.lorvedor.sdk.viewlibrary.R

class PKExplainListAdapter : BaseQuickAdapter<RulesEntity, BaseViewHolder>(R.layout.item_pk_explain_list, null) {

    override fun convert(holder: BaseViewHolder, item: RulesEntity) {
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.text = item.title

        val buffer = StringBuffer()
        item.desc?.forEachIndexed { index, bodyInfo ->
            buffer.append(bodyInfo)
            // No newline is added after the last entry, so desc [a, b] gives "a\nb"; a null desc
            // gives empty text.
            if (item.desc?.size?.minus(1) != index) {
                buffer.append("\n")
            }
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.text = buffer.toString()
    }
}
