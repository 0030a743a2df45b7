/*
 * Stand-in for FlycoDialog's popup base (com.flyco.dialog, written obfuscated in the code as
 * d.h.b.e.d.a.a), which no registry here serves. Written from the app's calls: a subclass makes
 * its content view and fills it before showing; the popup then shows it above the anchor view,
 * centred on it and moved by the offsets, and closes on a touch outside or on dismiss.
 */
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup<T>> {
    protected Context mContext;
    private View mAnchorView;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private float mOffsetX;
    private float mOffsetY;
    private PopupWindow mPopupWindow;

    public BasePopup(Context context) {
        mContext = context;
    }

    public abstract View onCreatePopupView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    public T setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return self();
    }

    public T setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return self();
    }

    public T setOffsetX(float offsetX) {
        mOffsetX = offsetX;
        return self();
    }

    public T setOffsetY(float offsetY) {
        mOffsetY = offsetY;
        return self();
    }

    public void show() {
        View content = onCreatePopupView();
        setUiBeforShow();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        if (mShowAnimation != null) {
            content.startAnimation(mShowAnimation);
        }
        if (mAnchorView != null) {
            int x = (mAnchorView.getWidth() - content.getMeasuredWidth()) / 2 + (int) mOffsetX;
            int y = -(mAnchorView.getHeight() + content.getMeasuredHeight()) + (int) mOffsetY;
            mPopupWindow.showAsDropDown(mAnchorView, x, y);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mDismissAnimation != null) {
                mPopupWindow.getContentView().startAnimation(mDismissAnimation);
            }
            mPopupWindow.dismiss();
        }
    }
}
