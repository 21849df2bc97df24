/*
 * Maps the names of drawable resources to int identifiers, held as public static final fields of
 * one holder class that cannot be instantiated. Most fields get their value in the declaration and
 * are compile-time constants. A smaller set is declared blank and is assigned in the static
 * initializer at the bottom. There is no mutable state, and the only ordering is that the blank
 * fields are set when the class is initialized, before any read of them completes.
 */
package io.github.calrilia.chatinput;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated, and
 * all access goes through its static fields.
 */
public final class R$drawable {
   /**
    * A field initialized in its declaration like this one is a compile-time constant, so the Java
    * compiler copies the value into any class that reads it. Changing a value here only reaches
    * those readers once they are recompiled.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230817;
   public static final int abc_action_bar_item_background_material = 2131230818;
   public static final int abc_btn_borderless_material = 2131230819;
   public static final int abc_btn_check_material = 2131230820;
   public static final int abc_btn_check_material_anim = 2131230821;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230822;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230823;
   public static final int abc_btn_colored_material = 2131230824;
   public static final int abc_btn_default_mtrl_shape = 2131230825;
   public static final int abc_btn_radio_material = 2131230826;
   public static final int abc_btn_radio_material_anim = 2131230827;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230828;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230829;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230830;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230831;
   public static final int abc_cab_background_internal_bg = 2131230832;
   public static final int abc_cab_background_top_material = 2131230833;
   public static final int abc_cab_background_top_mtrl_alpha = 2131230834;
   public static final int abc_control_background_material = 2131230835;
   public static final int abc_dialog_material_background = 2131230836;
   public static final int abc_edit_text_material = 2131230837;
   public static final int abc_ic_ab_back_material = 2131230838;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230839;
   public static final int abc_ic_clear_material = 2131230840;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230841;
   public static final int abc_ic_go_search_api_material = 2131230842;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230843;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230844;
   public static final int abc_ic_menu_overflow_material = 2131230845;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230846;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230847;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131230848;
   public static final int abc_ic_search_api_material = 2131230849;
   public static final int abc_ic_voice_search_api_material = 2131230850;
   public static final int abc_item_background_holo_dark = 2131230851;
   public static final int abc_item_background_holo_light = 2131230852;
   public static final int abc_list_divider_material = 2131230853;
   public static final int abc_list_divider_mtrl_alpha = 2131230854;
   public static final int abc_list_focused_holo = 2131230855;
   public static final int abc_list_longpressed_holo = 2131230856;
   public static final int abc_list_pressed_holo_dark = 2131230857;
   public static final int abc_list_pressed_holo_light = 2131230858;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230859;
   public static final int abc_list_selector_background_transition_holo_light = 2131230860;
   public static final int abc_list_selector_disabled_holo_dark = 2131230861;
   public static final int abc_list_selector_disabled_holo_light = 2131230862;
   public static final int abc_list_selector_holo_dark = 2131230863;
   public static final int abc_list_selector_holo_light = 2131230864;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230865;
   public static final int abc_popup_background_mtrl_mult = 2131230866;
   public static final int abc_ratingbar_indicator_material = 2131230867;
   public static final int abc_ratingbar_material = 2131230868;
   public static final int abc_ratingbar_small_material = 2131230869;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230870;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230871;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230872;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230873;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230874;
   public static final int abc_seekbar_thumb_material = 2131230875;
   public static final int abc_seekbar_tick_mark_material = 2131230876;
   public static final int abc_seekbar_track_material = 2131230877;
   public static final int abc_spinner_mtrl_am_alpha = 2131230878;
   public static final int abc_spinner_textfield_background_material = 2131230879;
   public static final int abc_star_black_48dp = 2131230880;
   public static final int abc_star_half_black_48dp = 2131230881;
   public static final int abc_switch_thumb_material = 2131230882;
   public static final int abc_switch_track_mtrl_alpha = 2131230883;
   public static final int abc_tab_indicator_material = 2131230884;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230885;
   public static final int abc_text_cursor_material = 2131230886;
   public static final int abc_text_select_handle_left_mtrl = 2131230887;
   public static final int abc_text_select_handle_middle_mtrl = 2131230888;
   public static final int abc_text_select_handle_right_mtrl = 2131230889;
   public static final int abc_textfield_activated_mtrl_alpha = 2131230890;
   public static final int abc_textfield_default_mtrl_alpha = 2131230891;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230892;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131230893;
   public static final int abc_textfield_search_material = 2131230894;
   /**
    * Values rise as the names go in alphabetical order, but they are not contiguous. The next
    * declared value jumps from 2131230895 to 2131230901, so an ID cannot be worked out from its
    * neighbour by adding one.
    */
   public static final int abc_vector_test = 2131230895;
   /**
    * Blank final with no initializer, whose value 2131230901 is assigned in the static block. It
    * is not a constant expression, so readers fetch it at run time, and the first such read
    * triggers initialization of this class.
    */
   public static final int aurora_edittext_bg;
   public static final int aurora_edittext_bg_expanded;
   public static final int aurora_edittext_cursor_bg = 2131230903;
   /**
    * The five aurora_menuitem entries are consecutive, 2131230905 to 2131230909, while 2131230904,
    * between the cursor background and the camera item, belongs to no field here.
    */
   public static final int aurora_menuitem_camera = 2131230905;
   public static final int aurora_menuitem_emoji = 2131230906;
   public static final int aurora_menuitem_mic = 2131230907;
   public static final int aurora_menuitem_photo = 2131230908;
   public static final int aurora_menuitem_send = 2131230909;
   public static final int aurora_menuitem_send_count_bg = 2131230910;
   public static final int aurora_menuitem_send_pres = 2131230911;
   public static final int aurora_picture_not_found = 2131230912;
   public static final int aurora_preview_camera = 2131230913;
   public static final int aurora_preview_close_camera = 2131230914;
   public static final int aurora_preview_delete_video = 2131230915;
   public static final int aurora_preview_full_screen = 2131230916;
   public static final int aurora_preview_record_video = 2131230917;
   public static final int aurora_preview_record_video_start = 2131230918;
   public static final int aurora_preview_record_video_stop = 2131230919;
   public static final int aurora_preview_recover_screen = 2131230920;
   public static final int aurora_preview_switch_camera = 2131230921;
   /**
    * These two are blank finals, and with the five blank fields after the left button background
    * they fill the run 2131230927 to 2131230934. The initialized left button background sits
    * inside that run at 2131230929, and the right one follows at 2131230935.
    */
   public static final int aurora_recordvoice_cancel_record;
   public static final int aurora_recordvoice_cancel_record_pres;
   public static final int aurora_recordvoice_left_btn_bg = 2131230929;
   public static final int aurora_recordvoice_pause;
   public static final int aurora_recordvoice_play;
   public static final int aurora_recordvoice_preview_play;
   public static final int aurora_recordvoice_preview_play_pres;
   public static final int aurora_recordvoice_record_mic_pres;
   public static final int aurora_recordvoice_right_btn_bg = 2131230935;
   public static final int aurora_selectphoto_album = 2131230936;
   public static final int aurora_selectphoto_checked_icon = 2131230937;
   public static final int aurora_selectphoto_shadow = 2131230938;
   public static final int aurora_selectphoto_time_duration = 2131230939;
   /**
    * These two consecutive values, 2131230947 and 2131230948, come directly before the blank
    * send-button backgrounds below, which are assigned 2131230949 and 2131230950.
    */
   public static final int avd_hide_password = 2131230947;
   public static final int avd_show_password = 2131230948;
   /**
    * Both send-button backgrounds and bg_emoticon are blank finals, set in the static block to
    * 2131230949, 2131230950 and 2131230955. bg_emoticon_pressed is instead a constant at
    * 2131230956, one above bg_emoticon.
    */
   public static final int bg_chat_send_button_disabled;
   public static final int bg_chat_send_button_enabled;
   public static final int bg_emoticon;
   public static final int bg_emoticon_pressed = 2131230956;
   public static final int btn_checkbox_checked_mtrl = 2131230981;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230982;
   public static final int btn_checkbox_unchecked_mtrl = 2131230983;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230984;
   public static final int btn_radio_off_mtrl = 2131230985;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230986;
   public static final int btn_radio_on_mtrl = 2131230987;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230988;
   public static final int btn_toolbtn_bg;
   public static final int design_fab_background = 2131230995;
   public static final int design_ic_visibility = 2131230996;
   public static final int design_ic_visibility_off = 2131230997;
   public static final int design_password_eye = 2131230998;
   public static final int design_snackbar_background = 2131230999;
   /**
    * Gap example: design_snackbar_background is 2131230999 while ic_launcher is 2131231081, a jump
    * of 82. The listing therefore covers only some of the IDs in this range.
    */
   public static final int ic_launcher = 2131231081;
   public static final int ic_mtrl_chip_checked_black = 2131231105;
   public static final int ic_mtrl_chip_checked_circle = 2131231106;
   public static final int ic_mtrl_chip_close_circle = 2131231107;
   public static final int icon_chat_album = 2131231114;
   public static final int icon_chat_call = 2131231115;
   public static final int icon_chat_camera = 2131231116;
   /**
    * icon_chat_emoji is blank and receives 2131231117 in the static block, which fits between
    * icon_chat_camera at 2131231116 and icon_chat_hint at 2131231118. icon_del and the two
    * indicator_point fields below follow the same pattern, receiving 2131231122, 2131231127 and
    * 2131231128.
    */
   public static final int icon_chat_emoji;
   public static final int icon_chat_hint = 2131231118;
   public static final int icon_chat_hint_default = 2131231119;
   public static final int icon_chat_more = 2131231120;
   public static final int icon_del;
   public static final int indicator_point_nomal;
   public static final int indicator_point_select;
   public static final int mtrl_tabs_default_indicator = 2131231162;
   public static final int navigation_empty_icon = 2131231177;
   /**
    * The twelve notification entries take the consecutive run 2131231580 to 2131231591, one value
    * per name in alphabetical order.
    */
   public static final int notification_action_background = 2131231580;
   public static final int notification_bg = 2131231581;
   public static final int notification_bg_low = 2131231582;
   public static final int notification_bg_low_normal = 2131231583;
   public static final int notification_bg_low_pressed = 2131231584;
   public static final int notification_bg_normal = 2131231585;
   public static final int notification_bg_normal_pressed = 2131231586;
   public static final int notification_icon_background = 2131231587;
   public static final int notification_template_icon_bg = 2131231588;
   public static final int notification_template_icon_low_bg = 2131231589;
   public static final int notification_tile_bg = 2131231590;
   public static final int notify_panel_notification_icon_bg = 2131231591;
   /**
    * tooltip_frame_dark and tooltip_frame_light hold the two highest values in the class,
    * 2131231839 and 2131231840.
    */
   public static final int tooltip_frame_dark = 2131231839;
   public static final int tooltip_frame_light = 2131231840;

