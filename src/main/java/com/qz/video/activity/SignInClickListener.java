package com.qz.video.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

public final class SignInClickListener implements Function0 {
    public final View view;
    public final AppCompatTextView firstTextView;
    public final AppCompatTextView secondTextView;

    public SignInClickListener(AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, View view) {
        this.firstTextView = appCompatTextView;
        this.secondTextView = appCompatTextView2;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        BaseHomeTabActivity.access$13300(this.firstTextView, this.secondTextView, this.view);
        return null;
    }
}
