/*
 * Inflates the dialog_receive_award layout and exposes thirteen of its views as typed fields,
 * among them a confirm button, three ConstraintLayout guidelines, a loading view and a
 * GlideRecyclerView. Both inflate overloads inflate the layout detached, add it to the parent only
 * when asked, and pass the result to bind. bind resolves all thirteen children one by one. It
 * either builds the binding with every field set or throws a NullPointerException naming the first
 * ID it could not find.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.LoadingView;


public final class DialogReceiveAwardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final ConstraintLayout clCard;

    /**
     * The three Guideline fields are required like any other child, so removing one from the
     * layout makes bind throw even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline guideLineLeft;

    @NonNull
    public final Guideline guideLineRight;

    @NonNull
    public final Guideline guideLineTop;

    @NonNull
    public final AppCompatImageView ibClose;

    @NonNull
    public final AppCompatImageView ivQa;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final LinearLayout llQa;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final GlideRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvQaDesc;

    @NonNull
    public final AppCompatTextView tvTip;

    /**
     * The constructor is private, so every instance comes from bind with all thirteen references
     * non-null. The parameter order matches the lookup order in bind.
     */
    private DialogReceiveAwardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm,
            @NonNull ConstraintLayout clCard, @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineRight,
            @NonNull Guideline guideLineTop, @NonNull AppCompatImageView ibClose, @NonNull AppCompatImageView ivQa,
            @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout llQa, @NonNull LoadingView loadingView,
            @NonNull GlideRecyclerView recyclerView, @NonNull AppCompatTextView tvQaDesc,
            @NonNull AppCompatTextView tvTip) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.clCard = clCard;
        this.guideLineLeft = guideLineLeft;
        this.guideLineRight = guideLineRight;
        this.guideLineTop = guideLineTop;
        this.ibClose = ibClose;
        this.ivQa = ivQa;
        this.ivTitle = ivTitle;
        this.llQa = llQa;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvQaDesc = tvQaDesc;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiveAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false, and the view is added through addView instead. inflate
        // therefore still returns the layout's own root for bind to search and cast.
        View root = inflater.inflate(R.layout.dialog_receive_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiveAwardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before calling findViewById, so on a break id names the missing
        // view. For example, a layout with everything up to ll_qa but no loading_view exits after
        // nine successful lookups, with id equal to R.id.loading_view.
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

            id = R.id.guide_line_left;
            Guideline guideLineLeft = rootView.findViewById(id);
            if (guideLineLeft == null) {
                break missingId;
            }

            id = R.id.guide_line_right;
            Guideline guideLineRight = rootView.findViewById(id);
            if (guideLineRight == null) {
                break missingId;
            }

            id = R.id.guide_line_top;
            Guideline guideLineTop = rootView.findViewById(id);
            if (guideLineTop == null) {
                break missingId;
            }

            id = R.id.ib_close;
            AppCompatImageView ibClose = rootView.findViewById(id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.iv_qa;
            AppCompatImageView ivQa = rootView.findViewById(id);
            if (ivQa == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_qa;
            LinearLayout llQa = rootView.findViewById(id);
            if (llQa == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // findViewById is generic, so the result is cast to GlideRecyclerView at this call. A
            // view of another class with this ID fails with ClassCastException.
            GlideRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_qa_desc;
            AppCompatTextView tvQaDesc = rootView.findViewById(id);
            if (tvQaDesc == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // This is reached only after all thirteen lookups return non-null. The root cast fails
            // if the layout's root is not a ConstraintLayout.
            return new DialogReceiveAwardBinding((ConstraintLayout) rootView, btnConfirm, clCard, guideLineLeft,
                    guideLineRight, guideLineTop, ibClose, ivQa, ivTitle, llQa, loadingView, recyclerView, tvQaDesc,
                    tvTip);
        }
        // getResourceName resolves the numeric ID to its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
