/*
 * Holds a fixed set of named int color constants in a class that cannot be instantiated, so
 * callers read them statically as ColorPalette.NAME. Every value has 0xff as its highest byte,
 * which in Android's packed ARGB int format means fully opaque.
 */
package com.tencent.navix.ui.internal;

public class ColorPalette {

    /**
     * The private constructor prevents instances, so the class only carries constants.
     */
    private ColorPalette() {
    }

    /**
     * These are static final ints initialized with literals, so Java inlines them into the code
     * that reads them. A changed value only reaches a caller after that caller is recompiled.
     */
    public static final int GREY_LIGHT_1 = 0xffcc2934;
    public static final int GREY_MID_1 = 0xff751316;
    public static final int GREY_DARK_1 = 0xff3d6fcc;
    public static final int GREY_PALE_1 = 0xffc2c2c2;
    public static final int BLUE_DEEP_1 = 0xff009449;
    public static final int GREY_SILVER_1 = 0xffcf9d08;
    /**
     * GREY_LIGHT_2 through GREY_PALE_2 repeat the values of GREY_LIGHT_1 through GREY_PALE_1.
     * Every GREY_PALE_n constant holds the same value, so these names compare equal with ==.
     */
    public static final int GREY_LIGHT_2 = 0xffcc2934;
    public static final int GREY_MID_2 = 0xff751316;
    public static final int GREY_DARK_2 = 0xff3d6fcc;
    public static final int GREY_PALE_2 = 0xffc2c2c2;
    public static final int SLATE_1 = 0xff8bb8a3;
    public static final int WARM_WHITE = 0xffe1d29c;
    public static final int WARM_GREY = 0xffe3aaae;
    public static final int STEEL = 0xffc8a1a2;
    public static final int SAND = 0xffabbde0;
    public static final int GREY_PALE_3 = 0xffc2c2c2;
    public static final int TEAL_DARK = 0xff438268;
    public static final int STONE = 0xffa59d5a;
    public static final int GREY_ASH = 0xffa25a5f;
    public static final int NAVY_1 = 0xff4d2b2c;
    public static final int SMOKE = 0xff804c4e;
    public static final int GREY_PALE_4 = 0xffc2c2c2;
    public static final int GREEN_1 = 0xff00cc66;
    public static final int ORANGE_1 = 0xfff5cc00;
    public static final int ORANGE_PALE_1 = 0xfff24854;
    public static final int GREY_BLUE_1 = 0xff992529;
    public static final int BLUE_1 = 0xff4e8cff;
    public static final int GREY_PALE_5 = 0xffc2c2c2;
    /**
     * GREEN_2 through BLUE_2 are equal one for one to GREEN_1 through BLUE_1 above.
     */
    public static final int GREEN_2 = 0xff00cc66;
    public static final int ORANGE_2 = 0xfff5cc00;
    public static final int ORANGE_PALE_2 = 0xfff24854;
    public static final int GREY_BLUE_2 = 0xff992529;
    public static final int BLUE_2 = 0xff4e8cff;
    public static final int GREY_PALE_6 = 0xffc2c2c2;
    public static final int GREY_OLIVE = 0xffafdbc7;
    public static final int CREAM_1 = 0xfffbee99;
    public static final int CREAM_2 = 0xfffbb6bb;
    public static final int LAVENDER = 0xffd6a8a9;
    public static final int PINK_GREY = 0xffbfd6ff;
    public static final int GREY_PALE_7 = 0xffc2c2c2;
    public static final int SLATE_DARK = 0xff3a6050;
    public static final int SLATE_MID = 0xff817c53;
    public static final int SLATE_LIGHT = 0xff6b4043;
    public static final int NAVY_2 = 0xff4d2b2c;
    public static final int INK = 0xff223d6f;
    public static final int GREY_PALE_8 = 0xffc2c2c2;
    public static final int BLUE_DEEP_2 = 0xff009449;
    public static final int GREY_SILVER_2 = 0xffcf9d08;
}
