package com.futuremind.recyclerviewfastscroll.i;

/**
 * wrapper over {@link e_2}.
 */
public class a implements d_2 {

    private final e_2 a;

    public a(e_2 animator) {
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
