/*
 * Bottom sheet that lists PK rules in a RecyclerView. setRules copies the given rules into the
 * dialog's own list. onViewCreated hands that same list to the adapter, so rules set before the
 * view is created appear when it is built.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvedor.sdk.viewlibrary.databinding.DialogPkExplainBinding
import com.brivatix.ui.dialog.BaseBottomDialog

import java.util.ArrayList
import java.util.HashMap

/**
 * PK说明对话框
 */
class PKExplainDialog private constructor(manager: FragmentManager) : BaseBottomDialog(manager) {

    private lateinit var binding: DialogPkExplainBinding

    private val params: HashMap<String, String> = HashMap()
    private val rules: ArrayList<RulesEntity> = arrayListOf()
    private val listAdapter by lazy { PKExplainListAdapter() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DialogPkExplainBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // Gives the adapter the dialog's own list, filled earlier by setRules.
        listAdapter.setNewInstance(rules)

    }

    /**
     * PK说明对话框 - Builder
     */
    class Builder(private val fragmentManager: FragmentManager)  {

        /**
         * The Builder takes no rules; call setRules on the built dialog.
         */
        fun build(): PKExplainDialog = PKExplainDialog(fragmentManager)
    }

    fun setRules(rulesListEntity: ArrayList<RulesEntity>){
        // Clearing first makes each call replace the rules rather than append; an empty list
        // leaves none.
        rules.clear()
        rules.addAll(rulesListEntity)
    }
}
