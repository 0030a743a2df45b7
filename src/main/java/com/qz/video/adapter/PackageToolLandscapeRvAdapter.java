/*
 * Shows package tools as cells with an icon, name, owned count and check mark, built on
 * CommonBaseRvAdapter with a single item delegate. The constructor sets the adapter's item click
 * listener so that a tap passes the tapped tool on to the given ToolSelectListener.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.gift.PackageToolEntity;
import com.rose.lily.R;

/**
 * A list of package tool cells (icon, name, owned number, check mark). A tap goes to the
 * ToolSelectListener unless another item click listener is set.
 */
public class PackageToolLandscapeRvAdapter extends CommonBaseRvAdapter<PackageToolEntity> {

    public PackageToolLandscapeRvAdapter(Context context, PackageToolPagerAdapter.ToolSelectListener toolSelectListener) {
        super(context);
        // This listener sits in the base adapter's single item-click slot, so a later
        // setOnItemClickListener call replaces it. A null ToolSelectListener makes taps do
        // nothing.
        setOnItemClickListener((holder, tool, position) -> {
            if (toolSelectListener != null) {
                toolSelectListener.onToolSelected(tool);
            }
        });
    }

    @Override
    protected ItemViewDelegate<PackageToolEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<PackageToolEntity>() {
            @Override
            public int getLayoutId() {
                return R.layout.view_gift_item;
            }

            @Override
            public void bindData(CommonBaseRVHolder<PackageToolEntity> holder, PackageToolEntity tool, int position) {
                holder.setImageUrl(R.id.gift_iv, tool.getIcon_url());
                holder.setText(R.id.gift_name, tool.getTool_name());
                holder.setText(R.id.gift_price, "x" + tool.getNumber());
                // INVISIBLE keeps the check mark's space in the layout, so cells do not shift when
                // a tool is checked or unchecked.
                holder.setVisibility(R.id.gift_selected_iv, tool.isChecked() ? View.VISIBLE : View.INVISIBLE);
                // The row's selected state mirrors the tool's checked flag, so state-based
                // backgrounds in the layout follow the check.
                holder.itemView.setSelected(tool.isChecked());
            }
        };
    }
}
