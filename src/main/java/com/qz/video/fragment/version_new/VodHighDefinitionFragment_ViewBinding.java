/*
 * Binds the horizontal topic RecyclerView of VodHighDefinitionFragment on top of the base bindings
 * and clears it in unbind, which throws if called twice.
 */
package com.qz.video.fragment.version_new;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.rose.lily.R;

public class VodHighDefinitionFragment_ViewBinding extends AbstractBaseRvFragment_ViewBinding {
    private VodHighDefinitionFragment target4;

    @UiThread
    public VodHighDefinitionFragment_ViewBinding(VodHighDefinitionFragment target, View source) {
        super(target, source);

        this.target4 = target;

        // Throws if recycler_title is missing from source or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VodHighDefinitionFragment target = this.target4;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target4 = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
