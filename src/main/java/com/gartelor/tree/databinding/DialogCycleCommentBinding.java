/*
 * Holds five views of dialog_cycle_comment: a view typed only as View, an EditText, a RefreshView,
 * a RecyclerView and a TextView. The inflate methods create the tree and call bind, which resolves
 * commit_reply through tv_comment_num in that order and builds the binding only when every lookup
 * succeeds. The binding keeps references only; the views stay part of the tree they came from.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rose.lily.R;

/**
 * Holds the views of dialog_cycle_comment that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class DialogCycleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so the lookup accepts any view type under commit_reply.
   */
  @NonNull
  public final View commitReply;

  @NonNull
  public final EditText etReplyComment;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentNum;

  private DialogCycleCommentBinding(@NonNull LinearLayout rootView, @NonNull View commitReply, @NonNull EditText etReplyComment, @NonNull RefreshView refreshView, @NonNull RecyclerView rvComment, @NonNull TextView tvCommentNum) {
    this.rootView = rootView;
    this.commitReply = commitReply;
    this.etReplyComment = etReplyComment;
    this.refreshView = refreshView;
    this.rvComment = rvComment;
    this.tvCommentNum = tvCommentNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCycleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets only the root's layout params. Attaching is a separate step below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cycle_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCycleCommentBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so the message after a break names the first missing
    // view. With commit_reply and et_reply_comment present but refresh_view absent, it names
    // refresh_view.
    int id;
    missingId: {
      id = R.id.commit_reply;
      View commitReply = rootView.findViewById(id);
      if (commitReply == null) {
        break missingId;
      }

      id = R.id.et_reply_comment;
      EditText etReplyComment = rootView.findViewById(id);
      if (etReplyComment == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      // Only reached after all five lookups; the root must be a LinearLayout or the cast throws.
      return new DialogCycleCommentBinding((LinearLayout) rootView, commitReply, etReplyComment, refreshView, rvComment, tvCommentNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
