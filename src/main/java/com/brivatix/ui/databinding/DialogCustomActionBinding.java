/*
 * Inflates the dialog_custom_action layout and holds typed references to its root
 * ConstraintLayout, the cancel TextView and the content RecyclerView. Both inflate overloads end
 * in bind, which looks up each child by ID and stops if one is absent. A caller therefore gets
 * either a fully populated binding or an exception.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.R;


public final class DialogCustomActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final RecyclerView contentView;

    private DialogCustomActionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull RecyclerView contentView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes attachToRoot false and adds the view afterwards, so the returned
        // view is the inflated layout itself rather than the parent. With attachToParent true, a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_custom_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCustomActionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every lookup break out to one error path. Because id holds the
        // last ID tried, the message names the first missing view: if cancel is found but the
        // RecyclerView is not, it reports content_view.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content_view;
            RecyclerView contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new DialogCustomActionBinding((ConstraintLayout) rootView, cancel, contentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
