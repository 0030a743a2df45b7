/*
 * Builds each row's view binding by reflection: onCreateViewHolder finds the binding class's
 * static inflate(LayoutInflater, ViewGroup, boolean), calls it and wraps the result in a holder.
 * Subclasses bind rows, and replaceData empties and refills the constructor's list before a full
 * refresh.
 */
package com.lorvedor.module.livestudio.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@Deprecated("")
abstract class BaseViewBindingAdapter<DATA, VB : ViewBinding>(
    val data: MutableList<DATA> = ArrayList(),
    private val clazz: Class<VB>
) :
    RecyclerView.Adapter<BaseViewBindingViewHolder<VB>>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingViewHolder<VB> {
        // getDeclaredMethod throws if clazz lacks this exact signature; invoke takes a null target
        // because the method is static.
        val bindingMethod = clazz.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        val viewBinding = bindingMethod.invoke(
            null, LayoutInflater.from(parent.context),
            parent, false
        ) as VB
        return BaseViewBindingViewHolder(viewBinding)
    }

    fun replaceData(list: List<DATA>) {
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The val data already yields a JVM getData(), so this function is renamed to avoid a
     * signature clash.
     */
    @JvmName("getDataList")
    fun getData(): MutableList<DATA> {
        return data
    }
}
