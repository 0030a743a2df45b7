/*
 * Recycler adapter for PK rule entries, where every view type gets a new PkRuleAdapterItem built
 * with the context field.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.guard.Content;

/***
 * PK规则说明
 * */
public class PkRuleAdapter extends CommonBaseRvAdapter<Content> {
    private Context context;

    @Override
    protected ItemViewDelegate<Content> createItemDelegate(int viewType) {
        return new PkRuleAdapterItem(context);
    }

    /**
     * Passes null to the base constructor and assigns no context.
     */
    protected PkRuleAdapter() {
        super(null);
    }
}
