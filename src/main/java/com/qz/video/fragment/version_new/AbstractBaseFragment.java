/*
 * Base fragment that inflates a layout supplied by the subclass, binds its views with ButterKnife,
 * and then calls initViews and initData in that order. It keeps the host Activity from onAttach
 * until onDetach. In onDestroyView it unregisters from EventBus and releases the bindings. It also
 * reports page start and end to Umeng analytics under the concrete class name.
 */
package com.qz.video.fragment.version_new;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qz.video.bean.eventbus.EventBusMessage;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractBaseFragment extends Fragment {
    /**
     * Non-null only between onAttach and onDetach; callbacks that run outside that window must
     * check it.
     */
    protected Activity activity;
    protected Unbinder unbinder;

    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void onEventMessage(EventBusMessage message) {

    }

    /**
     * Needs an attached fragment, because it reads the cached activity; on versions before
     * Lollipop it does nothing.
     */
    protected void setStatusBarColor2(@ColorRes int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root LayoutParams are not applied. Views
        // are bound before initViews and initData run, so both can use @BindView fields.
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking isRegistered first means subclasses that never called registerEventBus are
        // unaffected.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // getSimpleName() is the page key, so onPageStart in onResume and this onPageEnd always
        // pair under the same name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    protected abstract int getLayoutId();
}
