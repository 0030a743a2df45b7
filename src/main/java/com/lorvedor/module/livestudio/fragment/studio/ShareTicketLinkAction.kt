/*
 * Opens a share dialog that offers only link copying for the paid ticket's share URL, provided the
 * fragment is attached and the URL is non-null.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.view.ShareType

class ShareTicketLinkAction(
    private val fragment: LiveStudioFragment,
    private val paidInfo: PaymentEntity
) : () -> Unit {
    override fun invoke() {
        if (fragment.activity != null && paidInfo.ticketSharlUrl != null) {
            // Uses the child fragment manager, so the dialog belongs to this fragment.
            ShareViewDialog.Builder(fragment.childFragmentManager)
                .setShareTypes(ShareType.COPY_LINK_URL)
                .setContents(ShareViewContent.create("", "", "", paidInfo.ticketSharlUrl ?: ""))
                .build()
                .show()
        }
    }
}
