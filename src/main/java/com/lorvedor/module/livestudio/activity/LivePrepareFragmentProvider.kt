/*
 * A factory callback that returns whatever LivePrepareFragment.newInstance produces each time it
 * is invoked.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment

object LivePrepareFragmentProvider : () -> LivePrepareFragment {

    override fun invoke(): LivePrepareFragment {
        return LivePrepareFragment.newInstance()
    }
}
