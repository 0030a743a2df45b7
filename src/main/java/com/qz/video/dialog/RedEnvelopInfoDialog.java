/*
 * Shows a modal dialog for a chat red envelope. showAndLoad displays it and requests the
 * envelope's details, and a tap on the open button sends the same request again. Both requests run
 * on the io scheduler and deliver on the main thread, where bindInfo picks one of three looks from
 * the opened flag and from whether the returned open list has entries. ButterKnife fills the view
 * fields in the constructor and dismiss clears them, so a non-null mUnbinder tells late network
 * callbacks that the views still exist.
 */
package com.qz.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvedor.module.immodule.bean.OpenList;
import com.lorvedor.module.immodule.bean.OpenRedEnvelopeInfo;
import com.lorvedor.module.immodule.bean.RedPackInfo;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.chat_new.object.entity.ChatRedDevelopEntity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.List;

import lib.net.app.api.http.service.AppCoreApi;

public class RedEnvelopInfoDialog extends Dialog {
    @BindView(R.id.red_envelop_bg)
    ImageView mIvBg;

    // receive
    @BindView(R.id.red_envelop_receive)
    View mLayoutOpening;
    @BindView(R.id.red_envelop_head)
    ImageView mIvOpeningUserPhoto;
    @BindView(R.id.red_envelop_username)
    TextView mTvOpeningUserName;
    @BindView(R.id.red_envelop_title)
    TextView mTvOpeningTitle;

    // opened
    @BindView(R.id.red_envelop_opened)
    View mLayoutOpend;
    @BindView(R.id.red_envelop_opened_title)
    TextView mTvOpenedState;
    @BindView(R.id.red_envelop_opened_count)
    TextView mTvOpenedCount;

    // opened head
    @BindView(R.id.red_envelop_head_opened)
    ImageView mTvOpendUserPhoto;
    @BindView(R.id.red_envelop_username_opened)
    TextView mTvOpenedUsername;
    @BindView(R.id.red_envelop_title_opened)
    TextView mTvOpenedTitle;
    /**
     * Filled by casting the constructor's context, so that context must be an Activity or
     * construction throws ClassCastException.
     */
    private Activity mActivity;
    /**
     * Set by ButterKnife.bind and nulled in dismiss; the network callbacks check it before
     * touching any view.
     */
    private Unbinder mUnbinder;

    private ChatRedDevelopEntity mEntity;

    private Context mContext;

    /**
     * Fixed at construction. When true, taps on the open button are ignored and bindInfo always
     * shows the opened layout.
     */
    private boolean opened = false;

    /**
     * Delegates with opened = false, so the dialog starts in the state where the user can still
     * open the envelope.
     */
    public RedEnvelopInfoDialog(@NonNull Context context, @NonNull ChatRedDevelopEntity entity) {
        this(context, entity, false);
        mContext = context;
    }

