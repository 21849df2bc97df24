/*
 * Defines the preset marker kinds as a fixed set of named singleton instances, each pairing a name
 * with an int code; the _-prefixed int constants carry the same codes. Each private constructor
 * call registers its instance in __values at its index. The two convert methods scan that array to
 * map a code or a name back to an instance, returning null when nothing matches.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

/**
 * 预设Marker类型
 */
public final class JCMarkerType implements Serializable {

    public static final int _DOOR_MARKER = 14;
    public static final int _END_BUBBLE = 4;
    public static final int _END_CIRCLE = 2;

    // 楼层切换的marker
    public static final int _FLOOR_MARKER = 11;
    public static final int _HD_END_BUBBLE = 1004;

    // 圆点Marker
    public static final int _HD_END_CIRCLE = 1002;
    public static final int _HD_START = 1000;

    // 气泡类
    public static final int _HD_START_BUBBLE = 1003;
    // 策略请求Marker
    public static final int _HD_STRATEGY_VIA = 1010;
    // 交通事件
    public static final int _HD_TRAFFIC_EVENT = 1007;
    // 交通灯
    public static final int _HD_TRAFFIC_LIGHT = 1011;

    public static final int _HD_VIA_CIRCLE = 1001;
    public static final int _HD_WARNING_TIP = 1005;

    public static final int _MarkerType_None = -1;
    public static final int _ROUTE_EXPLAIN_EVENT_MARKER = 13;
    public static final int _ROUTE_EXPLAIN_MARKER = 12;
    public static final int _START_BUBBLE = 3;
    public static final int _START_CIRCLE = 0;
    //策略请求Marker
    public static final int _STRATEGY_VIA = 10;
    public static final int _TRAFFIC_EVENT = 7;
    //交通灯
    public static final int _TRAFFIC_LIGHT = 5;

    public static final int _VIA_CIRCLE = 1;
    public static final int _WARNING_TIP = 6;



    /**
     * Must stay declared above the constants: static initialisation runs in order, and each
     * constant's constructor stores itself here, so the array has to exist first. Its size of 23
     * equals the number of constants, indices 0 to 22.
     */
    private static JCMarkerType[] __values = new JCMarkerType[23];
    /**
     * The first argument is the array slot and the second is the code that value() returns. Codes
     * are not contiguous; for example, slots 9 and 14 hold codes 10 and 1000.
     */
    public static final JCMarkerType MarkerType_None = new JCMarkerType(0, -1, "MarkerType_None");
    public static final JCMarkerType START_CIRCLE = new JCMarkerType(1, 0, "START_CIRCLE");
    public static final JCMarkerType VIA_CIRCLE = new JCMarkerType(2, 1, "VIA_CIRCLE");
    public static final JCMarkerType END_CIRCLE = new JCMarkerType(3, 2, "END_CIRCLE");
    public static final JCMarkerType START_BUBBLE = new JCMarkerType(4, 3, "START_BUBBLE");
    public static final JCMarkerType END_BUBBLE = new JCMarkerType(5, 4, "END_BUBBLE");
    public static final JCMarkerType TRAFFIC_LIGHT = new JCMarkerType(6, 5, "TRAFFIC_LIGHT");
    public static final JCMarkerType WARNING_TIP = new JCMarkerType(7, 6, "WARNING_TIP");
    public static final JCMarkerType TRAFFIC_EVENT = new JCMarkerType(8, 7, "TRAFFIC_EVENT");
    public static final JCMarkerType STRATEGY_VIA = new JCMarkerType(9, 10, "STRATEGY_VIA");
    public static final JCMarkerType FLOOR_MARKER = new JCMarkerType(10, 11, "FLOOR_MARKER");
    public static final JCMarkerType ROUTE_EXPLAIN_MARKER = new JCMarkerType(11, 12, "ROUTE_EXPLAIN_MARKER");
    public static final JCMarkerType ROUTE_EXPLAIN_EVENT_MARKER = new JCMarkerType(12, 13, "ROUTE_EXPLAIN_EVENT_MARKER");
    public static final JCMarkerType DOOR_MARKER = new JCMarkerType(13, 14, "DOOR_MARKER");
    public static final JCMarkerType HD_START = new JCMarkerType(14, 1000, "HD_START");
    public static final JCMarkerType HD_VIA_CIRCLE = new JCMarkerType(15, 1001, "HD_VIA_CIRCLE");
    public static final JCMarkerType HD_END_CIRCLE = new JCMarkerType(16, 1002, "HD_END_CIRCLE");
    public static final JCMarkerType HD_START_BUBBLE = new JCMarkerType(17, 1003, "HD_START_BUBBLE");
    public static final JCMarkerType HD_END_BUBBLE = new JCMarkerType(18, 1004, "HD_END_BUBBLE");
    public static final JCMarkerType HD_WARNING_TIP = new JCMarkerType(19, 1005, "HD_WARNING_TIP");
    public static final JCMarkerType HD_TRAFFIC_EVENT = new JCMarkerType(20, 1007, "HD_TRAFFIC_EVENT");
    public static final JCMarkerType HD_STRATEGY_VIA = new JCMarkerType(21, 1010, "HD_STRATEGY_VIA");
    public static final JCMarkerType HD_TRAFFIC_LIGHT = new JCMarkerType(22, 1011, "HD_TRAFFIC_LIGHT");
    private String __T;
    private int __value;

    /**
     * Registers the new instance at __values[index]. A reused index would overwrite an earlier
     * constant, and an index of 23 or more would throw during class initialisation.
     */
    private JCMarkerType(int index, int value, String str) {
        __T = new String();
        __T = str;
        __value = value;
        __values[index] = this;
    }

    /**
     * Scans all 23 slots in order, comparing codes, so convert(1010) returns HD_STRATEGY_VIA while
     * convert(8), a code no constant uses, returns null.
     */
    public static JCMarkerType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive constant name, for example "HD_START"; a null or unknown
     * name returns null.
     */
    public static JCMarkerType convert(String str) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(str)) {
                return __values[i];
            }
        }
        return null;
    }

    /**
     * Returns the name given at construction, which convert(String) matches against.
     */
    @Override
    public String toString() {
        return __T;
    }

    public int value() {
        return __value;
    }
}
