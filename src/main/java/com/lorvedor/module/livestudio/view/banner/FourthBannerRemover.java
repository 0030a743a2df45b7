/*
 * Drops the view returned by annualViewOf from the banner adapter's list when its
 * RemoveActivityListener fires.
 */
package com.lorvedor.module.livestudio.view.banner;

public final class FourthBannerRemover implements AnnualActivityView.RemoveActivityListener {
    final LiveViewPagerComponent component;

    FourthBannerRemover(LiveViewPagerComponent component) {
        this.component = component;
    }

    @Override
    public void onRemoved() {
        // The contains check makes repeat calls do nothing; after removal the adapter is set again
        // so the pager rebuilds from the shorter list.
        if (LiveViewPagerComponent.adapterOf(component).getViews().contains(LiveViewPagerComponent.annualViewOf(component))) {
            LiveViewPagerComponent.adapterOf(component).getViews().remove(LiveViewPagerComponent.annualViewOf(component));
            LiveViewPagerComponent.bindingOf(component).viewPager.setAdapter(LiveViewPagerComponent.adapterOf(component));
        }
    }
}
