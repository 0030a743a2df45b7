/*
 * Stand-in for the fast-scroll library's view behaviour (com.futuremind.recyclerviewfastscroll,
 * not served here; part of the library is in the app's tree under the names used here): how the
 * bubble or the handle reacts when the handle is grabbed (a) or released (b), and when a scroll
 * starts (c) or finishes (d).
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {
    void a();

    void b();

    void c();

    void d();
}
