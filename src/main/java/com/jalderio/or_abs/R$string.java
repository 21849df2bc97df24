/*
 * Holds a flat table of named int values with no behavior of its own: other code reads or writes a
 * field by its name. Every field is public, static and mutable, with no initializer, so each reads
 * as 0 until some code assigns it, and a read made before that assignment silently yields 0.
 * Because none is final, none is a constant expression, so the compiler does not inline them into
 * callers and they cannot be used as switch case labels.
 */
package com.jalderio.or_abs;

public final class R$string {

  /**
   * Private so no instance can be made, and the class is final, so its fields are reached only as
   * statics.
   */
  private R$string() {}

  /**
   * Fields are listed in ASCII order by name, and '_' sorts before letters, so
   * bottom_sheet_behavior precedes bottomsheet_action_expand_halfway. Java rejects a second field
   * with the same name, so each key appears only once.
   */
  public static int abc_action_bar_home_description;
  public static int abc_action_bar_up_description;
  public static int abc_action_menu_overflow_description;
  public static int abc_action_mode_done;
  public static int abc_activity_chooser_view_see_all;
  public static int abc_activitychooserview_choose_application;
  public static int abc_capital_off;
  public static int abc_capital_on;
  /**
   * Each field holds an int, not text, so a label has to be looked up from its value. Two fields
   * may hold the same int, since nothing here forces the values to differ.
   */
  public static int abc_menu_alt_shortcut_label;
  public static int abc_menu_ctrl_shortcut_label;
  public static int abc_menu_delete_shortcut_label;
  public static int abc_menu_enter_shortcut_label;
  public static int abc_menu_function_shortcut_label;
  public static int abc_menu_meta_shortcut_label;
  public static int abc_menu_shift_shortcut_label;
  public static int abc_menu_space_shortcut_label;
  public static int abc_menu_sym_shortcut_label;
  public static int abc_prepend_shortcut_label;
  public static int abc_search_hint;
  public static int abc_searchview_description_clear;
  public static int abc_searchview_description_query;
  public static int abc_searchview_description_search;
  public static int abc_searchview_description_submit;
  public static int abc_searchview_description_voice;
  public static int abc_shareactionprovider_share_with;
  public static int abc_shareactionprovider_share_with_application;
  public static int abc_toolbar_collapse_description;
  /**
   * These statics are plain, not volatile, so a value written by one thread is only sure to be
   * seen by another after a happens-before edge, such as a synchronized hand-off or a volatile
   * write and read.
   */
  public static int appbar_scrolling_view_behavior;
  public static int bottom_sheet_behavior;
  public static int bottomsheet_action_expand_halfway;
  public static int character_counter_content_description;
  public static int character_counter_overflowed_content_description;
  public static int character_counter_pattern;
  public static int chip_text;
  public static int clear_text_end_icon_content_description;
  public static int error_icon_content_description;
  public static int exposed_dropdown_menu_content_description;
  public static int fab_transformation_scrim_behavior;
  public static int fab_transformation_sheet_behavior;
  public static int hide_bottom_view_on_scroll_behavior;
  public static int icon_content_description;
  public static int item_view_role_description;
  public static int m3_ref_typeface_brand_display_regular;
  public static int m3_ref_typeface_brand_medium;
  public static int m3_ref_typeface_brand_regular;
  public static int m3_ref_typeface_plain_medium;
  public static int m3_ref_typeface_plain_regular;
  /**
   * The five m3_sys_motion_easing_* fields share their suffixes with the five
   * material_motion_easing_* fields below. Each is still a separate static, so assigning one
   * leaves its partner unchanged.
   */
  public static int m3_sys_motion_easing_accelerated;
  public static int m3_sys_motion_easing_decelerated;
  public static int m3_sys_motion_easing_emphasized;
  public static int m3_sys_motion_easing_linear;
  public static int m3_sys_motion_easing_standard;
  /**
   * Fifteen fields cover body, display, headline, label and title, each in large, medium and
   * small. Adding a role or a size means adding its own field, since nothing here derives one
   * field from another.
   */
  public static int m3_sys_typescale_body_large_font;
  public static int m3_sys_typescale_body_medium_font;
  public static int m3_sys_typescale_body_small_font;
  public static int m3_sys_typescale_display_large_font;
  public static int m3_sys_typescale_display_medium_font;
  public static int m3_sys_typescale_display_small_font;
  public static int m3_sys_typescale_headline_large_font;
  public static int m3_sys_typescale_headline_medium_font;
  public static int m3_sys_typescale_headline_small_font;
  public static int m3_sys_typescale_label_large_font;
  public static int m3_sys_typescale_label_medium_font;
  public static int m3_sys_typescale_label_small_font;
  public static int m3_sys_typescale_title_large_font;
  public static int m3_sys_typescale_title_medium_font;
  public static int m3_sys_typescale_title_small_font;
  public static int material_clock_display_divider;
  public static int material_clock_toggle_content_description;
  public static int material_hour_selection;
  public static int material_hour_suffix;
  public static int material_minute_selection;
  public static int material_minute_suffix;
  public static int material_motion_easing_accelerated;
  public static int material_motion_easing_decelerated;
  public static int material_motion_easing_emphasized;
  public static int material_motion_easing_linear;
  public static int material_motion_easing_standard;
  public static int material_slider_range_end;
  public static int material_slider_range_start;
  public static int material_timepicker_am;
  public static int material_timepicker_clock_mode_description;
  public static int material_timepicker_hour;
  public static int material_timepicker_minute;
  public static int material_timepicker_pm;
  public static int material_timepicker_select_time;
  public static int material_timepicker_text_input_mode_description;
  public static int mtrl_badge_numberless_content_description;
  public static int mtrl_chip_close_icon_content_description;
  public static int mtrl_exceed_max_badge_number_content_description;
  public static int mtrl_exceed_max_badge_number_suffix;
  /**
   * The mtrl_picker_* block keeps the same ASCII order through toggle_to_year_selection. For
   * example, mtrl_picker_text_input_date_hint sorts before date_range_end_hint because 'h'
   * precedes 'r'.
   */
  public static int mtrl_picker_a11y_next_month;
  public static int mtrl_picker_a11y_prev_month;
  public static int mtrl_picker_announce_current_selection;
  public static int mtrl_picker_cancel;
  public static int mtrl_picker_confirm;
  public static int mtrl_picker_date_header_selected;
  public static int mtrl_picker_date_header_title;
  public static int mtrl_picker_date_header_unselected;
  public static int mtrl_picker_day_of_week_column_header;
  public static int mtrl_picker_invalid_format;
  public static int mtrl_picker_invalid_format_example;
  public static int mtrl_picker_invalid_format_use;
  public static int mtrl_picker_invalid_range;
  public static int mtrl_picker_navigate_to_year_description;
  public static int mtrl_picker_out_of_range;
  public static int mtrl_picker_range_header_only_end_selected;
  public static int mtrl_picker_range_header_only_start_selected;
  public static int mtrl_picker_range_header_selected;
  public static int mtrl_picker_range_header_title;
  public static int mtrl_picker_range_header_unselected;
  public static int mtrl_picker_save;
  public static int mtrl_picker_text_input_date_hint;
  public static int mtrl_picker_text_input_date_range_end_hint;
  public static int mtrl_picker_text_input_date_range_start_hint;
  public static int mtrl_picker_text_input_day_abbr;
  public static int mtrl_picker_text_input_month_abbr;
  public static int mtrl_picker_text_input_year_abbr;
  public static int mtrl_picker_toggle_to_calendar_input_mode;
  public static int mtrl_picker_toggle_to_day_selection;
  public static int mtrl_picker_toggle_to_text_input_mode;
  public static int mtrl_picker_toggle_to_year_selection;
  public static int mtrl_timepicker_confirm;
  /**
   * Renaming or removing any field breaks every source that names it at compile time, and code
   * already compiled against it fails only when it runs, with NoSuchFieldError.
   */
  public static int password_toggle_content_description;
  public static int path_password_eye;
  public static int path_password_eye_mask_strike_through;
  public static int path_password_eye_mask_visible;
  public static int path_password_strike_through;
  public static int search_menu_title;
  public static int status_bar_notification_info_overflow;
}
