/*
 * Splits one gift list into pages of eight, each a four-column RecyclerView with its own
 * GiftLandscapeStateAdapter over a slice of that list. Every live page adapter is kept in pages,
 * added in instantiateItem and removed in destroyItem, so a tap on one page can refresh the
 * others. The page slices hold the same GiftsBean objects as gifts, so clearing a check here shows
 * on whichever page holds that gift.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qz.video.view.GiftPagerView;
import com.talteren.network.bean.GiftsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's pages: eight gifts a page in four columns. One gift at most is checked across
 * all pages; the listener hears each tap. currentPosition is the page shown last.
 */
public class GiftPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final Context context;
    private final GiftPagerView giftView;
    private final int loadType;
    private final List<GiftsBean> gifts = new ArrayList<>();
    private final List<GiftLandscapeStateAdapter> pages = new ArrayList<>();
    private GiftAdapterCallbacks.GiftSelectListener giftSelectListener;
    private int currentPosition;

    public GiftPagerAdapter(Context context, GiftPagerView giftView, int loadType) {
        this.context = context;
        this.giftView = giftView;
        this.loadType = loadType;
    }

    public void setGiftSelectListener(GiftAdapterCallbacks.GiftSelectListener listener) {
        this.giftSelectListener = listener;
    }

    public void setGifts(List<GiftsBean> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        // Keeps the remembered page in range when the new list has fewer pages; with no gifts the
        // count is 0 and the page goes back to 0.
        if (currentPosition >= getCount()) {
            currentPosition = 0;
        }
        notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 give 2, and none give 0.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        GiftLandscapeStateAdapter adapter = new GiftLandscapeStateAdapter(context, giftView, loadType);
        // With 17 gifts, page 2 gets indices 16 to 17, which is the single last gift.
        adapter.setGifts(gifts.subList(position * PAGE_SIZE, Math.min(gifts.size(), (position + 1) * PAGE_SIZE)));
        adapter.setGiftSelectListener(gift -> {
            // The page only unchecks its own gifts; the other pages are unchecked here.
            for (GiftsBean item : gifts) {
                // Compared by identity, so the tapped gift keeps the state its page has just given
                // it.
                if (item != gift) {
                    item.setCheck(false);
                }
            }
            for (GiftLandscapeStateAdapter other : pages) {
                // Every live page redraws, the tapped one included.
                other.notifyDataSetChanged();
            }
            if (giftSelectListener != null) {
                giftSelectListener.onGiftSelected(gift);
            }
        });
        page.setAdapter(adapter);
        // The tag lets destroyItem find which adapter to remove from pages.
        page.setTag(adapter);
        pages.add(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        pages.remove(page.getTag());
        container.removeView(page);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view is itself the key object that instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are rebuilt on every change of the gift list.
        return POSITION_NONE;
    }
}
