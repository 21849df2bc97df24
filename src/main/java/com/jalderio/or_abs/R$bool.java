/*
 * Holds one public static int slot per boolean resource name. Despite the class name, each field
 * is an int, not a boolean value, and reads 0 until some code assigns it.
 */
package com.jalderio.or_abs;

/** @noinspection ALL*/
public final class R$bool {

    /**
     * Private so the class serves only as a namespace for its static fields.
     */
    private R$bool() {
    }

    public static int abc_action_bar_embed_tabs;
    public static int abc_allow_stacked_button_bar;
    public static int abc_config_actionMenuItemAllCaps;
    /**
     * The fifteen m3_ typescale fields are separate slots, so setting one does not change the
     * others.
     */
    public static int m3_sys_typescale_body_large_text_all_caps;
    public static int m3_sys_typescale_body_medium_text_all_caps;
    public static int m3_sys_typescale_body_small_text_all_caps;
    public static int m3_sys_typescale_display_large_text_all_caps;
    public static int m3_sys_typescale_display_medium_text_all_caps;
    public static int m3_sys_typescale_display_small_text_all_caps;
    public static int m3_sys_typescale_headline_large_text_all_caps;
    public static int m3_sys_typescale_headline_medium_text_all_caps;
    public static int m3_sys_typescale_headline_small_text_all_caps;
    public static int m3_sys_typescale_label_large_text_all_caps;
    public static int m3_sys_typescale_label_medium_text_all_caps;
    public static int m3_sys_typescale_label_small_text_all_caps;
    public static int m3_sys_typescale_title_large_text_all_caps;
    public static int m3_sys_typescale_title_medium_text_all_caps;
    public static int m3_sys_typescale_title_small_text_all_caps;
    public static int mtrl_btn_textappearance_all_caps;
}
