/*
 * Shows one gift wish: the gift icon, name, required count, a current/total progress text and bar,
 * and a horizontal strip of helper avatars that ends with one text hint. The wish comes first from
 * the fragment arguments and is then replaced by each non-null value posted on the
 * "key_wish_progress" bus channel. Every update goes through updateWishView, which also refills
 * the strip's adapter. A second channel feeds a seconds value into the countdown text. Tapping the
 * arrow or any strip item opens a detail fragment in the parent fragment's container, with a
 * one-second click throttle.
 */
package com.qz.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.qz.video.bean.socket.ChatMessageEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.DateUtils;
import com.rose.lily.R;

import core.ui.text.html.HtmlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class GiftWishCommonFragment extends Fragment {

    private static final String TAG = GiftWishCommonFragment.class.getSimpleName();
    private View rootView;
    /**
     * Created once per fragment and attached to each new RecyclerView in initRecyclerView, so its
     * hint list outlives a destroyed and recreated view.
     */
    private final HintAdapter hintAdapter = new HintAdapter();

    private ImageView giftIconView;
    private TextView nameText, priceText;
    private TextView progressText;

    private View progressTotalView;

    private View progressSubView;

    @Nullable
    protected ChatMessageEntity.WishInfo wishInfo;

    private ImageView arrowView;

    private TextView countDownText;


    /**
     * Layout inflated by onCreateView; it must contain every view id that initViews looks up, or
     * the lookups return null and setting the arrow listener fails.
     */
    abstract @LayoutRes int getLayoutId();

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initViews and the runnables posted later look up views and read
        // the measured height through it.
        rootView = inflater.inflate(getLayoutId(), container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because the bus observers need the view lifecycle
        // owner, which exists once the view has been created.
        initViews();
    }


    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // GiftWishDetailFragment.newInstance writes the wish under this same key; with no
            // bundle or no value, the default hint is shown instead.
            wishInfo = bundle.getParcelable("key_gift_model");
        }

        giftIconView = rootView.findViewById(R.id.ivGiftIcon);
        nameText = rootView.findViewById(R.id.tvGiftName);
        priceText = rootView.findViewById(R.id.tvGiftPrice);
        progressText = rootView.findViewById(R.id.tvProgress);
        progressTotalView = rootView.findViewById(R.id.viewProgressTotal);
        progressSubView = rootView.findViewById(R.id.viewProgressSub);
        arrowView = rootView.findViewById(R.id.ivArrow);
        arrowView.setOnClickListener(this::onArrowClick);
        countDownText = rootView.findViewById(R.id.tvCountDown);
        initRecyclerView();
        if (wishInfo != null) {
            updateWishView();
        } else {
            showDefaultHint();
        }
        // Tied to the view lifecycle, so delivery stops when the view is destroyed and a recreated
        // view registers again; each value is a number of seconds formatted for display.
        LiveDataBusX.getInstance().with("key_wish_dialog_time_left", Integer.class)
                .observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        countDownText.setText(DateUtils.formatSeconds(integer));
                    }
                });
        LiveDataBusX.getInstance().with("key_wish_progress", ChatMessageEntity.WishInfo.class)
                .observe(getViewLifecycleOwner(), new Observer<ChatMessageEntity.WishInfo>() {
                    @Override
                    public void onChanged(ChatMessageEntity.WishInfo wishInfo) {
                        // Null posts are ignored, so the last known wish stays on screen.
                        if (wishInfo == null) {
                            return;
                        }
                        // Qualified with the outer class because the parameter has the same name
                        // as the field.
                        GiftWishCommonFragment.this.wishInfo = wishInfo;
                        updateWishView();
                    }
                });
    }


    /**
     * A click passes only if more than 1000 ms have passed since the last accepted click, and only
     * accepted clicks restart the window. Example: clicks at 5000, 5600 and 6100 ms are accepted,
     * rejected (600 ms gap) and accepted (1100 ms gap).
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    private void onArrowClick(View view) {
        showHelpDetail();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Horizontal, so the avatars and the trailing text hint sit in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(hintAdapter);
    }


    /**
     * Sets the filled bar to its share of the total bar's measured width, rounded up and never
     * below 30 pixels. Example: a 300 px bar at 5 of 20 gives ceil(75.0) = 75; at 1 of 200 it
     * gives ceil(1.5) = 2, raised to 30. At a current count of 0 the width is not touched and
     * keeps its previous value.
     */
    private void updateProgressWidth() {
        if (wishInfo.getCurrentNum() > 0) {
            ViewGroup.LayoutParams layoutParams = progressSubView.getLayoutParams();
            final int minimumWidth = 30;
            int currentWidth = (int) Math.ceil(progressTotalView.getMeasuredWidth() * (double) wishInfo.getCurrentNum() / wishInfo.getTotalNum());
            currentWidth = Math.max(minimumWidth, currentWidth);
            layoutParams.width = currentWidth;
            progressSubView.setLayoutParams(layoutParams);
        }
    }

    private void showDefaultHint() {
        // Three empty strings followed by the status tip: the empty entries bind as avatar items,
        // and the tip sits last, so getItemViewType makes it the text item. Because the first
        // entry is empty, showHelpDetail does nothing while this list is shown.
        List<String> topList = new ArrayList<>(Arrays.asList("", "", ""));
        topList.add(nameText.getContext().getString(R.string.anchor_wish_gift_status_tip));
        hintAdapter.setHints(topList);
    }

    private void updateWishView() {
        Glide.with(giftIconView.getContext())
                .load(wishInfo.getGiftPic())
                .into(giftIconView);

        nameText.setText(wishInfo.getGiftName());
        // The long total is narrowed to int only for the "× N" label.
        int totalNum = Long.valueOf(wishInfo.getTotalNum()).intValue();
        priceText.setText("× " + totalNum);
        // Current count in the default color and total count in orange. For example, 5 and 20
        // produce "5/<font color='#ff8f17'>20</font>", which is then rendered as HTML.
        String progressHtml = String.format("%s/<font color='#ff8f17'>%s</font>", wishInfo.getCurrentNum(), wishInfo.getTotalNum());
        progressText.setText(HtmlUtils.fromHtml(progressHtml));
        // Posted so the total bar has been laid out and has a measured width before the share is
        // computed.
        progressTotalView.post(this::updateProgressWidth);
        List<String> helpList = wishInfo.getBoostPeopleList();
        // With no helpers, the strip falls back to the default hint and the arrow is hidden.
        if (helpList == null || helpList.isEmpty()) {
            showDefaultHint();
            arrowView.setVisibility(View.GONE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            int helperSize = helpList.size();
            List<String> imageUrls = new ArrayList<>();
            // At most nine avatar urls are shown, followed by the tip. Example: 12 helpers give
            // the first 9 urls plus the tip, 10 items in all. The number in the tip comes from
            // getBoostPeople, not from the list size.
            final int max_size = 6 + 3;
            if (helperSize > max_size) {
                imageUrls.addAll(helpList.subList(0, max_size));
            } else {
                imageUrls.addAll(helpList);
            }
            String tipText = String.format(progressText.getContext().getResources().getString(R.string.gift_helper_num_tip), wishInfo.getBoostPeople());
            imageUrls.add(tipText);
            hintAdapter.setHints(imageUrls);
        }
    }

    private long lastClickTime;

    /**
     * Opens the detail only when a wish exists and the first hint is non-empty, which is a helper
     * avatar url rather than the default hint, and then only if the throttle passes. The work is
     * posted so rootView has a measured height, which is passed to the detail fragment as its
     * maximum height. The fragment is added with slide animations and put on the back stack, so
     * Back removes it.
     */
    private void showHelpDetail() {
        try {
            if (wishInfo == null || hintAdapter.getHints().isEmpty() || TextUtils.isEmpty(hintAdapter.getHints().get(0))) {
                return;
            }
            if (!isClickAllowed()) {
                return;
            }
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    int maxHeight = rootView.getMeasuredHeight();
                    getParentFragment().getChildFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                            .add(R.id.nestFragmentContainer,
                                    CustomerHelpDetailFragment.newInstance(wishInfo.getWishId(), maxHeight))
                            .addToBackStack(null)
                            .commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each string is an avatar url, except the last one, which is the hint text; view type 1 marks
     * the text item and 0 an avatar.
     */
    private class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> hints = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // the last item is the text hint, the others are avatars
            if (position == hints.size() - 1) {
                return 1;
            }
            return 0;
        }

        /**
         * Returns the adapter's own list, which showHelpDetail reads to decide whether any helpers
         * are shown.
         */
        List<String> getHints() {
            return hints;
        }

        /**
         * A null or empty list is ignored and the previous hints stay; otherwise the contents are
         * replaced and every item is redrawn.
         */
        void setHints(List<String> hints) {
            if (hints == null || hints.isEmpty()) {
                return;
            }
            this.hints.clear();
            this.hints.addAll(hints);
            notifyDataSetChanged();
        }


        private class HintTextViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public HintTextViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.avatar_item_gift_tv_hint);
            }

            private void onItemClick(View view) {
                showHelpDetail();
            }

            void bindText(String text) {
                textView.setText(text);
                // The listener is set again on each bind because holders are reused across
                // positions; both holder kinds lead to showHelpDetail.
                itemView.setOnClickListener(this::onItemClick);
            }
        }

        private class HintImageViewHolder extends RecyclerView.ViewHolder {

            public HintImageViewHolder(@NonNull View itemView) {
                super(itemView);

            }

            private void onItemClick(View view) {
                showHelpDetail();
            }

            public void bind(String imageUrl) {
                // Casts the item root itself, so item_wish_gift_iv must have an ImageView as its
                // root view; the placeholder resource is passed with the url.
                GlideImageLoader.instance.loadUrlWithPlaceholder((ImageView) (itemView), imageUrl, R.mipmap.icon_wish_place_holder);
                itemView.setOnClickListener(this::onItemClick);
            }
        }

        @Override
        public int getItemCount() {
            return hints.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String hint = hints.get(position);
            // The holder kind follows getItemViewType, so only the last position gets the text
            // holder.
            if (holder instanceof HintTextViewHolder) {
                ((HintTextViewHolder) holder).bindText(hint);
            } else {
                ((HintImageViewHolder) holder).bind(hint);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new HintTextViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_gift_wish_hint_tv, parent, false));
            } else {
                return new HintImageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_wish_gift_iv, parent, false));
            }
        }
    }
}
