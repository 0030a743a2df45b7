/*
 * Inflates the dialog_custom_center layout and exposes its title text view and its left and right
 * buttons as typed fields. The inflate overloads create the view without attaching it, optionally
 * add it to the parent, and then delegate to bind. bind resolves the three children in order and
 * throws if any of them is missing.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.R;


public final class DialogCustomCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnLeft;

    @NonNull
    public final AppCompatButton btnRight;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogCustomCenterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLeft,
            @NonNull AppCompatButton btnRight, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no container layout parameters are generated for the root,
        // so the caller must size or attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_custom_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomCenterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btn_left, btn_right, tv_title. Each null breaks to the shared error path
        // with id still set to the failing ID, so if only btn_right is absent the message reports
        // btn_right.
        missingId: {
            id = R.id.btn_left;
            AppCompatButton btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            AppCompatButton btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogCustomCenterBinding((ConstraintLayout) rootView, btnLeft, btnRight, tvTitle);
        }
        // getResourceName turns the integer ID into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
