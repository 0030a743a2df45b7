package com.qz.video.live.guess;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Target type of GuessInvalidDialog_ViewBinding (a guess that is no longer valid).
 */
public class GuessInvalidDialog extends Dialog {

    public GuessInvalidDialog(@NonNull Context context) {
        super(context);
    }
}
