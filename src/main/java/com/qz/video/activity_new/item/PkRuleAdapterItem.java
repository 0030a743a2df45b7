/*
 * Renders one PK rule entry as a title line and a description made by joining the entry's text
 * lines. initHolder must run before bindData, because bindData writes into the views of the
 * ViewHolder that initHolder created.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.guard.Content;
import com.rose.lily.R;

public class PkRuleAdapterItem implements ItemViewDelegate<Content> {

    private Context context;

    public PkRuleAdapterItem(Context context) {
        this.context = context;
    }

    /**
     * One field is shared by all rows. Each initHolder call replaces it, and bindData uses the
     * latest one rather than its holder argument.
     */
    ViewHolder viewHolder = null;

    @Override
    public void initHolder(CommonBaseRVHolder<Content> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public void bindData(CommonBaseRVHolder<Content> holder, Content content, int i) {
        if (content != null) {
            viewHolder.introTitle.setText(content.getTitle());
            // A null or empty title hides the title view, and a null entry leaves the title as
            // last bound.
            if (TextUtils.isEmpty(content.getTitle())) {
                viewHolder.introTitle.setVisibility(View.GONE);
            } else {
                viewHolder.introTitle.setVisibility(View.VISIBLE);
            }
        }
        String ruleDesc = "";
        if (content != null && content.getDesc()!=null) {
            // Lines are joined with a newline between them but none after the last, so a list of
            // "a" and "b" becomes a, newline, b.
            for (int j = 0; j < content.getDesc().size(); j++) {
                ruleDesc += content.getDesc().get(j);
                if (j < content.getDesc().size() - 1) {
                    ruleDesc += "\n";
                }
            }
        }
        // The description is hidden only when the joined text is empty, as for a null entry or an
        // empty list. Two empty strings yield one newline, so the view stays visible.
        if (TextUtils.isEmpty(ruleDesc) && !"  ".equals(ruleDesc)) {
            viewHolder.introDesc.setVisibility(View.GONE);
        } else {
            viewHolder.introDesc.setVisibility(View.VISIBLE);
            viewHolder.introDesc.setText(ruleDesc);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pk_rule_layout;
    }

    static class ViewHolder {
        @BindView(R.id.intro_title)
        TextView introTitle;
        @BindView(R.id.intro_desc)
        TextView introDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
