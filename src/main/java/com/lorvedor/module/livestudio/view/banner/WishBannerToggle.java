/*
 * Adds or removes the component's wish view container in the banner adapter's list as the wish
 * listener reports a start or a removal. Each change is skipped if the list already matches.
 */
package com.lorvedor.module.livestudio.view.banner;

public final class WishBannerToggle implements WishViewContainer.RemoveWishListener {
    final LiveViewPagerComponent component;

    WishBannerToggle(LiveViewPagerComponent component) {
        this.component = component;
    }

    @Override
    public void onRemoved() {
        if (LiveViewPagerComponent.adapterOf(component).getViews().contains(component.getWishViewContainer())) {
            LiveViewPagerComponent.adapterOf(component).getViews().remove(component.getWishViewContainer());
            // Removal re-sets the adapter so the pager rebuilds its pages from the shorter list.
            LiveViewPagerComponent.bindingOf(component).viewPager.setAdapter(LiveViewPagerComponent.adapterOf(component));
        }
    }

    @Override
    public void onStarted() {
        if (!LiveViewPagerComponent.adapterOf(component).getViews().contains(component.getWishViewContainer())) {
            // List.add appends, so a restarted wish container lands after the other banner views;
            // adding only calls notifyDataSetChanged.
            LiveViewPagerComponent.adapterOf(component).getViews().add(component.getWishViewContainer());
            LiveViewPagerComponent.adapterOf(component).notifyDataSetChanged();
        }
    }
}
