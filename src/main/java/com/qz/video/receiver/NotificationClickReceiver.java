package com.qz.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.LogUtils;
import com.talteren.network.bean.SoloEntity;
import com.github.mzule.activityrouter.router.Routers;
import com.qz.flavor.activity.HomeTabActivity;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.qz.video.app.YZBApplication;
import com.qz.video.push.LogUtil;
import com.qz.video.utils.JumpUtils;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import common.module.base.chat.ChatLauncher;
import app.chat.service.LotusApi;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * Set on each onReceive so the asynchronous joinSolo callbacks can still start activities and
     * show toasts after onReceive has returned; every new broadcast overwrites it.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.debug("pushHelpLy", "onReceive");
        if (intent == null || context == null) {
            return;
        }
        this.context = context;
        try {
            LogUtil.log(context);
            boolean isSolo = false;
            // If this extra is absent, the startsWith call below throws a NullPointerException,
            // which the catch block swallows, so nothing opens.
            String test = intent.getStringExtra("test");
            String title = intent.getStringExtra("title");
            String description = intent.getStringExtra("description");
            String vid = intent.getStringExtra("vid");
            LogUtils.info("pushHelpLy", test + "=title=" + title + "=description=" + description + "==" + intent.getData());
            Intent activityIntent = null;
            LogUtils.debug("pushHelpLy", test);
            // The branches are checked in order and each uses contains, so a link that matches
            // several patterns takes the first branch.
            if (test.startsWith("oupai://")) {
                if (test.contains("solo/start?solo_id")) {
                    // While live mode is enabled, solo and live-room links only show a toast and
                    // return, so no screen opens.
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    // Makes the method return before the shared launch step, because joinSolo
                    // starts its own activity once the request completes.
                    isSolo = true;
                    String soloId = test.replace("oupai://" + "solo/start?solo_id=", "").replace(" ", "");
                    joinSolo(soloId);
                } else if (test.contains("oupai://" + "hot")) {
                    /*推荐页*/
                    activityIntent = new Intent(context, HomeTabActivity.class);
                } else if (test.contains("oupai://" + "im/single?conversation_id")) {
                    //私信跳转
                    String convId = test.replace("oupai://" + "im/single?conversation_id=", "").replace(" ", "");
                    ChatLauncher.openConversation(this.context, convId);
                } else if (test.contains("oupai://" + "live/watch")) {
                    /*直播间*/
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.show(YZBApplication.getInstance(), R.string.is_waiting_cant_solo);
                        return;
                    }
                    // the room is the link's vid (oupai://live/watch?vid=...), else the push's vid extra
                    String linkVid = Uri.parse(test).getQueryParameter("vid");
                    if (!TextUtils.isEmpty(linkVid)) {
                        vid = linkVid;
                    }
                    if (!TextUtils.isEmpty(vid)) {
                        LiveStudioManager.enterWatcherRoom(context, vid);
                    }

                } else {
                    /*其他链接交给路由解析*/
                    activityIntent = Routers.resolve(context, test);
                }
            } else if (test.startsWith("http") || test.startsWith("https") || test.startsWith("www.")) {
                JumpUtils.jump(context, JumpUtils.JumpBuilder.create().setUrl(test).setType(14).setTitle(title).setFromPush(true));
            } else {
                activityIntent = new Intent(context, HomeTabActivity.class);
            }
            if (isSolo) {
                return;
            }
            if (activityIntent != null) {
                activityIntent.putExtra("extra_is_push", true);
                // NEW_TASK is needed because a receiver's context has no activity task. CLEAR_TOP
                // removes activities that sit above an existing instance of the target.
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(activityIntent);
            }
        } catch (Exception e) {
            // Any exception, including a missing link extra, is only printed, so the tap has no
            // visible effect.
            e.printStackTrace();
        }
    }

    /**
     * Runs the detail request on an IO thread and handles the result on the main thread. It opens
     * the waiting-call screen only when the entity has a non-empty name and status 1; any other
     * result is silently ignored, and request errors show a network-error toast.
     */
    private void joinSolo(String roomId) {
        LotusApi.getSoloDetail(roomId, "").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<SoloEntity, Object>() {
            @Override
            public void onSuccess(SoloEntity data) {
                if (data == null || TextUtils.isEmpty(data.getName()))
                    return;
                if (data.getStatus() != 1)
                    return;
                Intent intent = new Intent(context, LiveWaitingCallActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("extra_is_push", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> error) {
                ToastUtils.show(context, R.string.Network_error);
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.show(context, R.string.Network_error);
            }
        });
    }
}
