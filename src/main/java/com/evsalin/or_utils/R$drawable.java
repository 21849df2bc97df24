/*
 * Holds a fixed table of int constants that name drawable resources, so other code can refer to
 * each drawable by a named constant instead of a literal number. Each value follows the Android
 * resource ID layout 0xPPTTEEEE: the top byte is the package, the next byte is the resource type,
 * and the low 16 bits are the entry index. Every constant here begins with 0x7f08, so all of them
 * share one package and one type. The class has no state and no methods, and callers only read its
 * fields, for example by passing one to a resource lookup such as Resources.getDrawable.
 */
package com.evsalin.or_utils;

public final class R$drawable {
  /**
   * Worked split of this first value: 0x7f080061 gives package 0x7f, type 0x08 and entry 0x0061,
   * which is 97. Because every field is a static final int with a constant initialiser, javac
   * copies the value into each class that reads it. If a value here changes, callers that were
   * already compiled keep the old number until they are rebuilt.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080061;

  public static final int abc_action_bar_item_background_material = 0x7f080062;

  public static final int abc_btn_borderless_material = 0x7f080063;

  public static final int abc_btn_check_material = 0x7f080064;

  public static final int abc_btn_check_material_anim = 0x7f080065;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080066;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080067;

  public static final int abc_btn_colored_material = 0x7f080068;

  public static final int abc_btn_default_mtrl_shape = 0x7f080069;

  public static final int abc_btn_radio_material = 0x7f08006a;

  public static final int abc_btn_radio_material_anim = 0x7f08006b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08006c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08006d;

  /**
   * Values only increase down the file, so no two fields share an ID. A switch whose case labels
   * are these constants therefore never fails with a duplicate-label error. Keep new entries
   * unique as well, because two equal values would make two names resolve to the same drawable.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08006e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08006f;

  public static final int abc_cab_background_internal_bg = 0x7f080070;

  public static final int abc_cab_background_top_material = 0x7f080071;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080072;

  public static final int abc_control_background_material = 0x7f080073;

  public static final int abc_dialog_material_background = 0x7f080074;

  public static final int abc_edit_text_material = 0x7f080075;

  public static final int abc_ic_ab_back_material = 0x7f080076;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080077;

  public static final int abc_ic_clear_material = 0x7f080078;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080079;

  public static final int abc_ic_go_search_api_material = 0x7f08007a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08007b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08007c;

  public static final int abc_ic_menu_overflow_material = 0x7f08007d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08007e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08007f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080080;

  public static final int abc_ic_search_api_material = 0x7f080081;

  public static final int abc_ic_voice_search_api_material = 0x7f080082;

  public static final int abc_item_background_holo_dark = 0x7f080083;

  public static final int abc_item_background_holo_light = 0x7f080084;

  public static final int abc_list_divider_material = 0x7f080085;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080086;

  public static final int abc_list_focused_holo = 0x7f080087;

  public static final int abc_list_longpressed_holo = 0x7f080088;

  public static final int abc_list_pressed_holo_dark = 0x7f080089;

  public static final int abc_list_pressed_holo_light = 0x7f08008a;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08008b;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08008c;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08008d;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08008e;

  public static final int abc_list_selector_holo_dark = 0x7f08008f;

  public static final int abc_list_selector_holo_light = 0x7f080090;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080091;

  public static final int abc_popup_background_mtrl_mult = 0x7f080092;

  public static final int abc_ratingbar_indicator_material = 0x7f080093;

  public static final int abc_ratingbar_material = 0x7f080094;

  public static final int abc_ratingbar_small_material = 0x7f080095;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080096;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080097;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080098;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080099;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08009a;

  public static final int abc_seekbar_thumb_material = 0x7f08009b;

  public static final int abc_seekbar_tick_mark_material = 0x7f08009c;

  public static final int abc_seekbar_track_material = 0x7f08009d;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08009e;

  public static final int abc_spinner_textfield_background_material = 0x7f08009f;

  public static final int abc_star_black_48dp = 0x7f0800a0;

  public static final int abc_star_half_black_48dp = 0x7f0800a1;

  public static final int abc_switch_thumb_material = 0x7f0800a2;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800a3;

  public static final int abc_tab_indicator_material = 0x7f0800a4;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800a5;

  public static final int abc_text_cursor_material = 0x7f0800a6;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800a7;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800a8;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800a9;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800aa;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800ab;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800ac;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800ad;

  public static final int abc_textfield_search_material = 0x7f0800ae;

  /**
   * This is the last entry of the run that starts at 0x7f080061. Entries 0x0061 through 0x00af
   * follow each other with no gaps.
   */
  public static final int abc_vector_test = 0x7f0800af;

