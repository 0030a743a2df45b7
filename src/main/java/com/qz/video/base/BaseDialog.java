/*
 * Base for dialogs using the full-screen dialog style: the constructor inflates the layout from
 * getLayoutId(), binds views with ButterKnife, sizes the window to full width and wrapped height
 * centred on screen, then calls the init() hook. All of this runs inside the superclass
 * constructor, so subclass field initialisers have not yet run when getLayoutId() and init()
 * execute.
 */
package com.qz.video.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rose.lily.R;

public abstract class BaseDialog extends Dialog {
    protected Context context;
    private Unbinder unbinder;
    protected DismissHandler handler;

    @LayoutRes
    protected abstract int getLayoutId();

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        this.context = context;
        // Runs before the subclass constructor body, so the override must return its layout id
        // without relying on subclass fields.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }


    /**
     * Also turns on back-key and outside-touch cancelling, so a subclass that wants a
     * non-cancelable dialog has to change those flags after calling this.
     */
    protected void setWindowSize(int width, int height) {

        Window win = getWindow();
        if (win != null) {
            // 2. 得到LayoutParams
            WindowManager.LayoutParams params = win.getAttributes();
            // 3.设置高度和宽度
            params.width = width;
            params.height = height;
            params.gravity = Gravity.CENTER;
            // 4.设置显示
            win.setAttributes(params);
        }
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }


    protected void init() {

    }

    @Override
    public void dismiss() {
        if (handler != null) {
            throw null;
        }
        super.dismiss();
    }


    private static class DismissHandler extends Handler {

    }

}
