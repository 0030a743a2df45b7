/*
 * Edit text that reports a back-key release to a listener before the input method handles the key,
 * so the host can react when the soft keyboard is dismissed.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorvedor.module.livestudio.view.TextEditTextView.OnKeyBoardHideListener;

public class TextEditTextView extends AppCompatEditText {
    OnKeyBoardHideListener keyBoardHideListener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back-key release is intercepted. The superclass still runs, then the listener
        // is told, and returning false lets the input method go on and close the keyboard as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            if(keyBoardHideListener != null){
                keyBoardHideListener.onKeyBoardHide(keyCode,event);
            }
            return false;
        } else
            return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }
}
