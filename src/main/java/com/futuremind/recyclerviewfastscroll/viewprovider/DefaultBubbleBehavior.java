package com.futuremind.recyclerviewfastscroll.viewprovider;

/**
 * wrapper over {@link VisibilityAnimationManager}.
 */
public class DefaultBubbleBehavior implements ViewBehavior {

    private final VisibilityAnimationManager a;

    public DefaultBubbleBehavior(VisibilityAnimationManager animator) {
        this.a = animator;
    }

    /**
     * The calls cross over: a() runs the animator's b(), and b() runs its a(). c() and d() do
     * nothing.
     */
    @Override
    public void a() {
        a.b();
    }

    @Override
    public void b() {
        a.a();
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

}
