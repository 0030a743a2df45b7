/*
 * Binds the empty-state view and match area of PrivateChatNearbyFragment on top of the base
 * bindings. It wires the start-matching button through a debounced listener to onClick and undoes
 * all of it in unbind.
 */
package com.qz.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class PrivateChatNearbyFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
    private PrivateChatNearbyFragment target3;

    private View startButton;

    @UiThread
    public PrivateChatNearbyFragment_ViewBinding(final PrivateChatNearbyFragment target, View source) {
        super(target, source);

        this.target3 = target;

        target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
        target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);

        View view = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
        startButton = view;
        // DebouncingOnClickListener collapses rapid repeat taps into one doClick, so a double tap
        // does not start two match requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivateChatNearbyFragment target = this.target3;
        // A second unbind throws because target3 is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target3 = null;

        target.mSoloNoData = null;
        target.mMatchLayout = null;

        // The listener is cleared before super.unbind, so the button no longer calls into the
        // released fragment.
        startButton.setOnClickListener(null);
        startButton = null;

        super.unbind();
    }
}
