/*
 * Tip dialog on the shared dialog_tip layout, stretched to screen width and wrapped to its content
 * height. The cancel button is hidden and confirm only closes, so it works as a one-button notice;
 * showMessage fills the tip text and opens it. The other dialogs in this package reuse the layout
 * and rewire its buttons.
 */
package com.qz.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.rose.lily.R;

/** Tells why a fragment tool cannot be used (too few or too many pieces); one button closes. */
public class FragmentHintDialog extends Dialog {

    public FragmentHintDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_tip);
        // The window can be null, and then sizing is skipped; the changed attributes only take
        // effect once written back through setAttributes.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
        // Subclasses that need two buttons make cancel visible again after this constructor runs.
        findViewById(R.id.cancel).setVisibility(View.GONE);
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }

    public void showMessage(String message) {
        ((TextView) findViewById(R.id.tip)).setText(message);
        show();
    }
}