   /**
    * Private and empty, so no instance is ever created and the class only serves as a namespace
    * for its constants.
    */
   private R$drawable() {
   }

   static {
      // Assigns each blank final exactly once, as Java requires for a static final without an
      // initializer; leaving one out or assigning it twice fails compilation. The statements need
      // not follow declaration order because none of them reads another field. The block runs
      // once, when the class is first initialized, so every reader sees these values already set.
      aurora_recordvoice_preview_play_pres = 2131230933;
      aurora_recordvoice_cancel_record = 2131230927;
      aurora_recordvoice_cancel_record_pres = 2131230928;
      aurora_recordvoice_pause = 2131230930;
      aurora_recordvoice_play = 2131230931;
      aurora_recordvoice_preview_play = 2131230932;
      aurora_recordvoice_record_mic_pres = 2131230934;
      bg_chat_send_button_disabled = 2131230949;
      bg_chat_send_button_enabled = 2131230950;
      bg_emoticon = 2131230955;
      btn_toolbtn_bg = 2131230989;
      icon_chat_emoji = 2131231117;
      icon_del = 2131231122;
      indicator_point_nomal = 2131231127;
      indicator_point_select = 2131231128;
      // The two edit-text background IDs are assigned last, but their values sit just below
      // aurora_edittext_cursor_bg at 2131230903, which keeps the alphabetical order of values
      // intact.
      aurora_edittext_bg = 2131230901;
      aurora_edittext_bg_expanded = 2131230902;
   }
}
