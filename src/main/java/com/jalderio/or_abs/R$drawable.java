/*
 * Holds one public static int slot per drawable name, in a final class that other code reads as
 * R$drawable.<name>. The class carries no logic: a private constructor prevents instances, and
 * every field is a mutable static with no initializer, so each holds 0 after class initialization
 * until something assigns it. Every reader in the same class loader shares these fields, so one
 * assignment is seen by every later read of that name.
 */
package com.jalderio.or_abs;

/** @noinspection ALL*/
public final class R$drawable {

    /**
     * Never called from inside the class; it only keeps the class from being instantiated, leaving
     * static access as the one way in.
     */
    private R$drawable() {
    }

    /**
     * A field still at 0 is not a usable ID for Android's Resources lookups, which reject 0 as no
     * resource, and code that reads these fields before any assignment gets that 0.
     */
    public static int abc_ab_share_pack_mtrl_alpha;
    /**
     * Fields are listed in name order, compared character by character with underscore before
     * lowercase letters, so abc_ab_share_pack_mtrl_alpha comes before
     * abc_action_bar_item_background_material; a new field fits at its sorted place.
     */
    public static int abc_action_bar_item_background_material;
    public static int abc_btn_borderless_material;
    public static int abc_btn_check_material;
    public static int abc_btn_check_material_anim;
    /**
     * Names with numeric suffixes, such as abc_btn_check_to_on_mtrl_000 and
     * abc_btn_check_to_on_mtrl_015, are two unrelated fields; nothing here links them or orders
     * them beyond their spelling.
     */
    public static int abc_btn_check_to_on_mtrl_000;
    public static int abc_btn_check_to_on_mtrl_015;
    public static int abc_btn_colored_material;
    public static int abc_btn_default_mtrl_shape;
    public static int abc_btn_radio_material;
    public static int abc_btn_radio_material_anim;
    public static int abc_btn_radio_to_on_mtrl_000;
    public static int abc_btn_radio_to_on_mtrl_015;
    public static int abc_btn_switch_to_on_mtrl_00001;
    public static int abc_btn_switch_to_on_mtrl_00012;
    public static int abc_cab_background_internal_bg;
    public static int abc_cab_background_top_material;
    public static int abc_cab_background_top_mtrl_alpha;
    public static int abc_control_background_material;
    public static int abc_dialog_material_background;
    public static int abc_edit_text_material;
    public static int abc_ic_ab_back_material;
    public static int abc_ic_arrow_drop_right_black_24dp;
    public static int abc_ic_clear_material;
    public static int abc_ic_commit_search_api_mtrl_alpha;
    public static int abc_ic_go_search_api_material;
    public static int abc_ic_menu_copy_mtrl_am_alpha;
    public static int abc_ic_menu_cut_mtrl_alpha;
    public static int abc_ic_menu_overflow_material;
    public static int abc_ic_menu_paste_mtrl_am_alpha;
    public static int abc_ic_menu_selectall_mtrl_alpha;
    public static int abc_ic_menu_share_mtrl_alpha;
    public static int abc_ic_search_api_material;
    public static int abc_ic_star_black_16dp;
    public static int abc_ic_star_black_36dp;
    public static int abc_ic_star_black_48dp;
    public static int abc_ic_star_half_black_16dp;
    public static int abc_ic_star_half_black_36dp;
    public static int abc_ic_star_half_black_48dp;
    public static int abc_ic_voice_search_api_material;
    public static int abc_item_background_holo_dark;
    public static int abc_item_background_holo_light;
    public static int abc_list_divider_material;
    public static int abc_list_divider_mtrl_alpha;
    public static int abc_list_focused_holo;
    public static int abc_list_longpressed_holo;
    public static int abc_list_pressed_holo_dark;
    public static int abc_list_pressed_holo_light;
    public static int abc_list_selector_background_transition_holo_dark;
    public static int abc_list_selector_background_transition_holo_light;
    public static int abc_list_selector_disabled_holo_dark;
    public static int abc_list_selector_disabled_holo_light;
    public static int abc_list_selector_holo_dark;
    public static int abc_list_selector_holo_light;
    public static int abc_menu_hardkey_panel_mtrl_mult;
    public static int abc_popup_background_mtrl_mult;
    public static int abc_ratingbar_indicator_material;
    public static int abc_ratingbar_material;
    public static int abc_ratingbar_small_material;
    public static int abc_scrubber_control_off_mtrl_alpha;
    public static int abc_scrubber_control_to_pressed_mtrl_000;
    public static int abc_scrubber_control_to_pressed_mtrl_005;
    public static int abc_scrubber_primary_mtrl_alpha;
    public static int abc_scrubber_track_mtrl_alpha;
    public static int abc_seekbar_thumb_material;
    public static int abc_seekbar_tick_mark_material;
    public static int abc_seekbar_track_material;
    public static int abc_spinner_mtrl_am_alpha;
    public static int abc_spinner_textfield_background_material;
    public static int abc_star_black_48dp;
    public static int abc_star_half_black_48dp;
    public static int abc_switch_thumb_material;
    public static int abc_switch_track_mtrl_alpha;
    public static int abc_tab_indicator_material;
    public static int abc_tab_indicator_mtrl_alpha;
    public static int abc_text_cursor_material;
    public static int abc_text_select_handle_left_mtrl;
    public static int abc_text_select_handle_left_mtrl_dark;
    public static int abc_text_select_handle_left_mtrl_light;
    public static int abc_text_select_handle_middle_mtrl;
    public static int abc_text_select_handle_middle_mtrl_dark;
    public static int abc_text_select_handle_middle_mtrl_light;
    public static int abc_text_select_handle_right_mtrl;
    public static int abc_text_select_handle_right_mtrl_dark;
    public static int abc_text_select_handle_right_mtrl_light;
    public static int abc_textfield_activated_mtrl_alpha;
    public static int abc_textfield_default_mtrl_alpha;
    public static int abc_textfield_search_activated_mtrl_alpha;
    public static int abc_textfield_search_default_mtrl_alpha;
    public static int abc_textfield_search_material;
    /**
     * Like every other field, abc_vector_test is a plain int slot, and its name does not change
     * how it is stored or read.
     */
    public static int abc_vector_test;
    public static int avd_hide_password;
    public static int avd_show_password;
    /**
     * Each checkbox state and each transition between states has its own field, so the checked,
     * unchecked and two animated entries are four independent values.
     */
    public static int btn_checkbox_checked_mtrl;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static int btn_checkbox_unchecked_mtrl;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static int btn_radio_off_mtrl;
    public static int btn_radio_off_to_on_mtrl_animation;
    public static int btn_radio_on_mtrl;
    public static int btn_radio_on_to_off_mtrl_animation;
    /**
     * Because the fields are not final, a reader compiled against this class fetches the current
     * value at each access instead of inlining a constant, so later assignments reach existing
     * callers.
     */
    public static int design_fab_background;
    public static int design_ic_visibility;
    public static int design_ic_visibility_off;
    public static int design_password_eye;
    public static int design_snackbar_background;
    public static int ic_clock_black_24dp;
    public static int ic_keyboard_black_24dp;
    public static int ic_m3_chip_check;
    public static int ic_m3_chip_checked_circle;
    public static int ic_m3_chip_close;
    public static int ic_mtrl_checked_circle;
    public static int ic_mtrl_chip_checked_black;
    public static int ic_mtrl_chip_checked_circle;
    public static int ic_mtrl_chip_close_circle;
    /**
     * Since they are not compile-time constants, these fields cannot be switch case labels or
     * annotation values.
     */
    public static int m3_appbar_background;
    public static int m3_popupmenu_background_overlay;
    public static int m3_radiobutton_ripple;
    public static int m3_selection_control_ripple;
    public static int m3_tabs_background;
    public static int m3_tabs_line_indicator;
    public static int m3_tabs_rounded_line_indicator;
    public static int m3_tabs_transparent_background;
    public static int material_cursor_drawable;
    public static int material_ic_calendar_black_24dp;
    public static int material_ic_clear_black_24dp;
    public static int material_ic_edit_black_24dp;
    public static int material_ic_keyboard_arrow_left_black_24dp;
    public static int material_ic_keyboard_arrow_next_black_24dp;
    public static int material_ic_keyboard_arrow_previous_black_24dp;
    public static int material_ic_keyboard_arrow_right_black_24dp;
    public static int material_ic_menu_arrow_down_black_24dp;
    public static int material_ic_menu_arrow_up_black_24dp;
    /**
     * No field is volatile or guarded by synchronization, so an assignment made on one thread is
     * visible on another only through some separate happens-before ordering.
     */
    public static int mtrl_dialog_background;
    public static int mtrl_dropdown_arrow;
    public static int mtrl_ic_arrow_drop_down;
    public static int mtrl_ic_arrow_drop_up;
    public static int mtrl_ic_cancel;
    public static int mtrl_ic_error;
    public static int mtrl_navigation_bar_item_background;
    public static int mtrl_popupmenu_background;
    public static int mtrl_popupmenu_background_overlay;
    public static int mtrl_tabs_default_indicator;
    public static int navigation_empty_icon;
    /**
     * The notification_ and notify_ fields sort apart only by spelling, and notification_ comes
     * first because 'i' precedes 'y'.
     */
    public static int notification_action_background;
    public static int notification_bg;
    public static int notification_bg_low;
    public static int notification_bg_low_normal;
    public static int notification_bg_low_pressed;
    public static int notification_bg_normal;
    public static int notification_bg_normal_pressed;
    public static int notification_icon_background;
    public static int notification_template_icon_bg;
    public static int notification_template_icon_low_bg;
    public static int notification_tile_bg;
    public static int notify_panel_notification_icon_bg;
    /**
     * Two test_-prefixed fields sit here in name order among the ordinary entries, and they are
     * stored and read the same way.
     */
    public static int test_custom_background;
    public static int test_level_drawable;
    public static int tooltip_frame_dark;
    /**
     * The list ends with tooltip_frame_dark and tooltip_frame_light, so a field added after them
     * must still sort after tooltip_frame_light to keep the name order.
     */
    public static int tooltip_frame_light;
}
