/*
 * Shows a centered dialog listing the strings in items as rows of a vertical RecyclerView, and
 * reports the tapped row's position through callback. Callers fill items before the view is
 * created, because onViewCreated reads it once to fill ItemAdapter and to hide the list when it is
 * empty. callback is read on each click, so it may be set later. Neither field is kept in
 * arguments, so an instance the system recreates starts with no rows and a hidden list.
 */
package com.qz.video.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.common.util.DensityUtils
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemViewDelegate
import com.rose.lily.R

class BlackDialog : DialogFragment() {
    var items = ArrayList<String>()
    var callback: (Int) ->Unit = {}
    private var adapter: ItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_base_white, container, false)
    }

    override fun onStart() {
        super.onStart()
        with(dialog?.window){
            if (this == null) return@with
            // setBackgroundDrawable and decorView resolve to the outer Window receiver, not to the
            // LayoutParams. With full width and 20 dp of padding on each side, a 360 dp wide
            // screen leaves 320 dp for the content.
            with(attributes){
                gravity = Gravity.CENTER
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                decorView.setPadding(DensityUtils.dip2px(context, 20.0), 0, DensityUtils.dip2px(context, 20.0), 0)
                // The edited LayoutParams are written back so that the new gravity, width and
                // height take effect.
                dialog?.window?.attributes = this
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // adapter stays null when the fragment has no context, and then the adapter block below is
        // skipped.
        adapter = context?.let { ItemAdapter(it) }
        this.view?.findViewById<RecyclerView>(R.id.recycler_view)?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        (this.view?.findViewById<View>(R.id.recycler_view) as RecyclerView).adapter = adapter
        if (items.isEmpty()) {
            (this.view?.findViewById<View>(R.id.recycler_view) as RecyclerView).visibility = View.GONE
        }
        adapter?.let {
            with(it){
                setList(items)
                notifyDataSetChanged()
                // Only the row position reaches callback; holder and item are ignored.
                setOnItemClickListener { holder, item, pos ->
                    callback(pos)
                }
            }
        }
    }

    class ItemAdapter(context: Context) : CommonBaseRvAdapter<String>(context) {

        /**
         * Every position gets the same delegate, because position is not used.
         */
        override fun createItemDelegate(position: Int): ItemViewDelegate<String> {
            return object : ItemViewDelegate<String> {
                override fun getLayoutId(): Int {
                    return R.layout.item_dialog_base
                }

                override fun bindData(holder: CommonBaseRVHolder<String>?, item: String?, pos: Int) {
                    if (item != null && holder != null) {
                        holder.setText(R.id.tv_item_title, item)
                    }
                }

                override fun initHolder(holder: CommonBaseRVHolder<String>?) {
                }
            }
        }
    }
}
