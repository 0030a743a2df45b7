package com.qz.video.activity_new.activity.password;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * First step of a new account's profile: nickname, sex and birthday. Next hands them, with the
 * sign-up extras of the previous screen, to NewUserInfoSecondActivity (avatar and registration).
 */
public class NewUserInfoFirstActivity extends BaseInjectActivity {

    AppCompatEditText etNick;
    FrameLayout maleItem;
    AppCompatImageView maleChoice;
    FrameLayout femaleItem;
    AppCompatImageView femaleChoice;
    AppCompatTextView tv_birthday;
    AppCompatButton nextBtn;
    View vStatusSpace;
    TextView titleName;
    View rootLayout;
    AppCompatImageView commonBackBtn;
    View commonTitleLayout;
    AppCompatTextView nickNameLabel;
    AppCompatTextView sexLabel;
    AppCompatTextView ageLabel;
    View line1;
    View line2;
    View line3;

    private String sex;
    private String birthday;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_info_first;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        selectSex(null);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.male_item) {
            selectSex("male");
        } else if (id == R.id.female_item) {
            selectSex("female");
        } else if (id == R.id.tv_birthday) {
            pickBirthday();
        } else if (id == R.id.btn_next) {
            next();
        } else if (id == R.id.iv_common_back) {
            finish();
        }
    }

    private void selectSex(String sex) {
        this.sex = sex;
        maleChoice.setVisibility("male".equals(sex) ? View.VISIBLE : View.INVISIBLE);
        femaleChoice.setVisibility("female".equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    private void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -18);
        new DatePickerDialog(this, (picker, year, month, day) -> {
            birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            tv_birthday.setText(birthday);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void next() {
        String nickname = etNick.getText() == null ? "" : etNick.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(this, R.string.msg_nickname_empty);
            return;
        }
        if (TextUtils.isEmpty(sex) || TextUtils.isEmpty(birthday)) {
            ToastUtils.show(this, R.string.msg_user_info_incomplete);
            return;
        }
        Intent intent = new Intent(this, NewUserInfoSecondActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("userInfoNickName", nickname);
        intent.putExtra("userInfoSex", sex);
        intent.putExtra("userInfoBirthday", birthday);
        startActivity(intent);
    }
}
