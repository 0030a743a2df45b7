/*
 * Binds PublishActivity's view fields to views found by ID under the source view and routes clicks
 * on the publish, cover and back views to its onClick. The constructor does every lookup and all
 * click wiring at once; each lookup is required, and the quoted text names the field in the error
 * raised when an ID is absent. unbind reverses this by nulling every bound field and detaching the
 * three click listeners, and it may run only once.
 */
package com.qz.video.activity_new.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.wheelview.WheelView;
import com.rose.lily.R;

public class PublishActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private PublishActivity target;
    /**
     * Holds the publish view itself, not a listener, so unbind can remove the listener set on it.
     */
    private View titleFunClickListener;
    /**
     * Holds the cover view so unbind can detach its click listener.
     */
    private View coverClickListener;
    /**
     * Holds the back view so unbind can detach its click listener.
     */
    private View backClickListener;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        // Looked up as a plain View first so one reference can be cast for the field, kept for
        // unbind, and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_title_fun, "field 'tvTitleFun' and method 'onClick'");
        target.tvTitleFun = Utils.castView(view, R.id.tv_title_fun, "field 'tvTitleFun'", AppCompatTextView.class);
        titleFunClickListener = view;
        // DebouncingOnClickListener ignores a repeat tap arriving before it resets, so a quick
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.yearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearView'", WheelView.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'monthView'", WheelView.class);
        target.dayView = Utils.findRequiredViewAsType(source, R.id.day, "field 'dayView'", WheelView.class);
        target.hourView = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourView'", WheelView.class);
        target.minView = Utils.findRequiredViewAsType(source, R.id.min, "field 'minView'", WheelView.class);
        target.secView = Utils.findRequiredViewAsType(source, R.id.sec, "field 'secView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        coverClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        // Fields declared as plain View use findRequiredView with no cast.
        target.commonTitleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'commonTitleLayout'");
        view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'commonBackBtn' and method 'onClick'");
        target.commonBackBtn = Utils.castView(view, R.id.iv_common_back, "field 'commonBackBtn'", AppCompatImageView.class);
        backClickListener = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rootLayout = Utils.findRequiredView(source, R.id.publish_layout, "field 'rootLayout'");
        target.line = Utils.findRequiredView(source, R.id.publish_line, "field 'line'");
        target.timeLabel = Utils.findRequiredViewAsType(source, R.id.publish_time_hint_label, "field 'timeLabel'", TextView.class);
        target.timeWheelLayout = Utils.findRequiredView(source, R.id.publish_time_wheel, "field 'timeWheelLayout'");
        target.coverLabel = Utils.findRequiredViewAsType(source, R.id.video_schedule_select_thumb_tv, "field 'coverLabel'", TextView.class);
        target.yuGaoLabel = Utils.findRequiredViewAsType(source, R.id.publish_yu_gao_label, "field 'yuGaoLabel'", TextView.class);
    }

    /**
     * Clears the target's view fields and click listeners so the views are no longer held; a
     * second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvTitleFun = null;
        target.etTitle = null;
        target.yearView = null;
        target.monthView = null;
        target.dayView = null;
        target.hourView = null;
        target.minView = null;
        target.secView = null;
        target.ivCover = null;
        target.tvChange = null;
        target.etContent = null;
        target.vStatusSpace = null;
        target.commonTitleLayout = null;
        target.commonBackBtn = null;
        target.rootLayout = null;
        target.line = null;
        target.timeLabel = null;
        target.timeWheelLayout = null;
        target.coverLabel = null;
        target.yuGaoLabel = null;

        // Removing the listeners drops the inner classes that still reference the activity.
        titleFunClickListener.setOnClickListener(null);
        titleFunClickListener = null;
        coverClickListener.setOnClickListener(null);
        coverClickListener = null;
        backClickListener.setOnClickListener(null);
        backClickListener = null;
    }
}