  /**
   * The IDs are not contiguous across the file. After 0x7f0800af the next value is 0x7f0800e3,
   * which skips 51 entry indices. Never derive one drawable's ID by adding an offset to another's;
   * always name the field.
   */
  public static final int avd_hide_password = 0x7f0800e3;

  public static final int avd_show_password = 0x7f0800e4;

  public static final int btn_checkbox_checked_mtrl = 0x7f080105;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080106;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080107;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080108;

  public static final int btn_radio_off_mtrl = 0x7f080109;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08010a;

  public static final int btn_radio_on_mtrl = 0x7f08010b;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08010c;

  /**
   * This is another gap: the previous field ends at entry 0x010c, and this one starts at 0x0113.
   */
  public static final int design_fab_background = 0x7f080113;

  public static final int design_ic_visibility = 0x7f080114;

  public static final int design_ic_visibility_off = 0x7f080115;

  public static final int design_password_eye = 0x7f080116;

  public static final int design_snackbar_background = 0x7f080117;

  public static final int ic_clock_black_24dp = 0x7f080167;

  public static final int ic_keyboard_black_24dp = 0x7f080168;

  public static final int ic_mtrl_checked_circle = 0x7f080180;

  public static final int ic_mtrl_chip_checked_black = 0x7f080181;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080182;

  public static final int ic_mtrl_chip_close_circle = 0x7f080183;

  public static final int material_cursor_drawable = 0x7f08019d;

  public static final int material_ic_calendar_black_24dp = 0x7f08019e;

  public static final int material_ic_clear_black_24dp = 0x7f08019f;

  public static final int material_ic_edit_black_24dp = 0x7f0801a0;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801a1;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801a2;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801a3;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801a4;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801a5;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801a6;

  /**
   * Here the entry index jumps from 0x01a6 to 0x01b1. A constant with no matching drawable in the
   * loaded resources makes Android lookups throw Resources.NotFoundException rather than return
   * null.
   */
  public static final int mtrl_dialog_background = 0x7f0801b1;

  public static final int mtrl_dropdown_arrow = 0x7f0801b2;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801b3;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801b4;

  public static final int mtrl_ic_cancel = 0x7f0801b5;

  public static final int mtrl_ic_error = 0x7f0801b6;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801b7;

  public static final int mtrl_popupmenu_background = 0x7f0801b8;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801b9;

  public static final int mtrl_tabs_default_indicator = 0x7f0801ba;

  public static final int navigation_empty_icon = 0x7f0801c9;

  /**
   * The largest jump in the file falls here, from entry 0x01c9 to 0x035c. Callers should treat
   * each field as an opaque handle, not as a position in a list.
   */
  public static final int notification_action_background = 0x7f08035c;

  public static final int notification_bg = 0x7f08035d;

  public static final int notification_bg_low = 0x7f08035e;

  public static final int notification_bg_low_normal = 0x7f08035f;

  public static final int notification_bg_low_pressed = 0x7f080360;

  public static final int notification_bg_normal = 0x7f080361;

  public static final int notification_bg_normal_pressed = 0x7f080362;

  public static final int notification_icon_background = 0x7f080363;

  public static final int notification_template_icon_bg = 0x7f080364;

  public static final int notification_template_icon_low_bg = 0x7f080365;

  public static final int notification_tile_bg = 0x7f080366;

  public static final int notify_panel_notification_icon_bg = 0x7f080367;

  /**
   * The entry index jumps again, from 0x0367 to 0x045e. The final three fields run consecutively
   * from this one to 0x7f080460, the highest value in the class.
   */
  public static final int test_custom_background = 0x7f08045e;

  public static final int tooltip_frame_dark = 0x7f08045f;

  public static final int tooltip_frame_light = 0x7f080460;

  /**
   * This is the only constructor, and it is private and empty, so code outside the class cannot
   * create an instance. Together with the final modifier, this means the fields can only be
   * reached statically as R$drawable.name.
   */
  private R$drawable() {}
}
