/*
 * Screen for boosting a wish with a chosen or typed-in amount, built on GiftWishCommonFragment,
 * which receives the layout and provides the wishInfo field. onViewCreated first builds option
 * rows from a JSON list stored in AppPreferences, then wires the close, help and input controls,
 * then sets up the progress dialog. A preset option and a custom number exclude each other:
 * selecting an option clears the custom number, and entering a number deselects the option. The
 * help button turns the current choice into an amount and passes it to submitHelp, which posts it
 * through GwRequests.wishBoost. Each event on the "key_wish_finished" bus shows the dialog, whose
 * callback dismisses the parent DialogFragment.
 */
package com.qz.video.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.google.gson.reflect.TypeToken;
import com.qz.video.bean.serverparam.BaseInfoEntity;
import com.qz.video.bean.socket.ChatMessageEntity;
import com.qz.video.utils.DialogUtils;
import com.brivatix.common.util.JsonUtils;
import com.qz.video.utils.RxUtils.RxViews;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import gw.api.GwRequests;
import common.core.base.observer.BaseObserver;
import app.chat.invite.AppPreferences;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 自定义心愿助力
 */
public class CustomerHelpPlayerFragment extends GiftWishCommonFragment {
    private TextView tvCustomNum;
    /**
     * Last accepted custom amount, kept as text; it is "" after clearCustomNum and is sent
     * unchanged as "num".
     */
    private String customNum;
    private ImageView ivClose;
    private Dialog dialog;
    /**
     * Last option view that was clicked; it can stay referenced after being toggled off, so
     * readers also check isSelected().
     */
    private View selectedOption;
    private TextView tvHelpCustomHint;

