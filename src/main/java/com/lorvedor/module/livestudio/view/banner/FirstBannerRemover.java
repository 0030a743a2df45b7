/*
 * Drops the view returned by weekLuxuryViewOf from the banner adapter's list when its
 * LuxuryRemoveListener fires.
 */
package com.lorvedor.module.livestudio.view.banner;

public final class FirstBannerRemover implements LuxuryRankWeekView.LuxuryRemoveListener {
    final LiveViewPagerComponent component;

    FirstBannerRemover(LiveViewPagerComponent component) {
        this.component = component;
    }

    @Override
    public void onRemove() {
        // The contains check makes repeat calls do nothing; after removal the adapter is set again
        // so the pager rebuilds from the shorter list.
        if (LiveViewPagerComponent.adapterOf(component).getViews().contains(LiveViewPagerComponent.weekLuxuryViewOf(component))) {
            LiveViewPagerComponent.adapterOf(component).getViews().remove(LiveViewPagerComponent.weekLuxuryViewOf(component));
            LiveViewPagerComponent.bindingOf(component).viewPager.setAdapter(LiveViewPagerComponent.adapterOf(component));
        }
    }
}
