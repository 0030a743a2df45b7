/*
 * Binds the views of a PrivateChatFragment on top of the base class bindings, and routes debounced
 * clicks on the start-matching button to the fragment's onClick. unbind reverses this: it clears
 * this class's fields and listener first, then hands off to the base unbind.
 */
package com.qz.video.fragment.version_new;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public class PrivateChatFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
    private PrivateChatFragment target2;

    private View startButton;

    @UiThread
    public PrivateChatFragment_ViewBinding(final PrivateChatFragment target, View source) {
        // The base binding runs first; this class only adds the fragment's own views.
        super(target, source);

        this.target2 = target;

        target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
        target.mSoloNoData = Utils.findRequiredView(source, R.id.chat_empty_layout, "field 'mSoloNoData'");
        target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.pull_load_view, "field 'mPullToLoadView'", PullToLoadView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'frameLayout'", FrameLayout.class);

        // Each required lookup throws if the id is missing from source, and names the field or
        // method in its message.
        View view = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
        startButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrivateChatFragment target = this.target2;
        // A null target means unbind already ran, so a second call fails fast instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target2 = null;

        target.mMatchLayout = null;
        target.mSoloNoData = null;
        target.mPullToLoadView = null;
        target.frameLayout = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        startButton.setOnClickListener(null);
        startButton = null;

        super.unbind();
    }
}
