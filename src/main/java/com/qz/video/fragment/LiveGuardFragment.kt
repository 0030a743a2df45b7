/*
 * Shows the fragment_live_guard layout: onCreateView first calls initViews, then inflates that
 * layout against the given container without attaching it and returns the view.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.qz.video.base.BaseFragment
import com.rose.lily.R

class LiveGuardFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initViews()
        return inflater.inflate(R.layout.fragment_live_guard, container, false)
    }

    private fun initViews() {

    }
}