    public RedEnvelopInfoDialog(@NonNull Context context, @NonNull ChatRedDevelopEntity entity, boolean opend) {
        super(context, R.style.NoTitle_Dialog);
        mActivity = (Activity) context;
        setContentView(R.layout.chat_dialog_show_red_envelop_layout);

        // Must come after setContentView, because ButterKnife looks up the ids in the dialog's
        // content views and fails if they are not there yet.
        mUnbinder = ButterKnife.bind(this);
        mEntity = entity;
        opened = opend;
        mContext = context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Neither an outside touch nor the standard cancel path closes the dialog. The back key
        // still closes it only because onBackPressed calls dismiss directly.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Handles a tap on the open button. A null failure response returns with no toast and leaves
     * the dialog open, while known server codes each map to their own message.
     */
    private void openRedEnvelope() {
        AppCoreApi.openRedPack(mEntity.getContent(), "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<OpenRedEnvelopeInfo>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<OpenRedEnvelopeInfo> response) {
                        if (response == null) {
                            return;
                        }
                        if ("E_REDPACK_NOT_EXISTS".equals(response.getCode())) {
                            ToastUtils.showToast(mActivity, R.string.open_red_error_not_exit);
                        } else if ("E_REDPACK_OPEN_REPEAT".equals(response.getCode())) {
                            ToastUtils.showToast(mActivity, R.string.open_red_error_reopen);
                        } else {
                            ToastUtils.showToast(mActivity, R.string.open_red_error);
                        }
                    }


                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showToast(mActivity, R.string.Network_error);
                        // A transport or parsing error closes the dialog, unlike onFail above,
                        // which only shows a toast.
                        dismiss();
                    }


                    @Override
                    public void onSuccess(@Nullable OpenRedEnvelopeInfo openRedEnvelopeInfo) {
                        ToastUtils.showToast(mActivity, R.string.txt_red_envelop_opened);
                        // If the dialog was dismissed while the request was in flight, mUnbinder
                        // is null and the view fields are already cleared, so binding is skipped.
                        if (openRedEnvelopeInfo != null && mUnbinder != null) {
                            bindInfo(openRedEnvelopeInfo);
                        }
                    }
                });
    }

    /**
     * Initial load started by showAndLoad. Every failure path shows the network error toast and
     * closes the dialog, so the dialog never stays up without data.
     */
    private void loadRedEnvelopInfo() {
        AppCoreApi.openRedPack(mEntity.getContent(), "0")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetworkObserver<OpenRedEnvelopeInfo>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<OpenRedEnvelopeInfo> response) {
                        ToastUtils.showToast(mActivity, R.string.Network_error);
                        dismiss();
                    }


                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showToast(mActivity, R.string.Network_error);
                        dismiss();
                    }


                    @Override
                    public void onSuccess(@Nullable OpenRedEnvelopeInfo openRedEnvelopeInfo) {
                        // Skips binding when the data is null or when the dialog was dismissed
                        // before the response arrived.
                        if (openRedEnvelopeInfo != null && mUnbinder != null) {
                            bindInfo(openRedEnvelopeInfo);
                        }
                    }
                });
    }

    /**
     * Picks one of three looks. With opened true it shows the opened layout, with open_text_2 if
     * someone opened it and open_text_1 otherwise. With opened false and a non-empty open list it
     * shows the opened layout with open_text_3. Otherwise it shows the receive layout. For
     * example, opened = false with an open list of two entries takes the second branch.
     */
    private void bindInfo(OpenRedEnvelopeInfo info) {
        List<OpenList> openList = info.getOpenList();
        if (opened) {

            mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
            mLayoutOpening.setVisibility(View.GONE);
            mLayoutOpend.setVisibility(View.VISIBLE);
            if (openList != null && openList.size() > 0) {
                mTvOpenedState.setText(R.string.open_text_2);

            } else {
                mTvOpenedState.setText(R.string.open_text_1);
            }
            if (info.getRedpackInfo() != null) {
                RedPackInfo redPackInfo = info.getRedpackInfo();
                UserDisplayHelper.loadAvatar(mActivity, redPackInfo.getLogourl(), mTvOpendUserPhoto);
                mTvOpenedUsername.setText(redPackInfo.getNickname());
                mTvOpenedTitle.setText(redPackInfo.getTitle());
                // Fills the many_easy_coin format string with the total value. Views are only
                // filled when redpackInfo is non-null, so a null redpackInfo leaves the layout
                // switch done but the texts unchanged.
                mTvOpenedCount.setText(String.format(mActivity.getString(R.string.many_easy_coin), info.getRedpackInfo().getTotalValue()));
            }

        } else {
            if (openList != null && openList.size() > 0) {
                mIvBg.setImageResource(R.drawable.icon_red_envelop_opened_bg);
                mLayoutOpening.setVisibility(View.GONE);
                mLayoutOpend.setVisibility(View.VISIBLE);
                if (info.getRedpackInfo() != null) {
                    RedPackInfo redPackInfo = info.getRedpackInfo();
                    UserDisplayHelper.loadAvatar(mActivity, redPackInfo.getLogourl(), mTvOpendUserPhoto);
                    mTvOpenedUsername.setText(redPackInfo.getNickname());
                    mTvOpenedTitle.setText(redPackInfo.getTitle());
                    mTvOpenedCount.setText(String.format(mActivity.getString(R.string.many_easy_coin), info.getRedpackInfo().getTotalValue()));
                    // open_text_3 is formatted with the sender's nickname as its argument.
                    mTvOpenedState.setText(mContext.getString(R.string.open_text_3, redPackInfo.getNickname()));
                }
            } else {
                mIvBg.setImageResource(R.drawable.icon_red_envelop_open_bg);
                mLayoutOpening.setVisibility(View.VISIBLE);
                mLayoutOpend.setVisibility(View.GONE);
                if (info.getRedpackInfo() != null) {
                    RedPackInfo redPackInfo = info.getRedpackInfo();
                    // In the receive layout the avatar goes to the receive-side ImageView rather
                    // than the opened-side one.
                    UserDisplayHelper.loadAvatar(mActivity, redPackInfo.getLogourl(), mIvOpeningUserPhoto);
                    mTvOpeningUserName.setText(redPackInfo.getNickname());
                    mTvOpeningTitle.setText(redPackInfo.getTitle());
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Unbinds at most once. Nulling the field stops a second dismiss from calling unbind
        // again, which would throw, and tells pending callbacks not to bind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.dismiss();
    }

    // Showing is only done through showAndLoad()
    @Override
    public void show() {
    }

    /**
     * Displays the dialog through the parent class, since this class's own show does nothing, and
     * then starts the details request.
     */
    public void showAndLoad() {
        super.show();
        loadRedEnvelopInfo();
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }


    @OnClick({R.id.btn_close, R.id.red_envelop_open})
    public void onClick(View v) {
        // The two checks are independent, but only one id can match a given view.
        if (R.id.btn_close == v.getId()) {
            dismiss();
        }
        if (R.id.red_envelop_open == v.getId()) {
            // An already opened envelope cannot be opened again from this dialog.
            if (opened) {
                return;
            }
            openRedEnvelope();
        }
    }

}
