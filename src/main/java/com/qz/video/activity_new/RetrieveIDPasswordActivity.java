package com.qz.video.activity_new;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qz.video.activity_new.fragment.FragmentUnionIDWithPhone;
import com.qz.video.base.BaseActivity;
import com.qz.video.utils.PhoneUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

/**
 * Retrieving the password of an ID account (from the login screen): the user gives the phone
 * bound to the ID, then FragmentUnionIDWithPhone sends that phone a code and sets the new
 * password.
 */
public class RetrieveIDPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        EditText phoneInput = new EditText(this);
        phoneInput.setHint(R.string.retrieve_id_password_hint);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setText(R.string.confirm);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        root.addView(phoneInput);
        root.addView(next);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        setTitle(R.string.forget_password);
        next.setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhoneNumber(phone)) {
                ToastUtils.showShort(this, R.string.msg_phone_number_invalid);
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FragmentUnionIDWithPhone.newInstance(phone))
                    .commitAllowingStateLoss();
        });
    }
}
