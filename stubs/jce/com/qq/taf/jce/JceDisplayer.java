/* Stand-in for JceDisplayer of the JCE (TAF) serialization runtime: prints a struct's fields. */
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Appends fields to a shared StringBuilder with one tab per nesting level; a nested JceStruct is
 * written between braces at level plus one.
 */
public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void value(Object o) {
        if (o instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) o).display(sb, level + 1);
            sb.append("}");
        } else if (o instanceof byte[]) {
            sb.append(Arrays.toString((byte[]) o));
        } else if (o instanceof Collection || o instanceof Map) {
            sb.append(String.valueOf(o));
        } else {
            sb.append(o);
        }
    }

    public JceDisplayer display(Object o, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        value(o);
        sb.append('\n');
        return this;
    }

    public JceDisplayer displaySimple(Object o, boolean more) {
        value(o);
        if (more) {
            sb.append('|');
        }
        return this;
    }
}
