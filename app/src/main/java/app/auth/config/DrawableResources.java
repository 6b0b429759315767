/*
 * Holds int constants, one per name, listed in name order with values rising strictly from top to
 * bottom, so no two share a value. Every field except ic_exit is a compile-time constant, which
 * Java copies into any class that uses it. ic_exit is set in the static block and read from the
 * field at run time instead.
 */
package app.auth.config;

/**
 * Changing any value other than ic_exit does not reach already-compiled callers until they are
 * rebuilt, since they hold copies of the old number.
 */
public final class DrawableResources {
	/**
	 * The abc_ names occupy 84 consecutive values, 2131230768 through 2131230851, with no gaps
	 * between them.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
	public static final int abc_action_bar_item_background_material = 2131230769;
	public static final int abc_btn_borderless_material = 2131230770;
	public static final int abc_btn_check_material = 2131230771;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230772;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230773;
	public static final int abc_btn_colored_material = 2131230774;
	public static final int abc_btn_default_mtrl_shape = 2131230775;
	public static final int abc_btn_radio_material = 2131230776;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230777;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230778;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230779;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230780;
	public static final int abc_cab_background_internal_bg = 2131230781;
	public static final int abc_cab_background_top_material = 2131230782;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230783;
	public static final int abc_control_background_material = 2131230784;
	public static final int abc_dialog_material_background = 2131230785;
	public static final int abc_edit_text_material = 2131230786;
	public static final int abc_ic_ab_back_material = 2131230787;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230788;
	public static final int abc_ic_clear_material = 2131230789;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230790;
	public static final int abc_ic_go_search_api_material = 2131230791;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230793;
	public static final int abc_ic_menu_overflow_material = 2131230794;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230796;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230797;
	public static final int abc_ic_search_api_material = 2131230798;
	public static final int abc_ic_star_black_16dp = 2131230799;
	public static final int abc_ic_star_black_36dp = 2131230800;
	public static final int abc_ic_star_black_48dp = 2131230801;
	public static final int abc_ic_star_half_black_16dp = 2131230802;
	public static final int abc_ic_star_half_black_36dp = 2131230803;
	public static final int abc_ic_star_half_black_48dp = 2131230804;
	public static final int abc_ic_voice_search_api_material = 2131230805;
	public static final int abc_item_background_holo_dark = 2131230806;
	public static final int abc_item_background_holo_light = 2131230807;
	public static final int abc_list_divider_material = 2131230808;
	public static final int abc_list_divider_mtrl_alpha = 2131230809;
	public static final int abc_list_focused_holo = 2131230810;
	public static final int abc_list_longpressed_holo = 2131230811;
	public static final int abc_list_pressed_holo_dark = 2131230812;
	public static final int abc_list_pressed_holo_light = 2131230813;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230814;
	public static final int abc_list_selector_background_transition_holo_light = 2131230815;
	public static final int abc_list_selector_disabled_holo_dark = 2131230816;
	public static final int abc_list_selector_disabled_holo_light = 2131230817;
	public static final int abc_list_selector_holo_dark = 2131230818;
	public static final int abc_list_selector_holo_light = 2131230819;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230820;
	public static final int abc_popup_background_mtrl_mult = 2131230821;
	public static final int abc_ratingbar_indicator_material = 2131230822;
	public static final int abc_ratingbar_material = 2131230823;
	public static final int abc_ratingbar_small_material = 2131230824;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230825;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230826;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230827;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230828;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230829;
	public static final int abc_seekbar_thumb_material = 2131230830;
	public static final int abc_seekbar_tick_mark_material = 2131230831;
	public static final int abc_seekbar_track_material = 2131230832;
	public static final int abc_spinner_mtrl_am_alpha = 2131230833;
	public static final int abc_spinner_textfield_background_material = 2131230834;
	public static final int abc_switch_thumb_material = 2131230835;
	public static final int abc_switch_track_mtrl_alpha = 2131230836;
	public static final int abc_tab_indicator_material = 2131230837;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
	public static final int abc_text_cursor_material = 2131230839;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131230840;
	public static final int abc_text_select_handle_left_mtrl_light = 2131230841;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131230842;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131230843;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131230844;
	public static final int abc_text_select_handle_right_mtrl_light = 2131230845;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230846;
	public static final int abc_textfield_default_mtrl_alpha = 2131230847;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230848;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230849;
	public static final int abc_textfield_search_material = 2131230850;
	public static final int abc_vector_test = 2131230851;
	/**
	 * Values jump here: 2131230852 through 2131230865 belong to no field in this class, so the
	 * sequence is not dense from this point on.
	 */
	public static final int auth_bg_main_action_borderless = 2131230866;
	public static final int auth_bg_main_action_solid = 2131230867;
	public static final int auth_bg_main_action_solid_disabled = 2131230868;
	public static final int auth_selector_main_action_solid = 2131230869;
	/**
	 * 2131230870 is skipped between auth_selector_main_action_solid and avd_hide_password.
	 */
	public static final int avd_hide_password = 2131230871;
	public static final int avd_show_password = 2131230872;
	/**
	 * The bg_ entries are scattered, from 2131230877 up to 2131230909, with only the two
	 * bottom_rounded and the two secondary_action_bordered pairs on consecutive values.
	 */
	public static final int bg_bottom_rounded_facebook = 2131230877;
	public static final int bg_bottom_rounded_linkedin = 2131230878;
	public static final int bg_error_refresh_new = 2131230884;
	public static final int bg_secondary_action_bordered = 2131230904;
	public static final int bg_secondary_action_bordered_disabled = 2131230905;
	public static final int bg_white_gradient = 2131230909;
	public static final int card_default = 2131230916;
	public static final int card_highlighted = 2131230917;
	/**
	 * com_facebook_ values run from 2131230984 to 2131230995, then from 2131230999 to 2131231002
	 * and from 2131231004 to 2131231011. The numbers left out in between are used by no field
	 * here.
	 */
	public static final int com_facebook_auth_dialog_background = 2131230984;
	public static final int com_facebook_auth_dialog_cancel_background = 2131230985;
	public static final int com_facebook_auth_dialog_header_background = 2131230986;
	public static final int com_facebook_button_background = 2131230987;
	public static final int com_facebook_button_icon = 2131230988;
	public static final int com_facebook_button_icon_blue = 2131230989;
	public static final int com_facebook_button_icon_white = 2131230990;
	public static final int com_facebook_button_like_background = 2131230991;
	public static final int com_facebook_button_like_icon_selected = 2131230992;
	public static final int com_facebook_button_login_background = 2131230993;
	public static final int com_facebook_button_login_logo = 2131230994;
	public static final int com_facebook_button_login_silver_background = 2131230995;
	public static final int com_facebook_close = 2131230999;
	public static final int com_facebook_favicon_blue = 2131231000;
	public static final int com_facebook_profile_picture_blank_portrait = 2131231001;
	public static final int com_facebook_profile_picture_blank_square = 2131231002;
	public static final int com_facebook_tooltip_black_background = 2131231004;
	public static final int com_facebook_tooltip_black_bottomnub = 2131231005;
	public static final int com_facebook_tooltip_black_topnub = 2131231006;
	public static final int com_facebook_tooltip_black_xout = 2131231007;
	public static final int com_facebook_tooltip_blue_background = 2131231008;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131231009;
	public static final int com_facebook_tooltip_blue_topnub = 2131231010;
	public static final int com_facebook_tooltip_blue_xout = 2131231011;
	/**
	 * The design_ entries are six consecutive values, 2131231084 to 2131231089.
	 */
	public static final int design_bottom_navigation_item_background = 2131231084;
	public static final int design_fab_background = 2131231085;
	public static final int design_ic_visibility = 2131231086;
	public static final int design_ic_visibility_off = 2131231087;
	public static final int design_password_eye = 2131231088;
	public static final int design_snackbar_background = 2131231089;
	/**
	 * The three ic_error_ names take 2131231180 to 2131231182. ic_exit takes the next value,
	 * 2131231183, but only once the static block runs.
	 */
	public static final int ic_error_general_new = 2131231180;
	public static final int ic_error_no_internet_new = 2131231181;
	public static final int ic_error_refresh_new = 2131231182;
	/**
	 * Declared without an initializer, so this blank final must be assigned exactly once in the
	 * static block. Because it is not a constant expression, it cannot serve as a switch case
	 * label, and callers read the field rather than an inlined copy.
	 */
	public static final int ic_exit;
	/**
	 * Resumes three above ic_exit at 2131231186, so name order and value order still agree.
	 */
	public static final int ic_facebook_auth = 2131231186;
	public static final int ic_hide = 2131231225;
	public static final int ic_linkedin_auth = 2131231238;
	/**
	 * The three ic_mtrl_chip_ values are consecutive, 2131231386 to 2131231388.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131231386;
	public static final int ic_mtrl_chip_checked_circle = 2131231387;
	public static final int ic_mtrl_chip_close_circle = 2131231388;
	public static final int ic_show = 2131231412;
	public static final int inverted_main_bk = 2131231437;
	public static final int inverted_start_bk = 2131231438;
	/**
	 * mtrl_snackbar_background, mtrl_tabs_default_indicator and navigation_empty_icon sit on
	 * consecutive values, 2131231496 to 2131231498, although their prefixes differ.
	 */
	public static final int mtrl_snackbar_background = 2131231496;
	public static final int mtrl_tabs_default_indicator = 2131231497;
	public static final int navigation_empty_icon = 2131231498;
	/**
	 * The notification_ and notify_ entries step by one from 2131231502 to 2131231514, except that
	 * 2131231503 is left out.
	 */
	public static final int notification_action_background = 2131231502;
	public static final int notification_bg = 2131231504;
	public static final int notification_bg_low = 2131231505;
	public static final int notification_bg_low_normal = 2131231506;
	public static final int notification_bg_low_pressed = 2131231507;
	public static final int notification_bg_normal = 2131231508;
	public static final int notification_bg_normal_pressed = 2131231509;
	public static final int notification_icon_background = 2131231510;
	public static final int notification_template_icon_bg = 2131231511;
	public static final int notification_template_icon_low_bg = 2131231512;
	public static final int notification_tile_bg = 2131231513;
	public static final int notify_panel_notification_icon_bg = 2131231514;
	/**
	 * From here to the end the values are sparse: rounded_background at 2131231608 and
	 * rounded_start_bg at 2131231623 are fifteen apart.
	 */
	public static final int rounded_background = 2131231608;
	public static final int rounded_start_bg = 2131231623;
	public static final int selector_bg_card = 2131231635;
	public static final int selector_password_toggle = 2131231639;
	public static final int selector_secondary_action_bordered = 2131231641;
	/**
	 * The two tooltip_frame_ values, 2131231678 and 2131231679, are the largest in the class.
	 */
	public static final int tooltip_frame_dark = 2131231678;
	public static final int tooltip_frame_light = 2131231679;

	static {
		// Runs once at class initialization, which the first read of ic_exit from another class
		// triggers. The value fits between ic_error_refresh_new and ic_facebook_auth in the
		// ascending order.
		ic_exit = 2131231183;
	}
}
