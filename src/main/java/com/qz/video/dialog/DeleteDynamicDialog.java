/*
 * Asks the user to confirm deleting a dynamic post: cancel only dismisses, while confirm runs the
 * optional listener and then dismisses. The layout is set in the constructor, so the views exist
 * and setTitle can be called before the dialog is shown.
 */
package com.qz.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rose.lily.R;

/**
 * 删除 动态Dailog
 */

public class DeleteDynamicDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private TextView tvTitle;
	private TextView tvCancel;
	private TextView tvConfirm;

	private View.OnClickListener confirmListener;

	public DeleteDynamicDialog(@NonNull Context context) {
		super(context, R.style.NoTitle_Dialog);
		// The content must be set before initViews, otherwise its findViewById calls return null.
		setContentView(R.layout.view_delete_dynamic_layout);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) {
		Window window = getWindow();
		if (null != window) {
			window.setWindowAnimations(R.style.Dialog_Anim_Slide);
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
			attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			attributes.gravity = Gravity.CENTER;
			window.setAttributes(attributes);
		}

		setCanceledOnTouchOutside(true);
		setCancelable(true);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvConfirm = (TextView) findViewById(R.id.tv_confirm);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_cancel) {
			dismiss();
		} else if (id == R.id.tv_confirm) {
			if (null != confirmListener) {
				// The listener receives the confirm view and runs before the dialog closes.
				confirmListener.onClick(view);
			}
			dismiss();
		}
	}

	@Override
	public void setTitle(@StringRes int titleId) {
		// Overridden to write into the layout's title view instead of the window title.
		tvTitle.setText(titleId);
	}
}
