/*
 * Builds the app's dialogs through static helpers, mostly with AlertDialog.Builder. Helpers named
 * create… return the dialog unshown, and most named show… also show it, though showRetryDialog,
 * showProgressDialog and showCallDialog leave that to the caller. The one piece of shared state is
 * homeActivity: initDialogs sets it, and showCallDialog reads it when it gets no screen. Every
 * screen a button opens goes through startSafely or openPageForResult, which log a missing target
 * instead of throwing. createAuthDialog starts a server request as soon as it is built and
 * rewrites its own message on the main thread when the answer arrives.
 */
package com.qz.video.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.ui.view.LoadingDialog;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.bean.video2.LiveAuth;
import com.qz.video.live.AskForLiveActivity;
import com.lorvedor.module.livestudio.util.ReportUtilsKt;
import com.rose.lily.R;
import com.talteren.network.bean.OneToOneEntity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.chat.base.call.IncomingCallListener;
import app.chat.invite.AppPreferences;
import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.common.core.dialog.ConfirmDialogs;

/**
 * The app's stock dialogs: loading, confirm, input and message dialogs, the prompts that send the
 * user to top up, bind a phone or pass the real-name check, and the one-to-one call dialogs.
 */
public final class DialogUtils {

    /**
     * The top-up screen is named by a class-name string and opened with setClassName, so this
     * class needs no compile-time link to it; if no such screen exists, startSafely logs the
     * failure.
     */
    static final String CASH_IN_ACTIVITY = "com.qz.video.activity.CashInActivityEx";

    /**
     * onCancel covers both the cancel button and a back or outside-touch cancel, as
     * showConfirmDialog wires it.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * In showInputDialog, onInput runs on confirm before the dialog closes, and dismiss runs
     * afterwards on every close.
     */
    public interface InputCallback {
        void onInput(String input);

        /** The input dialog closed, after input or not. */
        void dismiss();
    }

    /**
     * The price handed over is already clamped to the minimum given to showSoloPriceDialog.
     */
    public interface PriceCallback {
        void onPrice(int price);
    }

    public interface OptionCallback {
        void onOption(int value);
    }

    /**
     * Receives the entry the user picked in showCandidateAnchorsDialog.
     */
    public interface AnchorCallback {
        void onAnchor(OneToOneEntity anchor);
    }

    /** The home screen, host of the call dialog when no screen is given. */
    private static WeakReference<Activity> homeActivity = new WeakReference<>(null);

    private DialogUtils() {
    }

    /** Remembers the home screen as the host of dialogs raised without a screen. */
    public static void initDialogs(Activity activity) {
        // A weak reference keeps the dialogs from holding the screen in memory. showCallDialog
        // checks both get() and isFinishing() before it uses the screen.
        homeActivity = new WeakReference<>(activity);
    }

    // ---- loading ----

