package com.qz.video.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qz.video.activity.TextActivity;
import com.rose.lily.R;

/**
 * The first-run prompt of the splash: the user agreement and the privacy policy, with Agree and
 * Disagree. It cannot be cancelled; each button runs the splash's callback. The two names in the
 * message open the agreement text and the privacy notice.
 */
public class PrivacyPolicyDialog extends AlertDialog {

    public PrivacyPolicyDialog(Activity activity, Runnable onAgree, Runnable onRefuse) {
        super(activity);
        String agreement = activity.getString(R.string.msg_login_user_agreement);
        String privacy = activity.getString(R.string.privacy_policy_link);
        String text = activity.getString(R.string.privacy_policy_message, agreement, privacy);
        SpannableString message = new SpannableString(text);
        int start = text.indexOf(agreement);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, TextActivity.class);
                intent.putExtra("extra_type", 0);
                intent.putExtra("extra_title", agreement);
                activity.startActivity(intent);
            }
        }, start, start + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(privacy);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AgreementDialogs.showPrivacyNotice(activity, false);
            }
        }, start, start + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setTitle(R.string.privacy_policy_title);
        setMessage(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.privacy_agree), (d, w) -> onAgree.run());
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.privacy_reject), (d, w) -> onRefuse.run());
        // The links in the message only take taps once the message view has its movement method.
        setOnShowListener(d -> {
            TextView messageView = findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
}
