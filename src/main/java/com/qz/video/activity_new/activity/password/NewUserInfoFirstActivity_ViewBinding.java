/*
 * Binds the views of NewUserInfoFirstActivity's layout into that activity's fields. Taps on five
 * of them go to its single onViewClick: the male item, the female item, the birthday text, the
 * next button and the back arrow. The constructor must run against the inflated root before those
 * fields are read. unbind reverses it once, nulling each field and detaching each listener, and a
 * second unbind throws. The five clicked views are also kept in this object, so their listeners
 * can still be reached after the activity's fields are cleared.
 */
package com.qz.video.activity_new.activity.password;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

/**
 * Holds the activity and the five clicked views; target also acts as a flag and becomes null after
 * the first unbind.
 */
public class NewUserInfoFirstActivity_ViewBinding implements Unbinder {
    private View maleItemView;
    private View femaleItemView;
    private View birthdayView;
    private View nextView;
    private View backView;
    private NewUserInfoFirstActivity target;

    @UiThread
    public NewUserInfoFirstActivity_ViewBinding(final NewUserInfoFirstActivity newUserInfoFirstActivity, View view) {
        this.target = newUserInfoFirstActivity;
        newUserInfoFirstActivity.etNick = Utils.findRequiredViewAsType(view, R.id.et_input_nick, "field 'etNick'", AppCompatEditText.class);
        // A clickable view is looked up once, then cast to its field type and kept in
        // maleItemView, so one lookup serves the field, the listener and later cleanup.
        View findRequiredView = Utils.findRequiredView(view, R.id.male_item, "field 'maleItem' and method 'onViewClick'");
        newUserInfoFirstActivity.maleItem = Utils.castView(findRequiredView, R.id.male_item, "field 'maleItem'", FrameLayout.class);
        this.maleItemView = findRequiredView;
        // DebouncingOnClickListener filters rapid repeated taps. Every one of the five listeners
        // passes the tapped view on, so onViewClick must tell them apart by id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoFirstActivity.onViewClick(view2);
            }
        });
        // Views that take no clicks go through findRequiredViewAsType, which finds and casts in
        // one step.
        newUserInfoFirstActivity.maleChoice = Utils.findRequiredViewAsType(view, R.id.male_choice, "field 'maleChoice'", AppCompatImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.female_item, "field 'femaleItem' and method 'onViewClick'");
        newUserInfoFirstActivity.femaleItem = Utils.castView(findRequiredView2, R.id.female_item, "field 'femaleItem'", FrameLayout.class);
        this.femaleItemView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoFirstActivity.onViewClick(view2);
            }
        });
        newUserInfoFirstActivity.femaleChoice = Utils.findRequiredViewAsType(view, R.id.female_choice, "field 'femaleChoice'", AppCompatImageView.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClick'");
        newUserInfoFirstActivity.tv_birthday = Utils.castView(findRequiredView3, R.id.tv_birthday, "field 'tv_birthday'", AppCompatTextView.class);
        this.birthdayView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoFirstActivity.onViewClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_next, "field 'nextBtn' and method 'onViewClick'");
        newUserInfoFirstActivity.nextBtn = Utils.castView(findRequiredView4, R.id.btn_next, "field 'nextBtn'", AppCompatButton.class);
        this.nextView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoFirstActivity.onViewClick(view2);
            }
        });
        // vStatusSpace, rootLayout, commonTitleLayout and line1 to line3 are bound as plain View,
        // with no cast.
        newUserInfoFirstActivity.vStatusSpace = Utils.findRequiredView(view, R.id.v_status_space, "field 'vStatusSpace'");
        newUserInfoFirstActivity.titleName = Utils.findRequiredViewAsType(view, R.id.title_name, "field 'titleName'", TextView.class);
        newUserInfoFirstActivity.rootLayout = Utils.findRequiredView(view, R.id.user_info_first_layout, "field 'rootLayout'");
        // The back arrow also goes to the shared onViewClick; no separate back handler is bound
        // here.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_common_back, "field 'commonBackBtn' and method 'onViewClick'");
        newUserInfoFirstActivity.commonBackBtn = Utils.castView(findRequiredView5, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        this.backView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newUserInfoFirstActivity.onViewClick(view2);
            }
        });
        newUserInfoFirstActivity.commonTitleLayout = Utils.findRequiredView(view, R.id.common_title_layout, "field 'commonTitleLayout'");
        // The three labels and the three lines are bound but get no listener.
        newUserInfoFirstActivity.nickNameLabel = Utils.findRequiredViewAsType(view, R.id.user_info_first_nick_name_label, "field 'nickNameLabel'", AppCompatTextView.class);
        newUserInfoFirstActivity.sexLabel = Utils.findRequiredViewAsType(view, R.id.user_info_first_sex_label, "field 'sexLabel'", AppCompatTextView.class);
        newUserInfoFirstActivity.ageLabel = Utils.findRequiredViewAsType(view, R.id.user_info_first_age_label, "field 'ageLabel'", AppCompatTextView.class);
        newUserInfoFirstActivity.line1 = Utils.findRequiredView(view, R.id.user_info_first_line1, "field 'line1'");
        newUserInfoFirstActivity.line2 = Utils.findRequiredView(view, R.id.user_info_first_line2, "field 'line2'");
        newUserInfoFirstActivity.line3 = Utils.findRequiredView(view, R.id.user_info_first_line3, "field 'line3'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewUserInfoFirstActivity newUserInfoFirstActivity = this.target;
        if (newUserInfoFirstActivity != null) {
            this.target = null;
            newUserInfoFirstActivity.etNick = null;
            newUserInfoFirstActivity.maleItem = null;
            newUserInfoFirstActivity.maleChoice = null;
            newUserInfoFirstActivity.femaleItem = null;
            newUserInfoFirstActivity.femaleChoice = null;
            newUserInfoFirstActivity.tv_birthday = null;
            newUserInfoFirstActivity.nextBtn = null;
            newUserInfoFirstActivity.vStatusSpace = null;
            newUserInfoFirstActivity.titleName = null;
            newUserInfoFirstActivity.rootLayout = null;
            newUserInfoFirstActivity.commonBackBtn = null;
            newUserInfoFirstActivity.commonTitleLayout = null;
            newUserInfoFirstActivity.nickNameLabel = null;
            newUserInfoFirstActivity.sexLabel = null;
            newUserInfoFirstActivity.ageLabel = null;
            newUserInfoFirstActivity.line1 = null;
            newUserInfoFirstActivity.line2 = null;
            newUserInfoFirstActivity.line3 = null;
            // Each clicked view is read from this object rather than from the activity, because
            // the activity's fields were nulled just above.
            this.maleItemView.setOnClickListener(null);
            this.maleItemView = null;
            this.femaleItemView.setOnClickListener(null);
            this.femaleItemView = null;
            this.birthdayView.setOnClickListener(null);
            this.birthdayView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
