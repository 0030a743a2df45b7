/*
 * Stand-in for the fast-scroll library's view behaviour (com.futuremind.recyclerviewfastscroll,
 * not served here; part of the library is in the app's tree under the library's own names): how
 * the bubble or the handle reacts when the handle is grabbed or released, and when a scroll starts
 * or finishes.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
