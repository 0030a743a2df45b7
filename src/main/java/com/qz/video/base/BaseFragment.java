/*
 * Base fragment shared by screens: it keeps the host activity in two fields from onAttach to
 * onDetach, reports page start and end to MobclickAgent under the class's simple name on resume
 * and pause, and owns one lazily created loading dialog. Status-bar helpers size a spacer view to
 * the system status bar height. When the view or the fragment is destroyed it unregisters itself
 * from the default EventBus, and on destroy it also releases the memory caches.
 */
package com.qz.video.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.CommonHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import lib.memory.cache.cleanup.ImageMemoryCleaner;
import lib.memory.cache.cleanup.MemoryCleaner;

public class BaseFragment extends Fragment {
    // 页面开始访问的时间
    private long startTime;

    /**
     * Both fields hold the same activity, set in onAttach and cleared to null in onDetach; code
     * running outside that span sees null.
     */
    protected Activity activity;
    protected Activity mActivity;

    private Dialog loadingDialog;

    protected void dismissLoadingDialog() {
        try {
            // isAdded() guards against dismissing after the fragment has left its activity; any
            // exception from dismiss is printed rather than thrown.
            if (isAdded() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getStatusBarHeight() {
        // Falls back to 25 dp converted to pixels when the platform dimen status_bar_height cannot
        // be found, that is, when the identifier is 0.
        int result = CommonHelper.dp2px(EVBaseNetworkClient.appContext, 25);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void setStatusBarColor(@ColorRes int color) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(color).statusBarDarkFont(true).init();
    }

    public void applyStatusBarHeight(View topView) {
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0 && topView != null) {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            // getLayoutParams() must be non-null, so topView needs a parent before this call; the
            // view is also made visible.
            layoutParams.height = statusBarHeight;
            topView.setLayoutParams(layoutParams);
            topView.setVisibility(View.VISIBLE);
        }
    }

    protected void showLoadingById(@StringRes int strId, boolean cancelOutside, boolean cancelable) {
        // A resource id of 0 or less gives an empty message instead of a string lookup.
        showLoading(
                strId > 0 ? getString(strId) : "",
                cancelOutside, cancelable
        );
    }

    protected void showLoading(String message, boolean cancelOutside, boolean cancelable) {
        if(!isAdded()){
            return;
        }
        // The dialog is built once with the first message; later calls reuse it and only update
        // the cancel flags, so a different message passed later is not shown.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity(), message, cancelOutside, cancelable);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOutside);

        loadingDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        startTime = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also done in onDestroyView; the isRegistered check makes the second unregister a no-op.
        if (EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().unregister(this);
        }
        // Cache release failures are printed so they cannot break fragment teardown.
        try {
            MemoryCleaner.release();
            ImageMemoryCleaner.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered((this))) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        activity = null;
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        startTime = Long.MAX_VALUE;
    }
}
