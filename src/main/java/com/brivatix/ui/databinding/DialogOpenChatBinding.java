/*
 * Inflates the dialog_open_chat layout and exposes five of its views as typed fields: cancel and
 * open buttons, a card container, an icon and a content text view. Either inflate overload creates
 * the view detached, optionally adds it to the parent and then calls bind, and bind can also be
 * used directly on a view that is already inflated. Any missing child makes bind throw instead of
 * returning a partial binding.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.R;


public final class DialogOpenChatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnOpen;

    @NonNull
    public final ConstraintLayout clCard;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * The constructor is private, so instances come only from bind after every child has been
     * found.
     */
    private DialogOpenChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel,
            @NonNull AppCompatButton btnOpen, @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatTextView tvContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOpen = btnOpen;
        this.clCard = clCard;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attachToParent is true. This
        // makes inflate return the layout's own root, which bind then searches and casts.
        View root = inflater.inflate(R.layout.dialog_open_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenChatBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in a fixed order: btn_cancel, btn_open, cl_card, iv_icon, tv_content.
        // The first null jumps past the return and leaves id set to that view's ID.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_open;
            AppCompatButton btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.cl_card;
            ConstraintLayout clCard = rootView.findViewById(id);
            if (clCard == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new DialogOpenChatBinding((ConstraintLayout) rootView, btnCancel, btnOpen, clCard, ivIcon,
                    tvContent);
        }
        // For example, a layout lacking iv_icon gets past the two buttons and the card, then
        // iv_icon is reported here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
