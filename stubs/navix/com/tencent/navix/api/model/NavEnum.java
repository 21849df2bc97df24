/* Stand-in for NavEnum of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

public interface NavEnum<T> {
    T asValue();

    /** The constant whose value is v, or null. */
    static <E extends NavEnum<Integer>> E fromValue(E[] values, int v) {
        for (E e : values) {
            if (e.asValue() == v) {
                return e;
            }
        }
        return null;
    }
}
