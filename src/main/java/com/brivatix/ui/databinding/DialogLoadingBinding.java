/*
 * Inflates the dialog_loading layout and binds its loading indicator view and text view to typed
 * fields on a ConstraintLayout root. inflate always creates the view detached, adds it to the
 * parent only when asked, and passes it to bind. bind's lookups either all succeed or end in a
 * NullPointerException naming the missing ID.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.R;
import com.wang.avi.AVLoadingIndicatorView;


public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView avi;

    @NonNull
    public final TextView tvText;

    private DialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AVLoadingIndicatorView avi,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.avi = avi;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // avi is looked up before tv_text, so when both are absent the error names avi.
        missingId: {
            id = R.id.avi;
            AVLoadingIndicatorView avi = rootView.findViewById(id);
            if (avi == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast without a check; a layout whose root is not a ConstraintLayout
            // fails here with ClassCastException.
            return new DialogLoadingBinding((ConstraintLayout) rootView, avi, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
