/*
 * Holds int identifiers for drawables as named constants, one static final field per drawable,
 * with no methods and no instance state. Callers read the fields directly, and the values rise in
 * the same order as the field names sort alphabetically, so no two fields share a value. Almost
 * every field is a compile-time constant, which javac copies into each class that reads it. The
 * two mr_group fields are instead assigned in the static initializer at the bottom of the class,
 * so their values are read from this class at run time, once it has been initialized.
 */
package app.drawable;

/**
 * Declared final so it can't be subclassed. Nothing here builds or changes an instance: every
 * field is static, so the class works only as a namespace for the constants. Because most
 * initializers are literals, editing a number here has no effect on classes compiled earlier
 * against it until those classes are recompiled, since they hold their own copy of the old value.
 * All values are positive and stay below Integer.MAX_VALUE, so they fit in int without overflow;
 * the largest, 2131231679, is on the last field.
 */
public final class DrawableIds {
  /**
   * Starts the lowest run of values. From here through abc_vector_test, each field is exactly one
   * more than the field above it, so the abc_ block fills 2131230768 to 2131230851 with no holes.
   * Adding a field inside this run without shifting the others would collide with an existing
   * value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230768;
  public static final int abc_action_bar_item_background_material = 2131230769;
  public static final int abc_btn_borderless_material = 2131230770;
  public static final int abc_btn_check_material = 2131230771;
  /**
   * The _000 and _015 suffixes sort as text, so the _000 field gets the lower value (2131230772)
   * and the _015 field the next one up (2131230773).
   */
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
  /**
   * Alphabetical order holds down to single characters: "ab_back" sorts before "arrow", which
   * sorts before "clear", giving 2131230787, 2131230788 and 2131230789 in turn.
   */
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
  /**
   * The three sizes come in the text order of their suffixes (16dp, 36dp, 48dp), at 2131230799 to
   * 2131230801. The star_half fields follow at 2131230802, because "half" sorts after "black".
   */
  public static final int abc_ic_star_black_16dp = 2131230799;
  public static final int abc_ic_star_black_36dp = 2131230800;
  public static final int abc_ic_star_black_48dp = 2131230801;
  public static final int abc_ic_star_half_black_16dp = 2131230802;
  public static final int abc_ic_star_half_black_36dp = 2131230803;
  public static final int abc_ic_star_half_black_48dp = 2131230804;
  public static final int abc_ic_voice_search_api_material = 2131230805;
  /**
   * After the abc_ic_ fields, "abc_item" continues the run at 2131230806, since the letter "t" in
   * "item" sorts after the "c" that ends the "ic" prefix.
   */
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
  /**
   * The underscore in "abc_text_" sorts before "f" in ASCII. That is why the abc_text_ cursor and
   * handle fields (2131230839 to 2131230845) come before the abc_textfield_ fields that start at
   * 2131230846.
   */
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
  /**
   * This is the last value of the first run. The next field is 2131231151, so the 299 integers in
   * between are not named by any field in this class.
   */
  public static final int abc_vector_test = 2131230851;
  /**
   * Starts a new run after the jump. The audiotrack pair takes 2131231151 and 2131231152, and the
   * next field jumps to 2131231173, so here only each dark/light pair is consecutive.
   */
  public static final int ic_audiotrack_dark = 2131231151;
  public static final int ic_audiotrack_light = 2131231152;
  public static final int ic_dialog_close_dark = 2131231173;
  public static final int ic_dialog_close_light = 2131231174;
  /**
   * The sixteen collapse frames, 00 to 15, are consecutive. Frame NN is 2131231193 plus NN; for
   * example, frame 15 is 2131231193 + 15 = 2131231208, matching its field.
   */
  public static final int ic_group_collapse_00 = 2131231193;
  public static final int ic_group_collapse_01 = 2131231194;
  public static final int ic_group_collapse_02 = 2131231195;
  public static final int ic_group_collapse_03 = 2131231196;
  public static final int ic_group_collapse_04 = 2131231197;
  public static final int ic_group_collapse_05 = 2131231198;
  public static final int ic_group_collapse_06 = 2131231199;
  public static final int ic_group_collapse_07 = 2131231200;
  public static final int ic_group_collapse_08 = 2131231201;
  public static final int ic_group_collapse_09 = 2131231202;
  public static final int ic_group_collapse_10 = 2131231203;
  public static final int ic_group_collapse_11 = 2131231204;
  public static final int ic_group_collapse_12 = 2131231205;
  public static final int ic_group_collapse_13 = 2131231206;
  public static final int ic_group_collapse_14 = 2131231207;
  public static final int ic_group_collapse_15 = 2131231208;
  /**
   * The expand frames continue straight on from the collapse frames, so frame NN is 2131231209
   * plus NN; frame 15 is 2131231224. Because "collapse" sorts before "expand", all collapse frames
   * come first.
   */
  public static final int ic_group_expand_00 = 2131231209;
  public static final int ic_group_expand_01 = 2131231210;
  public static final int ic_group_expand_02 = 2131231211;
  public static final int ic_group_expand_03 = 2131231212;
  public static final int ic_group_expand_04 = 2131231213;
  public static final int ic_group_expand_05 = 2131231214;
  public static final int ic_group_expand_06 = 2131231215;
  public static final int ic_group_expand_07 = 2131231216;
  public static final int ic_group_expand_08 = 2131231217;
  public static final int ic_group_expand_09 = 2131231218;
  public static final int ic_group_expand_10 = 2131231219;
  public static final int ic_group_expand_11 = 2131231220;
  public static final int ic_group_expand_12 = 2131231221;
  public static final int ic_group_expand_13 = 2131231222;
  public static final int ic_group_expand_14 = 2131231223;
  public static final int ic_group_expand_15 = 2131231224;
  /**
   * The three media pairs take 2131231245 to 2131231250, with dark one below light in each pair. A
   * gap of six values separates them from the ic_mr_button block that follows.
   */
  public static final int ic_media_pause_dark = 2131231245;
  public static final int ic_media_pause_light = 2131231246;
  public static final int ic_media_play_dark = 2131231247;
  public static final int ic_media_play_light = 2131231248;
  public static final int ic_media_stop_dark = 2131231249;
  public static final int ic_media_stop_light = 2131231250;
  /**
   * Every frame number 00 to 30 has a dark and a light field, 62 fields in all. Frame NN dark is
   * 2131231257 + 2×NN and light is one more. For example, frame 12 dark is 2131231257 + 24 =
   * 2131231281, which matches the field below. Inserting or removing a frame would shift this
   * arithmetic for every later frame.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231257;
  public static final int ic_mr_button_connected_00_light = 2131231258;
  public static final int ic_mr_button_connected_01_dark = 2131231259;
  public static final int ic_mr_button_connected_01_light = 2131231260;
  public static final int ic_mr_button_connected_02_dark = 2131231261;
  public static final int ic_mr_button_connected_02_light = 2131231262;
  public static final int ic_mr_button_connected_03_dark = 2131231263;
  public static final int ic_mr_button_connected_03_light = 2131231264;
  public static final int ic_mr_button_connected_04_dark = 2131231265;
  public static final int ic_mr_button_connected_04_light = 2131231266;
  public static final int ic_mr_button_connected_05_dark = 2131231267;
  public static final int ic_mr_button_connected_05_light = 2131231268;
  public static final int ic_mr_button_connected_06_dark = 2131231269;
  public static final int ic_mr_button_connected_06_light = 2131231270;
  public static final int ic_mr_button_connected_07_dark = 2131231271;
  public static final int ic_mr_button_connected_07_light = 2131231272;
  public static final int ic_mr_button_connected_08_dark = 2131231273;
  public static final int ic_mr_button_connected_08_light = 2131231274;
  public static final int ic_mr_button_connected_09_dark = 2131231275;
  public static final int ic_mr_button_connected_09_light = 2131231276;
  public static final int ic_mr_button_connected_10_dark = 2131231277;
  public static final int ic_mr_button_connected_10_light = 2131231278;
  public static final int ic_mr_button_connected_11_dark = 2131231279;
  public static final int ic_mr_button_connected_11_light = 2131231280;
  public static final int ic_mr_button_connected_12_dark = 2131231281;
  public static final int ic_mr_button_connected_12_light = 2131231282;
  public static final int ic_mr_button_connected_13_dark = 2131231283;
  public static final int ic_mr_button_connected_13_light = 2131231284;
  public static final int ic_mr_button_connected_14_dark = 2131231285;
  public static final int ic_mr_button_connected_14_light = 2131231286;
  public static final int ic_mr_button_connected_15_dark = 2131231287;
  public static final int ic_mr_button_connected_15_light = 2131231288;
  public static final int ic_mr_button_connected_16_dark = 2131231289;
  public static final int ic_mr_button_connected_16_light = 2131231290;
  public static final int ic_mr_button_connected_17_dark = 2131231291;
  public static final int ic_mr_button_connected_17_light = 2131231292;
  public static final int ic_mr_button_connected_18_dark = 2131231293;
  public static final int ic_mr_button_connected_18_light = 2131231294;
  public static final int ic_mr_button_connected_19_dark = 2131231295;
  public static final int ic_mr_button_connected_19_light = 2131231296;
  public static final int ic_mr_button_connected_20_dark = 2131231297;
  public static final int ic_mr_button_connected_20_light = 2131231298;
  public static final int ic_mr_button_connected_21_dark = 2131231299;
  public static final int ic_mr_button_connected_21_light = 2131231300;
  public static final int ic_mr_button_connected_22_dark = 2131231301;
  public static final int ic_mr_button_connected_22_light = 2131231302;
  public static final int ic_mr_button_connected_23_dark = 2131231303;
  public static final int ic_mr_button_connected_23_light = 2131231304;
  public static final int ic_mr_button_connected_24_dark = 2131231305;
  public static final int ic_mr_button_connected_24_light = 2131231306;
  public static final int ic_mr_button_connected_25_dark = 2131231307;
  public static final int ic_mr_button_connected_25_light = 2131231308;
  public static final int ic_mr_button_connected_26_dark = 2131231309;
  public static final int ic_mr_button_connected_26_light = 2131231310;
  public static final int ic_mr_button_connected_27_dark = 2131231311;
  public static final int ic_mr_button_connected_27_light = 2131231312;
  public static final int ic_mr_button_connected_28_dark = 2131231313;
  public static final int ic_mr_button_connected_28_light = 2131231314;
  public static final int ic_mr_button_connected_29_dark = 2131231315;
  public static final int ic_mr_button_connected_29_light = 2131231316;
  public static final int ic_mr_button_connected_30_dark = 2131231317;
  public static final int ic_mr_button_connected_30_light = 2131231318;
  /**
   * The connecting frames follow directly after connected frame 30 light (2131231318), because
   * "connected" sorts before "connecting". Frame NN dark is 2131231319 + 2×NN; for example, frame
   * 30 dark is 2131231319 + 60 = 2131231379, and its light field is 2131231380.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231319;
  public static final int ic_mr_button_connecting_00_light = 2131231320;
  public static final int ic_mr_button_connecting_01_dark = 2131231321;
  public static final int ic_mr_button_connecting_01_light = 2131231322;
  public static final int ic_mr_button_connecting_02_dark = 2131231323;
  public static final int ic_mr_button_connecting_02_light = 2131231324;
  public static final int ic_mr_button_connecting_03_dark = 2131231325;
  public static final int ic_mr_button_connecting_03_light = 2131231326;
  public static final int ic_mr_button_connecting_04_dark = 2131231327;
  public static final int ic_mr_button_connecting_04_light = 2131231328;
  public static final int ic_mr_button_connecting_05_dark = 2131231329;
  public static final int ic_mr_button_connecting_05_light = 2131231330;
  public static final int ic_mr_button_connecting_06_dark = 2131231331;
  public static final int ic_mr_button_connecting_06_light = 2131231332;
  public static final int ic_mr_button_connecting_07_dark = 2131231333;
  public static final int ic_mr_button_connecting_07_light = 2131231334;
  public static final int ic_mr_button_connecting_08_dark = 2131231335;
  public static final int ic_mr_button_connecting_08_light = 2131231336;
  public static final int ic_mr_button_connecting_09_dark = 2131231337;
  public static final int ic_mr_button_connecting_09_light = 2131231338;
  public static final int ic_mr_button_connecting_10_dark = 2131231339;
  public static final int ic_mr_button_connecting_10_light = 2131231340;
  public static final int ic_mr_button_connecting_11_dark = 2131231341;
  public static final int ic_mr_button_connecting_11_light = 2131231342;
  public static final int ic_mr_button_connecting_12_dark = 2131231343;
  public static final int ic_mr_button_connecting_12_light = 2131231344;
  public static final int ic_mr_button_connecting_13_dark = 2131231345;
  public static final int ic_mr_button_connecting_13_light = 2131231346;
  public static final int ic_mr_button_connecting_14_dark = 2131231347;
  public static final int ic_mr_button_connecting_14_light = 2131231348;
  public static final int ic_mr_button_connecting_15_dark = 2131231349;
  public static final int ic_mr_button_connecting_15_light = 2131231350;
  public static final int ic_mr_button_connecting_16_dark = 2131231351;
  public static final int ic_mr_button_connecting_16_light = 2131231352;
  public static final int ic_mr_button_connecting_17_dark = 2131231353;
  public static final int ic_mr_button_connecting_17_light = 2131231354;
  public static final int ic_mr_button_connecting_18_dark = 2131231355;
  public static final int ic_mr_button_connecting_18_light = 2131231356;
  public static final int ic_mr_button_connecting_19_dark = 2131231357;
  public static final int ic_mr_button_connecting_19_light = 2131231358;
  public static final int ic_mr_button_connecting_20_dark = 2131231359;
  public static final int ic_mr_button_connecting_20_light = 2131231360;
  public static final int ic_mr_button_connecting_21_dark = 2131231361;
  public static final int ic_mr_button_connecting_21_light = 2131231362;
  public static final int ic_mr_button_connecting_22_dark = 2131231363;
  public static final int ic_mr_button_connecting_22_light = 2131231364;
  public static final int ic_mr_button_connecting_23_dark = 2131231365;
  public static final int ic_mr_button_connecting_23_light = 2131231366;
  public static final int ic_mr_button_connecting_24_dark = 2131231367;
  public static final int ic_mr_button_connecting_24_light = 2131231368;
  public static final int ic_mr_button_connecting_25_dark = 2131231369;
  public static final int ic_mr_button_connecting_25_light = 2131231370;
  public static final int ic_mr_button_connecting_26_dark = 2131231371;
  public static final int ic_mr_button_connecting_26_light = 2131231372;
  public static final int ic_mr_button_connecting_27_dark = 2131231373;
  public static final int ic_mr_button_connecting_27_light = 2131231374;
  public static final int ic_mr_button_connecting_28_dark = 2131231375;
  public static final int ic_mr_button_connecting_28_light = 2131231376;
  public static final int ic_mr_button_connecting_29_dark = 2131231377;
  public static final int ic_mr_button_connecting_29_light = 2131231378;
  public static final int ic_mr_button_connecting_30_dark = 2131231379;
  public static final int ic_mr_button_connecting_30_light = 2131231380;
  /**
   * The disabled, disconnected and grey fields close the ic_mr_button block at 2131231381 to
   * 2131231385. "disa" sorts before "disc", so disabled comes first. Grey has no dark/light pair
   * and takes a single value.
   */
  public static final int ic_mr_button_disabled_dark = 2131231381;
  public static final int ic_mr_button_disabled_light = 2131231382;
  public static final int ic_mr_button_disconnected_dark = 2131231383;
  public static final int ic_mr_button_disconnected_light = 2131231384;
  public static final int ic_mr_button_grey = 2131231385;
  /**
   * The pairs here don't alternate the way the media pairs do. speaker_dark (2131231427) sorts
   * before speaker_group_dark, but speaker_light sorts after speaker_group_light, so speaker_light
   * ends up at 2131231430, after both group fields.
   */
  public static final int ic_vol_type_speaker_dark = 2131231427;
  public static final int ic_vol_type_speaker_group_dark = 2131231428;
  public static final int ic_vol_type_speaker_group_light = 2131231429;
  public static final int ic_vol_type_speaker_light = 2131231430;
  public static final int ic_vol_type_tv_dark = 2131231431;
  public static final int ic_vol_type_tv_light = 2131231432;
  /**
   * Starts the mr_ run. From here to mr_vol_type_audiotrack_light the values are consecutive,
   * 2131231476 to 2131231495. That includes the two group fields assigned in the static block,
   * whose values 2131231486 and 2131231487 fill the space between the dialog and media fields.
   */
  public static final int mr_button_connected_dark = 2131231476;
  public static final int mr_button_connected_light = 2131231477;
  public static final int mr_button_connecting_dark = 2131231478;
  public static final int mr_button_connecting_light = 2131231479;
  public static final int mr_button_dark = 2131231480;
  public static final int mr_button_light = 2131231481;
  public static final int mr_dialog_close_dark = 2131231482;
  public static final int mr_dialog_close_light = 2131231483;
  public static final int mr_dialog_material_background_dark = 2131231484;
  public static final int mr_dialog_material_background_light = 2131231485;
  /**
   * This is a blank final, so it has no value until the static initializer runs. That makes it not
   * a constant expression. Other classes read it through this class instead of getting an inlined
   * copy, and it can't be used as a switch case label or an annotation element value. Java's
   * definite-assignment rules require the static block to assign it exactly once.
   */
  public static final int mr_group_collapse;
  /**
   * This field follows the same rules as mr_group_collapse. Its assignment in the static block
   * gives it the value one higher, keeping the ascending order.
   */
  public static final int mr_group_expand;
  /**
   * The media pairs take 2131231488 to 2131231493, which is why the group fields above must hold
   * exactly the two values just below 2131231488 for the run to stay unbroken.
   */
  public static final int mr_media_pause_dark = 2131231488;
  public static final int mr_media_pause_light = 2131231489;
  public static final int mr_media_play_dark = 2131231490;
  public static final int mr_media_play_light = 2131231491;
  public static final int mr_media_stop_dark = 2131231492;
  public static final int mr_media_stop_light = 2131231493;
  public static final int mr_vol_type_audiotrack_dark = 2131231494;
  public static final int mr_vol_type_audiotrack_light = 2131231495;
  /**
   * Starts the notification run at 2131231502. The next field jumps to 2131231504, so 2131231503
   * is not named here. After that the values are consecutive up to
   * notify_panel_notification_icon_bg at 2131231514.
   */
  public static final int notification_action_background = 2131231502;
  public static final int notification_bg = 2131231504;
  /**
   * A name that is a prefix of another sorts first, so bg (2131231504) comes before bg_low
   * (2131231505), and bg_low before bg_low_normal and bg_low_pressed. Only then does bg_normal
   * follow at 2131231508.
   */
  public static final int notification_bg_low = 2131231505;
  public static final int notification_bg_low_normal = 2131231506;
  public static final int notification_bg_low_pressed = 2131231507;
  public static final int notification_bg_normal = 2131231508;
  public static final int notification_bg_normal_pressed = 2131231509;
  public static final int notification_icon_background = 2131231510;
  public static final int notification_template_icon_bg = 2131231511;
  public static final int notification_template_icon_low_bg = 2131231512;
  /**
   * "template" sorts before "tile", and "notification" before "notify" ("i" before "y"). That puts
   * tile_bg at 2131231513 and the notify field last, at 2131231514.
   */
  public static final int notification_tile_bg = 2131231513;
  public static final int notify_panel_notification_icon_bg = 2131231514;
  /**
   * This is the last and highest pair, at 2131231678 and 2131231679. The values between 2131231515
   * and 2131231677 are not named by any field in this class.
   */
  public static final int tooltip_frame_dark = 2131231678;
  public static final int tooltip_frame_light = 2131231679;

  static {
    // This runs once, when the class is initialized. A class that reads mr_group_collapse
    // therefore causes DrawableIds to be initialized first, whereas reading a literal-initialized
    // field never does, because its value is inlined where it is used. 2131231486 sits one above
    // mr_dialog_material_background_light.
    mr_group_collapse = 2131231486;
    // This is one above mr_group_collapse and one below mr_media_pause_dark (2131231488), so the
    // two assignments must keep this order of values for the field values to stay strictly
    // ascending.
    mr_group_expand = 2131231487;
  }
}
