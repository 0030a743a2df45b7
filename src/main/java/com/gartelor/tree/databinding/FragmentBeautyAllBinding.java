/*
 * Binds the fragment_beauty_all layout: a container FrameLayout, a text view for a switch state,
 * and a SwitchMaterial toggle, all under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind checks the three ids in order and throws on the first that is missing.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rose.lily.R;

/**
 * Holds four final references. Once created, the binding does not look anything up again.
 */
public final class FragmentBeautyAllBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which narrows the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentBeautyContainer;

    @NonNull
    public final AppCompatTextView fragmentBeautySwitchState;

    @NonNull
    public final SwitchMaterial fragmentBeautySwitchToggle;

    /**
     * Reached only from bind with all three views already resolved and non-null.
     */
    private FragmentBeautyAllBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentBeautyContainer,
            @NonNull AppCompatTextView fragmentBeautySwitchState,
            @NonNull SwitchMaterial fragmentBeautySwitchToggle) {
        this.rootView = rootView;
        this.fragmentBeautyContainer = fragmentBeautyContainer;
        this.fragmentBeautySwitchState = fragmentBeautySwitchState;
        this.fragmentBeautySwitchToggle = fragmentBeautySwitchToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentBeautyAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentBeautyAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the result is the layout root. The parent only provides layout
        // params, and the attach is done by addView if requested.
        View root = inflater.inflate(R.layout.fragment_beauty_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentBeautyAllBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        missingId:
        {
            id = R.id.fragment_beauty_container;
            FrameLayout fragmentBeautyContainer = rootView.findViewById(id);
            if (fragmentBeautyContainer == null) {
                break missingId;
            }

            id = R.id.fragment_beauty_switch_state;
            AppCompatTextView fragmentBeautySwitchState = rootView.findViewById(id);
            if (fragmentBeautySwitchState == null) {
                break missingId;
            }

            // The toggle is looked up last, so it is reported only when the container and state
            // text are both present.
            id = R.id.fragment_beauty_switch_toggle;
            SwitchMaterial fragmentBeautySwitchToggle = rootView.findViewById(id);
            if (fragmentBeautySwitchToggle == null) {
                break missingId;
            }

            // The cast requires the root of fragment_beauty_all to be a LinearLayout.
            return new FragmentBeautyAllBinding((LinearLayout) rootView, fragmentBeautyContainer,
                    fragmentBeautySwitchState, fragmentBeautySwitchToggle);
        }
        // Turns the numeric id into its resource name, so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
