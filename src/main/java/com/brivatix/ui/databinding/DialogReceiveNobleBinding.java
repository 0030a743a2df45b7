/*
 * Inflates the dialog_receive_noble layout and binds six of its views to typed fields: a confirm
 * button, a card container, a close image, an icon, a loading view and a title text view. The
 * inflate overloads create the view without attaching it, add it to the parent when requested, and
 * hand it to bind. bind looks the children up in a fixed order and throws on the first missing
 * one, so a returned binding never holds a null field.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.LoadingView;


public final class DialogReceiveNobleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final ConstraintLayout clCard;

    @NonNull
    public final AppCompatImageView ibClose;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this constructor, after each of the six lookups has succeeded.
     */
    private DialogReceiveNobleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm,
            @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView ibClose, @NonNull AppCompatImageView ivIcon,
            @NonNull LoadingView loadingView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clCard = clCard;
        this.ibClose = ibClose;
        this.ivIcon = ivIcon;
        this.loadingView = loadingView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiveNobleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot true would make inflate return the parent instead of the
        // layout root, so the view is attached separately afterwards.
        View root = inflater.inflate(R.layout.dialog_receive_noble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiveNobleBinding bind(@NonNull View rootView) {
        int id;
        // The order is btn_confirm, cl_card, ib_close, iv_icon, loading_view, tv_title. If a
        // layout is missing both iv_icon and tv_title, the block exits at iv_icon and only that ID
        // is reported.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cl_card;
            ConstraintLayout clCard = rootView.findViewById(id);
            if (clCard == null) {
                break missingId;
            }

            id = R.id.ib_close;
            AppCompatImageView ibClose = rootView.findViewById(id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // tvTitle is typed as a plain TextView, so any TextView subclass with this ID binds.
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogReceiveNobleBinding((ConstraintLayout) rootView, btnConfirm, clCard, ibClose, ivIcon,
                    loadingView, tvTitle);
        }
        // A missing ID throws NullPointerException rather than returning null, so callers need not
        // null-check the binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
