/*
 * Shows a PK contribution user ranking in a bottom dialog backed by PKContributionUserListAdapter.
 * pKId must be set before the dialog is shown, because each onShown starts a fresh request with
 * it. onDismissed disposes that subscription if it is still running.
 */
package com.lorvedor.module.livestudio.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogPkContributionUserListBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.repository.PKRepository
import io.reactivex.disposables.Disposable

class PKContributionUserListDialog : BaseBottomDialog(null) {

    private lateinit var mViewBinding: DialogPkContributionUserListBinding
    private var adapter = PKContributionUserListAdapter()
    private var disposable: Disposable? = null

    /** The PK whose ranking is shown. */
    var pKId: String? = null

    override fun onDismissed() {
        super.onDismissed()
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun onShown() {
        super.onShown()

        disposable = PKRepository.getContributionUsers(null, pKId)
                .subscribe({ response ->
                    if (response.isSuccess) {
                        adapter.setNewInstance(response.data?.list)
                    }
                }, { it.printStackTrace() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogPkContributionUserListBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The qualified reference is needed because inside apply the bare name adapter
            // resolves to the RecyclerView's own adapter property.
            adapter = this@PKContributionUserListDialog.adapter
        }
    }
}
