/*
 * Lets the user pick one gift from a paged grid filled by the wish-options request and publish it
 * as a wish. The selected index lives in the fragment and is shared by the adapter's holders and
 * the button handler. Tapping the selected item clears it, and tapping another moves the selection
 * there. The make-wish button, throttled to one click per second, sends the chosen gift's id. On
 * success the parent DialogFragment is dismissed; on failure a toast shows the message.
 */
package com.qz.video.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.qz.video.bean.wish.WishGiftBean;
import com.lorvedor.module.livestudio.recyclerview.layout_manager.PagerGridLayoutManager;
import com.qz.video.utils.RxUtils.RxViews;
import com.qz.video.utils.ToastUtils;
import com.lorvedor.module.livestudio.view.PageIndicateView;
import com.rose.lily.R;

import common.core.base.observer.BaseObserver;
import gw.api.GwRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GiftWishSelectFragment extends Fragment {

    private Button wishButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_wish_select1, container, false);
    }

    /**
     * -1 means nothing is selected. The value is not reset when the list is reloaded, so
     * getSelectedGift bounds-checks it.
     */
    private int selectedPosition = -1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wishButton = view.findViewById(R.id.btnMakeWish);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        PageIndicateView indicateView = view.findViewById(R.id.pageIndicateView);

        PagerGridLayoutManager pagerGridLayoutManager = new PagerGridLayoutManager(2, 4, 1);

        // Keeps the page indicator in step with the grid; a change in page count also moves the
        // indicator back to the first page.
        pagerGridLayoutManager.setPageChangeListener(new PagerGridLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int pageIndex) {
                indicateView.setCurrentPageIndex(pageIndex);
            }

            @Override
            public void onPageCountChanged(int pageCount) {
                indicateView.setPageCount(pageCount);
                indicateView.setCurrentPageIndex(0);
            }
        });

        recyclerView.setLayoutManager(pagerGridLayoutManager);

        final GiftAdapter adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        setupWishButton(wishButton, adapter);
        // Sent empty, so the options request carries no filters.
        HashMap<String, String> params = new HashMap<>();
        GwRequests.INSTANCE.getWishOptions(params).subscribe(new ResponseObserver<WishGiftBean, Object>() {
            @Override
            public void onSuccess(WishGiftBean wishGiftBean) {
                // The whole list is replaced by the server's gift list.
                adapter.setGifts(wishGiftBean.getGiftList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(FailResponse<Object> failResponse) {
                // A null failure shows no toast.
                if (failResponse == null) {
                    return;
                }
                ToastUtil.show(EVBaseNetworkClient.appContext, failResponse.getMessage());
            }

            // Other errors are ignored, so the grid stays as it was, empty on the first load.
            @Override
            public void onOtherError(Throwable t) {

            }


        });
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

        private final List<WishGiftBean.WishGift> gifts = new ArrayList<>();

        private class GiftViewHolder extends RecyclerView.ViewHolder {

            private final Context context;

            private final ImageView giftIconView;

            private final TextView nameView, priceView;

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                context = itemView.getContext();
                giftIconView = itemView.findViewById(R.id.gift_iv);
                nameView = itemView.findViewById(R.id.gift_name);
                priceView = itemView.findViewById(R.id.gift_price);
            }

            private void onItemClick(int position, View view) {
                toggleSelect(position);
            }

            /**
             * Example: with 2 selected, tapping 5 selects 5, and tapping 5 again sets -1. A full
             * refresh is used so both the old and the new item redraw.
             */
            private void toggleSelect(int position) {
                if (selectedPosition != position) {
                    selectedPosition = position;
                } else {
                    selectedPosition = -1;
                }
                GiftAdapter.this.notifyDataSetChanged();
            }

            /**
             * The position captured for the click is refreshed on every rebind, and each toggle
             * rebinds all items. Both branches set the background and both text colors, so a
             * reused holder never keeps the highlight of its previous position.
             */
            void bind(WishGiftBean.WishGift wishGift, int position) {
                Glide.with(context).load(wishGift.getPic()).centerInside().into(giftIconView);
                nameView.setText(wishGift.getName());
                priceView.setText("× " + wishGift.getCost());

                if (selectedPosition == position) {
                    itemView.setBackgroundResource(R.drawable.shape_exclusive_stroke);
                    final int redColor = getContext().getResources().getColor(R.color.red1);
                    nameView.setTextColor(redColor);
                    priceView.setTextColor(redColor);
                } else {
                    itemView.setBackgroundDrawable(null);
                    nameView.setTextColor(Color.WHITE);
                    priceView.setTextColor(Color.WHITE);
                }
                itemView.setOnClickListener((View v) -> {
                    onItemClick(position, v);
                });
            }
        }

        @NonNull
        @Override
        public GiftAdapter.GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftAdapter.GiftViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wish_gift_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftAdapter.GiftViewHolder holder, int position) {
            // Positions come from the same list that getItemCount reports, so the index is within
            // bounds.
            holder.bind(gifts.get(position), position);
        }

        @Override
        public int getItemCount() {
            return gifts != null ? gifts.size() : 0;
        }

        /**
         * Replaces the contents in place; the final list object is never swapped, so
         * getSelectedGift and binding always read the same list.
         */
        void setGifts(List<WishGiftBean.WishGift> gifts) {
            this.gifts.clear();
            this.gifts.addAll(gifts);
            notifyDataSetChanged();

        }

        /**
         * Returns null when nothing is selected or when the index lies past the end of a list that
         * was reloaded with fewer gifts.
         */
        WishGiftBean.WishGift getSelectedGift() {
            if (selectedPosition > -1 && selectedPosition < gifts.size()) {
                return gifts.get(selectedPosition);
            } else {
                return null;
            }
        }
    }

    /**
     * throttleFirst lets the first click in each one-second window through and drops the rest.
     * With no selection, a toast is shown and no request is sent.
     */
    private void setupWishButton(Button wishButton, GiftAdapter adapter) {
        RxViews.clicks(wishButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        WishGiftBean.WishGift wishGift = adapter.getSelectedGift();
                        if (wishGift == null) {
                            ToastUtils.show(wishButton.getContext(), R.string.select_gift_wish_hint);
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        // The gift id is sent as a string under "giftId".
                        params.put("giftId", String.valueOf(wishGift.getId()));
                        GwRequests.INSTANCE.publishWish(params).subscribe(new ResponseObserver<Object, Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                // Dismisses only when the parent is a DialogFragment; any other
                                // parent throws, and the exception is caught and printed.
                                try {
                                    ((DialogFragment) getParentFragment()).dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> errorData) {
                                if (errorData == null) {
                                    return;
                                }
                                ToastUtil.show(EVBaseNetworkClient.appContext, errorData.getMessage());
                            }

                            @Override
                            public void onOtherError(@NonNull Throwable e) {
                                // Falls back to toString when the throwable has no message, so the
                                // toast always receives text.
                                ToastUtil.show(EVBaseNetworkClient.appContext,
                                        e.getMessage() != null ? e.getMessage() : e.toString());
                            }
                        });
                    }
                });

    }
}
