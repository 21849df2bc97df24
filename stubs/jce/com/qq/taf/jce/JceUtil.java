/* Stand-in for JceUtil of the JCE (TAF) serialization runtime: field equality for the generated equals(). */
package com.qq.taf.jce;

import java.util.Objects;

public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }
}
