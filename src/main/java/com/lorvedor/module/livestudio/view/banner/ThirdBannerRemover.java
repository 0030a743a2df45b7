/*
 * Drops the view returned by hotHourViewOf from the banner adapter's list when its
 * HotHourRemoveListener fires.
 */
package com.lorvedor.module.livestudio.view.banner;

public final class ThirdBannerRemover implements HotHourView.HotHourRemoveListener {
    final LiveViewPagerComponent component;

    ThirdBannerRemover(LiveViewPagerComponent component) {
        this.component = component;
    }

    @Override
    public void onRemove() {
        // The contains check makes repeat calls do nothing; after removal the adapter is set again
        // so the pager rebuilds from the shorter list.
        if (LiveViewPagerComponent.adapterOf(component).getViews().contains(LiveViewPagerComponent.hotHourViewOf(component))) {
            LiveViewPagerComponent.adapterOf(component).getViews().remove(LiveViewPagerComponent.hotHourViewOf(component));
            LiveViewPagerComponent.bindingOf(component).viewPager.setAdapter(LiveViewPagerComponent.adapterOf(component));
        }
    }
}
