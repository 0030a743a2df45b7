/*
 * Mirrors a SlideInOutView2's show and hide callbacks into its showing flag through static
 * setters. When hiding ends, the flag is cleared before handleHideEnd is called.
 */
package com.brivatix.resources.view;

public final class SlideInOutCallback implements SlideInOutView2.SlideInOutListener {
    final SlideInOutView2 slideView;

    SlideInOutCallback(SlideInOutView2 slideView) {
        this.slideView = slideView;
    }

    @Override public void onShowStart() {
        SlideInOutView2.setShowing(slideView, true);
    }

    @Override public void onHideEnd() {
        SlideInOutView2.setShowing(slideView, false);
        SlideInOutView2.handleHideEnd(slideView);
    }
}
