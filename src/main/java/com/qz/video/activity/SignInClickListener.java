/*
 * Holds two text views and a clickable view so that a later no-argument Kotlin callback can update
 * them together. invoke hides the first text, restyles the second with white text on a filled
 * drawable, and clears the view's click listener.
 */
package com.qz.video.activity;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.rose.lily.R;

import kotlin.jvm.functions.Function0;

public final class SignInClickListener implements Function0 {
    public final View view;
    public final AppCompatTextView firstTextView;
    public final AppCompatTextView secondTextView;

    /**
     * Argument order differs from field order: the two text views come first and the clickable
     * view comes last.
     */
    public SignInClickListener(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view) {
        this.firstTextView = appCompatTextView;
        this.secondTextView = appCompatTextView2;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // The sign-in lambda of BaseHomeTabActivity.doSignIn: hide the message, mark the button
        // signed and stop further taps.
        this.firstTextView.setVisibility(View.GONE);
        this.secondTextView.setTextColor(Color.WHITE);
        this.secondTextView.setBackgroundResource(R.drawable.shape_ffa946_solid_5);
        this.view.setOnClickListener(null);
        return null;
    }
}
