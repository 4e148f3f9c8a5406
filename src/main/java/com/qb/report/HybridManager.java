/*
 * Exposes count and level accessors whose bodies each execute throw null, which raises a
 * NullPointerException on any call.
 */
package com.qb.report;

public class HybridManager {
    public int getCount() {
        throw null;
    }

    public void setCount(int count) {
        throw null;
    }

    public void setLevel(int level) {
        throw null;
    }
}
