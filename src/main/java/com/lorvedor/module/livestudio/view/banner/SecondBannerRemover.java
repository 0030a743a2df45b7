/*
 * Drops the view returned by weekRankViewOf from the banner adapter's list when its
 * RankWeekRemoveListener fires.
 */
package com.lorvedor.module.livestudio.view.banner;

public final class SecondBannerRemover implements RankWeekView.RankWeekRemoveListener {
    final LiveViewPagerComponent component;

    SecondBannerRemover(LiveViewPagerComponent component) {
        this.component = component;
    }

    @Override
    public void onRemove() {
        // The contains check makes repeat calls do nothing; after removal the adapter is set again
        // so the pager rebuilds from the shorter list.
        if (LiveViewPagerComponent.adapterOf(component).getViews().contains(LiveViewPagerComponent.weekRankViewOf(component))) {
            LiveViewPagerComponent.adapterOf(component).getViews().remove(LiveViewPagerComponent.weekRankViewOf(component));
            LiveViewPagerComponent.bindingOf(component).viewPager.setAdapter(LiveViewPagerComponent.adapterOf(component));
        }
    }
}
