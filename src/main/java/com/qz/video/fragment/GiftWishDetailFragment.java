/*
 * Variant of the wish view with its own layout and a factory that parcels the wish under the
 * argument key the base class reads. It also closes its parent dialog when the "key_wish_finished"
 * channel posts.
 */
package com.qz.video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talteren.bridge.livedata.LiveDataBusX;
import com.qz.video.bean.socket.ChatMessageEntity;
import com.rose.lily.R;

public class GiftWishDetailFragment extends GiftWishCommonFragment {

    /**
     * A null wish still creates the fragment; the base class then shows the default hint.
     */
    public static Fragment newInstance(ChatMessageEntity.WishInfo wishInfo) {
        GiftWishDetailFragment detailFragment = new GiftWishDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_gift_model", wishInfo);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_view_my_wish_detail_new;
    }

    /**
     * The bus payload is not used. The dismiss happens only when the parent is a DialogFragment;
     * the instanceof check already excludes null.
     */
    private void dismissParentDialog(Object o) {
        try {
            if (getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the base class has looked up its views and registered its own
        // observers.
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle as owner, so it stays active until the
        // view is destroyed.
        LiveDataBusX.getInstance().with("key_wish_finished", Object.class)
                .observe(getViewLifecycleOwner(), this::dismissParentDialog);
    }
}
