/*
 * Each tick moves the component's pager one page forward, and the subscription is stored on the
 * component.
 */
package com.lorvedor.module.livestudio.view.banner

import io.reactivex.disposables.Disposable
import rx.base.common.observer.callback.CountDownObserver

class BannerAutoScrollObserver(private val component: LiveViewPagerComponent) :
    CountDownObserver<String>() {
    override fun onNext(t: String) {

        // At the last index it wraps to page 0 without animation; with three items the ticks go 0,
        // 1, 2, 0.
        if (component.binding.viewPager.currentItem == component.adapter.items.size - 1) {
            component.binding.viewPager.setCurrentItem(0, false)
        } else {
            component.binding.viewPager.currentItem += 1
        }

    }

    override fun onSubscribe(d: Disposable) {

        component.disposable = d
    }
}
