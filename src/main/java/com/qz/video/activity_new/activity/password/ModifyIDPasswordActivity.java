package com.qz.video.activity_new.activity.password;

import com.qz.video.activity_new.activity.setting.SettingIDPasswordActivity;
import com.rose.lily.R;

/** Changes the password of the user's ID account, the same way it is first set: through the bound phone. */
public class ModifyIDPasswordActivity extends SettingIDPasswordActivity {

    @Override
    protected int getTitleRes() {
        return R.string.psd_manage;
    }
}
