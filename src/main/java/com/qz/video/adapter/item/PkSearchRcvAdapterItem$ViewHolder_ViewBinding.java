/*
 * Binds the seven view fields of PkSearchRcvAdapterItem.ViewHolder from a row view by id and
 * clears them again on unbind.
 */
package com.qz.video.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class PkSearchRcvAdapterItem$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private PkSearchRcvAdapterItem.ViewHolder target;

    @UiThread
    public PkSearchRcvAdapterItem$ViewHolder_ViewBinding(PkSearchRcvAdapterItem.ViewHolder target,
                                                                   View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type, so the layout must contain all seven ids.
        target.ivUserPhotp = Utils.findRequiredViewAsType(source, R.id.iv_user_photp, "field 'ivUserPhotp'", MyUserPhoto.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.ivAuhtor = Utils.findRequiredViewAsType(source, R.id.iv_auhtor, "field 'ivAuhtor'", ImageView.class);
        target.tvAuhtorId = Utils.findRequiredViewAsType(source, R.id.tv_auhtor_id, "field 'tvAuhtorId'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvInvitePk = Utils.findRequiredViewAsType(source, R.id.tv_invite_pk, "field 'tvInvitePk'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PkSearchRcvAdapterItem.ViewHolder target = this.target;
        // A second unbind throws, as target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.ivUserPhotp = null;
        target.tvName = null;
        target.tvAge = null;
        target.ivAuhtor = null;
        target.tvAuhtorId = null;
        target.tvFans = null;
        target.tvInvitePk = null;
    }
}