    /** A loading dialog showing {@code message} under the spinner. */
    public static Dialog createLoadingDialog(Context context, String message, boolean cancelOutside, boolean cancelable) {
        // The text is set after super.show(), once the dialog has built its views. A layout
        // without tv_text just leaves the message out.
        Dialog dialog = new LoadingDialog(context) {
            @Override
            public void show() {
                super.show();
                TextView text = findViewById(R.id.tv_text);
                if (text != null) {
                    text.setText(message);
                }
            }
        };
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    /**
     * Defaults: back closes the dialog, but a touch outside does not.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        return createLoadingDialog(context, message, false, true);
    }

    /**
     * The two helpers take the flags in different orders, and this passes each by meaning. A
     * finishing screen gets the dialog back unshown, so the caller can still hold and dismiss it.
     */
    public static Dialog showLoadingDialog(Activity activity, String message, boolean cancelable, boolean cancelOutside) {
        Dialog dialog = createLoadingDialog(activity, message, cancelOutside, cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** A loading dialog without text that the user cannot close. */
    public static Dialog createDialog(Context context, int type) {
        return createLoadingDialog(context, "", false, false);
    }

    /** A dialog around {@code content}; {@code gravity} -1 centres it. */
    public static Dialog createDialog(Activity activity, View content, boolean cancelable, boolean cancelOutside, int gravity) {
        Dialog dialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, because the platform
        // rejects window features once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // Any value other than -1 is used as a Gravity constant, for example Gravity.BOTTOM to
            // pin the dialog to the bottom edge.
            window.setGravity(gravity == -1 ? Gravity.CENTER : gravity);
        }
        return dialog;
    }

    /** A loading dialog; closing it runs {@code onClosed}. */
    public static Dialog showProgressDialog(Context context, Runnable onClosed) {
        Dialog dialog = createLoadingDialog(context, context.getString(R.string.loading_data), false, true);
        // The dismiss listener fires on every close (back, outside touch, or dismiss() from code).
        // A null onClosed is allowed.
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        return dialog;
    }

    // ---- confirm and message ----

    public static Dialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        // A null onConfirm is allowed: the confirm button then only closes the dialog, as the
        // cancel button does.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, onConfirm)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * The Runnable is called without a null check, so it must be non-null.
     */
    public static Dialog createConfirmDialog(Context context, String message, String confirmText, Runnable onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, (d, w) -> onConfirm.run())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public static Dialog showConfirmDialog(Context context, int messageRes, DialogInterface.OnClickListener onConfirm) {
        Dialog dialog = createConfirmDialog(context, context.getString(messageRes), onConfirm);
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, int messageRes, DialogCallback callback) {
        // The cancel button dismisses rather than cancels, so the cancel listener does not fire
        // with it. onCancel therefore runs once for either way out.
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(R.string.confirm, (d, w) -> callback.onConfirm())
                .setNegativeButton(R.string.cancel, (d, w) -> callback.onCancel())
                .setOnCancelListener(d -> callback.onCancel())
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmDialog(Context context, String message, boolean cancelable, ConfirmDialogs.ConfirmListener listener) {
        // With cancelable false, back and outside touches are ignored, so only the two buttons
        // close the dialog.
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, (d, w) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    public static Dialog createMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .create();
    }

    /** The message with one button that runs {@code onClick}. */
    public static Dialog showRetryDialog(Context context, String message, boolean cancelable, boolean cancelOutside,
                                         DialogInterface.OnClickListener onClick) {
        // The builder has no outside-touch setting, so it is applied to the built dialog. On the
        // platform, passing true there also turns cancelable on.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.retry, onClick)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    /** Explains a missing permission and offers the app's settings page. */
    public static Dialog createPermissionDialog(Activity activity, String message) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.permission_setting, (d, w) -> openAppSettings(activity))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private static void openAppSettings(Context context) {
        // A "package:" URI with this app's package name opens the system details page of this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startSafely(context, intent);
    }

    // ---- input ----

    public static Dialog showInputDialog(Context context, InputCallback callback) {
        return showInputDialog(context, null, callback);
    }

    /** A number input, prefilled with {@code text}; confirm hands over the trimmed input. */
    public static Dialog showInputDialog(Context context, String text, InputCallback callback) {
        // The number input type limits the keyboard to digits. The text is trimmed before onInput
        // gets it.
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null or empty text leaves the field blank. Otherwise the cursor is placed after the
        // prefilled value.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
            input.setSelection(text.length());
        }
        // The dismiss listener follows confirm, cancel and back alike. On confirm, onInput runs
        // first and dismiss second.
        Dialog dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(R.string.confirm, (d, w) -> callback.onInput(input.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> callback.dismiss())
                .create();
        dialog.show();
        return dialog;
    }

    /** A price input for the one-to-one call, at least {@code minPrice}. */
    public static Dialog showSoloPriceDialog(Activity activity, int price, int minPrice, PriceCallback callback) {
        // The current price prefills the field and is also the fallback for empty or non-numeric
        // input, since parseInt returns its default. With price 50 and minPrice 30: "20" gives 30,
        // "" gives 50, and "80" gives 80.
        return showInputDialog(activity, String.valueOf(price), new InputCallback() {
            @Override
            public void onInput(String input) {
                int value = com.brivatix.common.util.NumberUtils.parseInt(input, price);
                callback.onPrice(Math.max(minPrice, value));
            }

            // Closing without a value needs no action here, so dismiss does nothing.
            @Override
            public void dismiss() {
            }
        });
    }

    // ---- top up ----

    /** Tells the user the balance is too low and offers the top-up screen. */
    private static Dialog showRecharge(Activity activity, boolean cancelable) {
        // With no screen, or a finishing one, nothing is shown and null is returned. Callers must
        // handle that.
        if (activity == null || activity.isFinishing()) return null;
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.you_need_recharge)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, (d, w) ->
                        startSafely(activity, new Intent().setClassName(activity, CASH_IN_ACTIVITY)))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * These four names only forward to showRecharge, so each shows the same top-up prompt.
     */
    public static Dialog showRechargeTipDialog(Activity activity, boolean cancelable) {
        return showRecharge(activity, cancelable);
    }

    public static Dialog showTipDialog(Activity activity, boolean cancelable) {
        return showRecharge(activity, cancelable);
    }

    public static Dialog showBalanceDialog(Activity activity, boolean cancelable) {
        return showRecharge(activity, cancelable);
    }

    public static Dialog showCashInDialog(Activity activity, boolean cancelable) {
        return showRecharge(activity, cancelable);
    }

    /** With {@code finishOnCancel}, cancelling also closes the screen. */
    public static Dialog showBalanceNotEnoughDialog(Activity activity, boolean cancelable, boolean finishOnCancel) {
        Dialog dialog = showRecharge(activity, cancelable);
        // Only a real cancel (back or outside touch) closes the screen. The cancel button
        // dismisses, so the screen stays open.
        if (dialog != null && finishOnCancel) {
            dialog.setOnCancelListener(d -> activity.finish());
        }
        return dialog;
    }

    public static Dialog showNotEnoughECoinDialog(WeakReference<Activity> activityRef) {
        // If the reference has been cleared, get() gives null and showRecharge returns null
        // without showing anything.
        return showRecharge(activityRef.get(), true);
    }

    // ---- phone binding and real-name check ----

    /** Asks the user to bind a phone; confirm opens the binding page at {@code url} for a result. */
    public static Dialog createBindPhoneDialog(Activity activity, int requestCode, String url) {
        // The dialog is returned unshown. The result of the binding page comes back to the
        // screen's onActivityResult under requestCode.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.huawei_not_bind_phone_tip)
                .setPositiveButton(R.string.confirm, (d, w) -> openPageForResult(activity, requestCode, url))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Both names return the same phone-binding dialog.
     */
    public static Dialog createWebDialog(Activity activity, int requestCode, String url) {
        return createBindPhoneDialog(activity, requestCode, url);
    }

    public static Dialog createUploadDialog(Activity activity, int requestCode, String url) {
        return createBindPhoneDialog(activity, requestCode, url);
    }

    public static Dialog showBindPhoneDialog(Activity activity, int requestCode, String url) {
        Dialog dialog = createBindPhoneDialog(activity, requestCode, url);
        dialog.show();
        return dialog;
    }

    private static void openPageForResult(Activity activity, int requestCode, String url) {
        // The page is opened with the same jump type the certification page uses below.
        Intent intent = JumpUtils.intentFor(activity, JumpUtils.JumpBuilder.create().setUrl(url).setType(14));
        try {
            // Only a missing target is caught, and it is logged. Any other failure to start
            // propagates.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            com.brivatix.common.util.LogUtils.error("DialogUtils", "no page for " + url);
        }
    }

    /** Asks for the real-name check; confirm opens the certification page set by the server. */
    public static Dialog createCertificationDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("请先完成实名认证")
                .setPositiveButton(R.string.confirm, (d, w) -> openCertificationPage(activity))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private static void openCertificationPage(Activity activity) {
        // The target URL is whatever the preferences hold under that key.
        JumpUtils.jump(activity, JumpUtils.JumpBuilder.create()
                .setUrl(AppPreferences.getInstance(activity).getString("key_param_certifacation_url"))
                .setType(14));
    }

    public static Dialog showRealNameDialog(Activity activity) {
        return createCertificationDialog(activity);
    }

    /**
     * Names the first step publishing still lacks, as the server's live auth check answers it: a bound phone or a
     * picture/video opens AskForLiveActivity at that step, the real-name check its certification page.
     */
    public static Dialog createAuthDialog(Activity activity) {
        // A one-element array gives the button lambda and the observer a shared slot they can
        // write, since a plain local captured by a lambda would have to stay unchanged.
        LiveAuth[] auth = new LiveAuth[1];
        // The loading text stays until the server answers. The dialog is returned unshown, so the
        // caller decides when to show it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.data_loading_and_waiting)
                .setPositiveButton(R.string.confirm, (d, w) -> {
                    // Pressing confirm before the answer arrives, or after a failure, only closes
                    // the dialog.
                    if (auth[0] == null) return;
                    // A value of 2 marks a passed step, as the message choice below reads it.
                    // Bound phone without certification goes to the certification page; every
                    // other case opens AskForLiveActivity with the whole answer.
                    if (auth[0].bindPhone == 2 && auth[0].certification != 2) {
                        openCertificationPage(activity);
                    } else {
                        activity.startActivity(new Intent(activity, AskForLiveActivity.class).putExtra("liveAuth", auth[0]));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The request starts as soon as the dialog is built, even before it is shown. Results are
        // delivered on the main thread, so setMessage can touch the view directly.
        LotusApi.getLiveAuth(4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LiveAuth, Object>() {
                    @Override
                    public void onSuccess(LiveAuth liveAuth) {
                        auth[0] = liveAuth;
                        // The checks run in order: phone, then certification, then the picture.
                        // For example, bindPhone 2 and certification 1 gives
                        // auth_need_certification.
                        dialog.setMessage(activity.getString(liveAuth.bindPhone != 2 ? R.string.huawei_not_bind_phone_tip
                                : liveAuth.certification != 2 ? R.string.auth_need_certification : R.string.auth_need_picture));
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        // On a failure, auth[0] stays null, so confirm does nothing beyond
                        // closing.
                        dialog.setMessage(activity.getString(R.string.permission_fail_hint));
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        dialog.setMessage(activity.getString(R.string.permission_fail_hint));
                    }
                });
        return dialog;
    }

    public static Dialog createLiveAuthDialog(Activity activity) {
        return createAuthDialog(activity);
    }

    // ---- notifications ----

    /** A prompt to turn notifications on; its continue button has the id dialog_continue_tv. */
    public static Dialog createPushTipDialog(Activity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 20 dp to pixels. At a density of 3.0 this gives 60 px of padding on every side
        // and above each button.
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText("打开通知，及时收到开播和消息提醒");
        TextView continueView = new TextView(activity);
        // The buttons take ids from resources so that other code can find them on the shown dialog
        // with findViewById.
        continueView.setId(R.id.dialog_continue_tv);
        continueView.setText(R.string.permission_setting);
        continueView.setGravity(Gravity.END);
        continueView.setPadding(0, padding, 0, 0);
        TextView cancelView = new TextView(activity);
        cancelView.setId(R.id.dialog_cancel_tv);
        cancelView.setText(R.string.cancel);
        cancelView.setGravity(Gravity.END);
        cancelView.setPadding(0, padding, 0, 0);
        content.addView(message);
        content.addView(continueView);
        content.addView(cancelView);
        // the login screen sets the buttons' actions on the dialog that is already up
        Dialog dialog = createDialog(activity, content, true, true, -1);
        dialog.show();
        return dialog;
    }

    public static void openNotificationSettings(Context context) {
        // The package extra tells the notification settings page which app to show.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startSafely(context, intent);
    }

    // ---- live and one-to-one calls ----

    /** The live rules are shown once, before the first live. */
    public static void showLiveNotice(Activity activity) {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        // The flag is stored before the dialog appears, so the notice shows at most once for as
        // long as the preference is kept, even if the user closes it at once.
        if (prefs.getBoolean("key_live_notice_shown", false)) return;
        prefs.putBoolean("key_live_notice_shown", true);
        createMessageDialog(activity, "请文明直播，禁止发布违法违规内容，违者将被封禁。").show();
    }

    /** The last live was interrupted: continue it or start anew. */
    public static Dialog showContinueLiveDialog(Activity activity, DialogInterface.OnClickListener onContinue,
                                                DialogInterface.OnClickListener onDiscard) {
        // Not cancelable, so the user must pick continue or discard. Back and outside touches are
        // ignored.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage("上次直播意外中断，是否继续直播？")
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, onContinue)
                .setNegativeButton(R.string.cancel, onDiscard)
                .create();
        dialog.show();
        return dialog;
    }

    /** Confirms starting the one-to-one call mode; confirm passes on {@code pageSize}. */
    public static Dialog showCallOptionDialog(Activity activity, int pageSize, int start, OptionCallback callback) {
        // With no screen, or a finishing one, null is returned and nothing is shown.
        if (activity == null || activity.isFinishing()) return null;
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage("开启一对一后将为你匹配用户，是否开始？")
                .setPositiveButton(R.string.confirm, (d, w) -> callback.onOption(pageSize))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Lets the user call one of other anchors instead; cancel runs {@code onCancel}. */
    public static Dialog showCandidateAnchorsDialog(Activity activity, String message, List<OneToOneEntity> anchors,
                                                    AnchorCallback onPick, Runnable onCancel) {
        // Each entry shows the nickname. When that is null it falls back to String.valueOf of the
        // name, which avoids a null entry.
        String[] names = new String[anchors.size()];
        for (int i = 0; i < names.length; i++) {
            OneToOneEntity anchor = anchors.get(i);
            names[i] = anchor.getNickname() != null ? anchor.getNickname() : String.valueOf(anchor.getName());
        }
        // Items keep the list's order, so which indexes straight into anchors. Picking an item
        // dismisses the dialog without calling onCancel. Cancel and back both run onCancel, so
        // both callbacks must be non-null.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(message)
                .setItems(names, (d, which) -> onPick.onAnchor(anchors.get(which)))
                .setNegativeButton(R.string.cancel, (d, w) -> onCancel.run())
                .setOnCancelListener(d -> onCancel.run())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * An incoming one-to-one call: answer, reject, or cancel; it closes by itself when the call
     * expires. The caller shows it.
     */
    public static Dialog showCallDialog(Context context, String content, int expireSeconds, IncomingCallListener listener) {
        // A non-screen context is swapped for the home screen when that screen is still alive and
        // not finishing.
        if (!(context instanceof Activity) && homeActivity.get() != null && !homeActivity.get().isFinishing()) {
            context = homeActivity.get();
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("接听", (d, w) -> listener.onAccept())
                .setNegativeButton("拒绝", (d, w) -> listener.onReject())
                .setOnCancelListener(d -> listener.onCancel())
                .create();
        // If the context is still not a screen, the window is made an application overlay so it
        // can appear outside any screen. On the platform, that needs the overlay permission.
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        // A value of 0 or less sets no timer. For 30 seconds the delay is 30000 ms, and the long
        // multiply keeps large values from overflowing int.
        if (expireSeconds > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // onDismiss only runs when the timer closes a dialog that is still up. Answering,
                // rejecting or cancelling earlier means this check fails.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    listener.onDismiss();
                }
            }, expireSeconds * 1000L);
        }
        return dialog;
    }

    /** The guard level went up: the message and the privileges it brings. */
    public static Dialog showGuardLevelUp(Activity activity, String message, List<String> privileges) {
        // A null message starts the text empty, and each privilege goes on its own line. For
        // example, "Level 3" with ["a", "b"] becomes "Level 3\na\nb".
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (privileges != null) {
            for (String privilege : privileges) {
                text.append('\n').append(privilege);
            }
        }
        Dialog dialog = createMessageDialog(activity, text.toString());
        dialog.show();
        return dialog;
    }

    /** The report menu with the server's reasons; picking one reports the user. */
    public static Dialog showReportMenu(Activity activity, String targetId, String[] reasons) {
        // The report dialog comes from the report helper and is shown here before being returned.
        Dialog dialog = ReportUtilsKt.createUserReportDialog(activity, targetId, reasons);
        dialog.show();
        return dialog;
    }

    private static void startSafely(Context context, Intent intent) {
        // Starting a screen from a non-screen context requires NEW_TASK on the platform, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing target is logged instead of thrown, so a tap on a dialog button cannot crash
        // the app over it.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            com.brivatix.common.util.LogUtils.error("DialogUtils", "cannot open " + intent);
        }
    }
}
