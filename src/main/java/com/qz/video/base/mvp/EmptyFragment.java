package com.qz.video.base.mvp;

import com.qz.video.base.BaseFragment;

/**
 * A fragment of the MVP screens that has no presenter.
 */
public abstract class EmptyFragment extends BaseFragment {
}
