/*
 * Splits a tool list into pager pages. Each page is a RecyclerView grid holding one slice of up to
 * PAGE_SIZE tools. Pages made by instantiateItem are tracked in a list, tagged with their
 * position, until destroyItem drops them. notifyDataSetChanged and selectPage redraw the tracked
 * grids in place. Because getItemPosition returns POSITION_NONE, a pager refresh also rebuilds
 * every page from the current tools. Taps on a cell go to the listener set here, looked up at tap
 * time, so setting it after the pages exist still works.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qz.video.bean.gift.PackageToolEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The package pages of the gift panel: eight tools a page in four columns; a tap on a tool goes
 * to the ToolSelectListener, which checks it.
 */
public class PackageToolPagerAdapter extends PagerAdapter {
    /**
     * Eight tools across four columns fill two rows per page.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    public interface ToolSelectListener {
        void onToolSelected(PackageToolEntity tool);
    }

    private final Context context;
    private final List<PackageToolEntity> tools = new ArrayList<>();
    /**
     * The live page views only; a page leaves this list when the pager destroys it.
     */
    private final List<RecyclerView> pages = new ArrayList<>();
    private ToolSelectListener toolSelectListener;

    public PackageToolPagerAdapter(Context context) {
        this.context = context;
    }

    public void setToolSelectListener(ToolSelectListener listener) {
        this.toolSelectListener = listener;
    }

    public void setTools(List<PackageToolEntity> list) {
        // The incoming list is copied before tools is cleared. This keeps the data intact when the
        // caller passes this adapter's own tools list or a view of it.
        List<PackageToolEntity> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        tools.clear();
        tools.addAll(copy);
        notifyDataSetChanged();
    }

    /** Redraws the page now shown, so checks made while it was away show on it. */
    public void selectPage(int position) {
        for (RecyclerView page : pages) {
            // The tag was stored as an autoboxed Integer, so the position is boxed here to compare
            // with equals.
            if (Integer.valueOf(position).equals(page.getTag()) && page.getAdapter() != null) {
                page.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The grids are redrawn first, then the pager itself; with POSITION_NONE the pager refresh
        // also rebuilds the pages.
        for (RecyclerView page : pages) {
            if (page.getAdapter() != null) {
                page.getAdapter().notifyDataSetChanged();
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // This rounds up. For example, 17 tools give (17 + 7) / 8 = 3 pages, 16 give 2, and 0 give
        // no pages.
        return (tools.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // The lambda reads toolSelectListener when a tap happens, not when the page is built.
        PackageToolLandscapeRvAdapter adapter = new PackageToolLandscapeRvAdapter(context, tool -> {
            if (toolSelectListener != null) {
                toolSelectListener.onToolSelected(tool);
            }
        });
        // This is the page's slice of tools. For example, page 2 of 17 tools gives subList(16,
        // 17), a single cell. setList copies the slice into the page adapter, but the tool objects
        // are shared, so their checked flags show on every page.
        adapter.setList(tools.subList(position * PAGE_SIZE, Math.min(tools.size(), (position + 1) * PAGE_SIZE)));
        page.setAdapter(adapter);
        page.setTag(position);
        pages.add(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the page from tracking keeps later redraws from reaching a view the pager has
        // dropped.
        pages.remove(object);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on each data change, so
        // the page count and slices always match the current tools.
        return POSITION_NONE;
    }
}
