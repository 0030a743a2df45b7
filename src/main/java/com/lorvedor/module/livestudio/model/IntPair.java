/*
 * Immutable pair of two ints. Both values are set once in the constructor and read only through
 * getFirst and getSecond; the class has no equals or hashCode of its own.
 */
package com.lorvedor.module.livestudio.model;

public final class IntPair {
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    private final int first;
    private final int second;

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