    private void initViews(View view) {
        tvHelpCustomHint = view.findViewById(R.id.tvHelpCustomHint);
        ivClose = view.findViewById(R.id.ivCustomerNumClose);
        // throttleFirst lets through only the first click in each one-second window, here and on
        // the other two controls.
        RxViews.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object s) {
                super.onNext(s);
                clearCustomNum();
            }
        });
        tvCustomNum = view.findViewById(R.id.tvHelpCustomNum);
        tvCustomNum.addTextChangedListener(customNumWatcher);
        RxViews.clicks(view.findViewById(R.id.btnHelpWish)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object s) {
                // The text matching the placeholder string means no custom amount has been
                // entered.
                boolean isHintText = TextUtils.equals(tvCustomNum.getText(), tvCustomNum.getContext().getString(R.string.gift_help_num_custom));
                // Checked in order: placeholder with no option selected gives a hint toast; real
                // custom text submits customNum; otherwise a selected option submits its value.
                // When the text is empty and no option is selected, nothing happens.
                if (isHintText && (selectedOption == null || !selectedOption.isSelected())) {
                    ToastUtils.show(view.getContext(), R.string.select_wish_coin_count_hint);
                } else if (!isHintText && !TextUtils.isEmpty(tvCustomNum.getText())) {
                    submitHelp(customNum);
                } else if (selectedOption != null && selectedOption.isSelected()) {
                    BaseInfoEntity.BoostOption boostOption = (BaseInfoEntity.BoostOption) selectedOption.getTag();
                    // An option value of 0 sends the amount still missing from the wish instead.
                    // Example: total 100 and current 70 submit "30". Without wishInfo nothing is
                    // sent.
                    if (boostOption.getValue() != 0) {
                        submitHelp(String.valueOf(boostOption.getValue()));
                    } else {
                        if (wishInfo != null) {
                            submitHelp(String.valueOf(wishInfo.getTotalNum() - wishInfo.getCurrentNum()));
                        }
                    }
                }
            }
        });

        RxViews.clicks(view.findViewById(R.id.container)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BaseObserver<Object>() {
            @Override
            public void onNext(Object s) {
                // The input dialog opens prefilled with the current custom amount.
                DialogUtils.showInputDialog(tvCustomNum.getContext(), customNum, new DialogUtils.InputCallback() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void onInput(String input) {
                        // Empty input or input starting with "0", such as "0" or "05", clears the
                        // custom amount and shows a hint toast instead of being stored.
                        if (TextUtils.isEmpty(input) || input.startsWith("0")) {
                            clearCustomNum();
                            ToastUtils.show(tvCustomNum.getContext(), R.string.custom_coin_num_negative_hint);
                            return;
                        }
                        // Deselects any chosen option, so the typed number is the only amount
                        // selected.
                        if (selectedOption != null && selectedOption.isSelected()) {
                            selectedOption.setSelected(false);
                            setOptionSelected(selectedOption, false);
                        }
                        tvCustomNum.setText(input);
                        customNum = input;
                    }
                });
            }
        });
    }

    private void initDialog() {
        // The dialog is kept so showDialog can show it again later; the lambda passed here calls
        // dismissParent.
        dialog = DialogUtils.showProgressDialog(getContext(), () -> dismissParent());

        // The observer is bound to this fragment's lifecycle; the event's payload is ignored and
        // only triggers the dialog.
        LiveDataBusX.getInstance().with("key_wish_finished", Object.class).observe(this, o -> {
            showDialog(o);
        });
    }

    private void dismissParent() {
        // If the parent is not a DialogFragment, the cast throws, and the exception is caught and
        // printed instead of propagating.
        try {
            if (getParentFragment() != null) {
                ((DialogFragment) getParentFragment()).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_customer_view_gift_wish_new;
    }

    private void showDialog(Object o) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 助力选项
     *
     * @param parentView
     */
    private void initBoostOptions(View parentView) {
        // Option rows come from the JSON list stored under "wish_boost_option_list"; an empty
        // string or a parse result of null adds no rows.
        Context context = parentView.getContext();
        String json = AppPreferences.getInstance().getString("wish_boost_option_list");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Type type = new TypeToken<List<BaseInfoEntity.BoostOption>>() {
        }.getType();
        List<BaseInfoEntity.BoostOption> list = JsonUtils.fromJson(json, type);
        if (list == null) {
            return;
        }
        ViewGroup container = parentView.findViewById(R.id.customer_help_container);
        int size = list.size();

        for (int i = 0; i < size; i++) {
            BaseInfoEntity.BoostOption option = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_boost_option, null);
            TextView itemRatio = view.findViewById(R.id.item_ratio);
            TextView itemDesc = view.findViewById(R.id.item_desc);
            TextView itemRatioAll = view.findViewById(R.id.item_ratio_all);
            View ivTarget = view.findViewById(R.id.iv_target);
            // Rows 0 to 2 show a multiplier and an amount text, and row 3 shows the "take it all"
            // label with its icon. Rows after index 3 are inflated and wired but never added to
            // the container.
            if (i < 3) {
                itemRatio.setText(" x " + option.getValue());
                itemDesc.setText(String.format(context.getString(R.string.e_coin_count_rear), option.getValue()));
                ivTarget.setVisibility(View.GONE);
                itemRatioAll.setVisibility(View.GONE);
                container.addView(view);
            } else if (i == 3) {
                ivTarget.setVisibility(View.VISIBLE);
                itemRatio.setVisibility(View.GONE);
                itemDesc.setVisibility(View.GONE);
                itemRatioAll.setVisibility(View.VISIBLE);
                itemRatioAll.setText(R.string.take_it_all);
                container.addView(view);
            }
            // The tag carries the option so the help button can read its value from the selected
            // view.
            view.setTag(option);
            view.setOnClickListener(new OptionClickListener());
        }
    }

    public static Fragment newInstance(ChatMessageEntity.WishInfo wishInfo) {
        Fragment fragment = new CustomerHelpPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_gift_model", wishInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private void clearCustomNum() {
        // Sets the field and the displayed text to "" in one expression; the text watcher then
        // hides the number and the close icon and shows the hint.
        tvCustomNum.setText(customNum = "");
    }

    /**
     * Switches the visibility of three views on whether the text is empty: empty shows only the
     * hint, non-empty shows the number and the close icon and hides the hint. The null checks skip
     * views that are not yet assigned.
     */
    private final TextWatcher customNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ivClose != null) {
                ivClose.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
            if (tvHelpCustomHint != null) {
                tvHelpCustomHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
            if (tvCustomNum != null) {
                tvCustomNum.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Does nothing without wishInfo. Business failures toast the server message when one is given,
     * success toasts a fixed message, and other errors are silently dropped.
     */
    private void submitHelp(String num) {
        if (wishInfo == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("wishId", String.valueOf(wishInfo.getWishId()));
        params.put("num", num);

        GwRequests.INSTANCE.wishBoost(params).subscribe(new ResponseObserver<Object, Object>() {

            /**
             * 处理业务错误
             *
             * @param failResponse
             */
            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                if (failResponse == null) {
                    return;
                }
                ToastUtil.show(EVBaseNetworkClient.appContext, failResponse.getMessage());
            }

            /**
             * 处理正确的结果
             *
             * @param o
             */
            @Override
            public void onSuccess(Object o) {
                try {
                    // Any exception from showing the success toast is caught and printed, so it
                    // does not escape the network callback.
                    ToastUtils.show(CustomerHelpPlayerFragment.this.getContext(), R.string.help_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 处理其他非业务错误
             *
             * @param t
             */
            @Override
            public void onOtherError(@NonNull Throwable t) {

            }
        });
    }

    /**
     * Clicking toggles the view. Selecting it clears the custom amount and deselects the
     * previously chosen option. Example: choosing A and then B leaves only B selected, and
     * clicking B again leaves nothing selected while selectedOption still points to B.
     */
    private final class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            setOptionSelected(v, v.isSelected());
            if (v.isSelected()) {
                clearCustomNum();
            }
            if (selectedOption != v && selectedOption != null) {
                selectedOption.setSelected(false);
                setOptionSelected(selectedOption, false);
            }
            selectedOption = v;
        }
    }

    /**
     * Only recolors the three texts of a row, using a fixed color when selected and white when
     * not; callers set the view's selected state themselves.
     */
    private void setOptionSelected(View v, boolean selected) {
        TextView itemRatio = v.findViewById(R.id.item_ratio);
        TextView itemDesc = v.findViewById(R.id.item_desc);
        TextView itemRatioAll = v.findViewById(R.id.item_ratio_all);
        itemRatio.setTextColor(selected ? Color.parseColor("#ff690e0e") : Color.WHITE);
        itemDesc.setTextColor(selected ? Color.parseColor("#ff690e0e") : Color.WHITE);
        itemRatioAll.setTextColor(selected ? Color.parseColor("#ff690e0e") : Color.WHITE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The option rows are built first, then the controls are wired, then the dialog and bus
        // listener are set up.
        initBoostOptions(view);
        initViews(view);
        initDialog();
    }
}
