/*
 * Maps resource names to int ids as a flat table of public static final fields, with no methods
 * and no logic beyond one static initializer. Callers read a field such as StringResources.save
 * and pass the number to whatever lookup accepts ids; nothing here turns an id into text. Of the
 * 1030 fields, 1014 are compile-time constants that the compiler copies into each caller. The
 * other 16 are blank finals that the static block sets once, when the class initializes. In
 * declaration order the values rise strictly from 2131820544 to 2131822415, so no two fields share
 * an id, but many values in that span are skipped.
 */
package app.resources;

/**
 * Class with String resource ids.
 *
 */
public final class StringResources {

    /**
     * Lowest id in the table. The eight names that start with a capital letter hold the eight
     * lowest values, 2131820544 through 2131820553. All of them sit below the first lowercase name
     * at 2131820555, so the numbers follow the listing order, not a case-blind sort of the names.
     */
    public static final int Checking_in = 2131820544;

    /**
     * Cities is a compile-time constant, so javac copies 2131820545 straight into every class that
     * reads it. Changing the number here reaches those callers only when they are recompiled, and
     * such a read does not load or initialize this class.
     */
    public static final int Cities = 2131820545;

    public static final int Create_poll = 2131820546;

    public static final int Create_post = 2131820547;

    public static final int Find_friends = 2131820548;

    /**
     * FoodTrucks ends the unbroken stretch that starts at Checking_in: six fields, 2131820544
     * through 2131820549, each one higher than the last.
     */
    public static final int FoodTrucks = 2131820549;

    /**
     * Menu is 2131820551, one step past 2131820550, which no field here holds. Ids are not dense,
     * so code must not find a neighbouring entry by adding or subtracting one from a known id.
     */
    public static final int Menu = 2131820551;

    /**
     * Post_sent at 2131820553 skips 2131820552, and the next declared id, 2131820555 for
     * a_2_min_ago, skips 2131820554 as well.
     */
    public static final int Post_sent = 2131820553;

    /**
     * Blank final, declared with no initializer and set to 2131820555 in the static block. Java's
     * definite-assignment rule demands exactly one assignment there, so removing that statement or
     * assigning the field a second time makes the class fail to compile.
     */
    public static final int a_2_min_ago;

    /**
     * Blank final set to 2131820556 in the static block. A field like this is not a constant
     * variable, so a read from another class is a real field access that first runs this class's
     * initialization. A new value here reaches callers without recompiling them.
     */
    public static final int a_hour_ago;

    /**
     * Blank final set to 2131820557. Because its value is not a compile-time constant, it cannot
     * appear as a case label in a switch or as an annotation element value, unlike the fields that
     * carry their number on the declaration.
     */
    public static final int a_min_ago;

    /**
     * Blank final set to 2131820558, one below a_z at 2131820559. Being assigned in the static
     * block does not take a field out of the rising sequence: its value falls where its
     * declaration sits.
     */
    public static final int a_minute;

    /**
     * a_z keeps 2131820559 on its declaration, between the blank finals above it and the next
     * blank final, ago, much further down. Mixing the two kinds changes how callers read a value,
     * not where it falls in the order.
     */
    public static final int a_z = 2131820559;

    /**
     * Start of the abc_ run, which climbs one id per field from 2131820560 here to 2131820598 at
     * abc_toolbar_collapse_description. That gives 39 fields for 2131820598 - 2131820560 + 1 = 39
     * ids, with no value skipped.
     */
    public static final int abc_action_bar_home_description = 2131820560;

    public static final int abc_action_bar_up_description = 2131820561;

    public static final int abc_action_menu_overflow_description = 2131820562;

    public static final int abc_action_mode_done = 2131820563;

    /**
     * abc_activity_chooser_view_see_all (2131820564) and
     * abc_activitychooserview_choose_application (2131820565) follow different naming styles but
     * still sit one id apart inside the run.
     */
    public static final int abc_activity_chooser_view_see_all = 2131820564;

    public static final int abc_activitychooserview_choose_application = 2131820565;

    public static final int abc_capital_off = 2131820566;

    public static final int abc_capital_on = 2131820567;

    /**
     * The abc_font_family_ names hold twelve consecutive ids, 2131820568 through 2131820579,
     * inside the unbroken abc_ run.
     */
    public static final int abc_font_family_body_1_material = 2131820568;

    public static final int abc_font_family_body_2_material = 2131820569;

    public static final int abc_font_family_button_material = 2131820570;

    public static final int abc_font_family_caption_material = 2131820571;

    public static final int abc_font_family_display_1_material = 2131820572;

    public static final int abc_font_family_display_2_material = 2131820573;

    public static final int abc_font_family_display_3_material = 2131820574;

    public static final int abc_font_family_display_4_material = 2131820575;

    public static final int abc_font_family_headline_material = 2131820576;

    public static final int abc_font_family_menu_material = 2131820577;

    public static final int abc_font_family_subhead_material = 2131820578;

    public static final int abc_font_family_title_material = 2131820579;

    /**
     * The abc_menu_..._shortcut_label names take 2131820580 through 2131820588, nine in a row, and
     * abc_prepend_shortcut_label follows at 2131820589.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820580;

    public static final int abc_menu_ctrl_shortcut_label = 2131820581;

    public static final int abc_menu_delete_shortcut_label = 2131820582;

    public static final int abc_menu_enter_shortcut_label = 2131820583;

    public static final int abc_menu_function_shortcut_label = 2131820584;

    public static final int abc_menu_meta_shortcut_label = 2131820585;

    public static final int abc_menu_shift_shortcut_label = 2131820586;

    public static final int abc_menu_space_shortcut_label = 2131820587;

    public static final int abc_menu_sym_shortcut_label = 2131820588;

    public static final int abc_prepend_shortcut_label = 2131820589;

    /**
     * abc_search_hint at 2131820590 is followed by the five abc_searchview_ ids, 2131820591
     * through 2131820595, still one step apart.
     */
    public static final int abc_search_hint = 2131820590;

    public static final int abc_searchview_description_clear = 2131820591;

    public static final int abc_searchview_description_query = 2131820592;

    public static final int abc_searchview_description_search = 2131820593;

    public static final int abc_searchview_description_submit = 2131820594;

    public static final int abc_searchview_description_voice = 2131820595;

    public static final int abc_shareactionprovider_share_with = 2131820596;

    public static final int abc_shareactionprovider_share_with_application = 2131820597;

    public static final int abc_toolbar_collapse_description = 2131820598;

    /**
     * about is 2131820599, exactly 2131820598 + 1, so the step from the abc_ run to the plain
     * names leaves no gap.
     */
    public static final int about = 2131820599;

    public static final int about_url = 2131820600;

    public static final int accept = 2131820601;

    public static final int access_google_location_permissions_msg = 2131820602;

    public static final int access_location_permissions_msg = 2131820603;

    public static final int access_media_permissions_msg = 2131820604;

    public static final int actionBarTitle = 2131820605;

    public static final int action_apply = 2131820606;

    public static final int action_cancel = 2131820607;

    public static final int action_meeting_back = 2131820608;

    /**
     * action_meeting_decline is 2131820610, while action_meeting_back just above is 2131820608, so
     * 2131820609 has no field in this class. action_meeting_no and action_meeting_yes resume the
     * one-step run at 2131820611 and 2131820612.
     */
    public static final int action_meeting_decline = 2131820610;

    public static final int action_meeting_no = 2131820611;

    public static final int action_meeting_yes = 2131820612;

    public static final int action_update = 2131820613;

    public static final int add_cities_msg = 2131820614;

    public static final int add_city = 2131820615;

    public static final int add_custom_location = 2131820616;

    /**
     * add_location at 2131820618 follows add_custom_location at 2131820616, leaving 2131820617
     * without a field.
     */
    public static final int add_location = 2131820618;

    public static final int add_more = 2131820619;

    public static final int add_note = 2131820620;

    public static final int add_poll = 2131820621;

    public static final int add_post = 2131820622;

    public static final int add_reaction = 2131820623;

    public static final int add_session = 2131820624;

    /**
     * add_stickers_desc jumps to 2131820626 from add_session at 2131820624. From here to
     * added_to_agenda the ids again rise by one.
     */
    public static final int add_stickers_desc = 2131820626;

    public static final int add_stickers_title = 2131820627;

    public static final int add_to_calender = 2131820628;

    public static final int add_to_contact = 2131820629;

    public static final int add_to_my_agenda = 2131820630;

    public static final int added_to_agenda = 2131820631;

    public static final int address = 2131820632;

    public static final int agenda = 2131820633;

    /**
     * agenda_filter_hint at 2131820635 skips 2131820634 after agenda at 2131820633.
     */
    public static final int agenda_filter_hint = 2131820635;

    public static final int agenda_filter_title = 2131820636;

    public static final int agenda_tracks_msg = 2131820637;

    /**
     * Blank final assigned 2131820638 in the static block. That puts it between agenda_tracks_msg
     * at 2131820637 and alert at 2131820639, exactly where its declaration stands.
     */
    public static final int ago;

    public static final int alert = 2131820639;

    public static final int all = 2131820640;

    public static final int all_Qs = 2131820641;

    public static final int all_days = 2131820642;

    public static final int all_sessions = 2131820643;

    public static final int all_speakers = 2131820644;

    public static final int already_linked_twitter = 2131820645;

    public static final int alreadymemberTitle = 2131820646;

    public static final int alreadymembersubTitle = 2131820647;

    public static final int announcement = 2131820648;

    /**
     * announcements is 2131820650 and announcement just above is 2131820648, so a singular and
     * plural name pair need not be one id apart.
     */
    public static final int announcements = 2131820650;

    public static final int answer = 2131820651;

    public static final int answered = 2131820652;

    public static final int app_name = 2131820653;

    public static final int appbar_scrolling_view_behavior = 2131820654;

    public static final int applicationId = 2131820655;

    public static final int apply = 2131820656;

    /**
     * approved at 2131820658 skips 2131820657 after apply at 2131820656.
     */
    public static final int approved = 2131820658;

    public static final int approved_order_msg = 2131820659;

    public static final int are_attending = 2131820660;

    public static final int are_following = 2131820661;

    public static final int are_recommending = 2131820662;

    public static final int art = 2131820663;

    public static final int ask = 2131820664;

    public static final int ask_about_us = 2131820665;

    public static final int ask_parse_param = 2131820666;

    public static final int at = 2131820667;

    public static final int attendee_empty_btn = 2131820668;

    public static final int attendee_empty_msg = 2131820669;

    /**
     * attendee_profile at 2131820672 sits three above attendee_empty_msg at 2131820669, so two
     * ids, 2131820670 and 2131820671, belong to no field.
     */
    public static final int attendee_profile = 2131820672;

    public static final int attendees = 2131820673;

    public static final int attendees_filter_hint = 2131820674;

    public static final int attendees_filter_title = 2131820675;

    public static final int auth = 2131820676;

    public static final int auth_error_msg = 2131820677;

    public static final int available = 2131820678;

    /**
     * bio at 2131820680 skips 2131820679 after available at 2131820678.
     */
    public static final int bio = 2131820680;

    public static final int bio_hint = 2131820681;

    public static final int book = 2131820682;

    public static final int bookmark_exhibitor = 2131820683;

    public static final int bookmark_partner = 2131820684;

    public static final int bookmark_session = 2131820685;

    public static final int bookmark_speaker = 2131820686;

    public static final int bookmark_sponsor = 2131820687;

    /**
     * bottom_sheet_behavior at 2131820689 skips 2131820688 after bookmark_sponsor at 2131820687.
     */
    public static final int bottom_sheet_behavior = 2131820689;

    public static final int branchid_host = 2131820690;

    public static final int branchid_host_test = 2131820691;

    public static final int branchio_key = 2131820692;

    public static final int branchio_schema = 2131820693;

    public static final int brought_by = 2131820694;

    public static final int browse_attendees_btn_txt = 2131820695;

    /**
     * business at 2131820709 comes 14 above browse_attendees_btn_txt at 2131820695, so the 13 ids
     * 2131820696 through 2131820708 belong to no field here.
     */
    public static final int business = 2131820709;

    public static final int busy = 2131820710;

    public static final int buy_more_tickets = 2131820711;

    public static final int buysyTemplate = 2131820712;

    public static final int cache_cleared = 2131820713;

    public static final int calendar = 2131820714;

    public static final int calendar_not_found = 2131820715;

    public static final int came_from = 2131820716;

    public static final int camera = 2131820717;

    public static final int cancel = 2131820718;

    public static final int cancel_meeting = 2131820719;

    public static final int cancel_meeting_message = 2131820720;

    public static final int cannt_join_event = 2131820721;

    public static final int cannt_leave_event = 2131820722;

    /**
     * cannt_msg at 2131820723 ends a one-step run that began at business (2131820709).
     * cannt_join_event and cannt_leave_event sit just before it at 2131820721 and 2131820722.
     */
    public static final int cannt_msg = 2131820723;

    /**
     * categories at 2131820763 follows cannt_msg at 2131820723, and the 39 ids 2131820724 through
     * 2131820762 in between have no field in this class.
     */
    public static final int categories = 2131820763;

    public static final int category = 2131820764;

    public static final int character_counter_content_description = 2131820765;

    public static final int character_counter_pattern = 2131820766;

    public static final int check_again_recommended_agenda = 2131820767;

    public static final int check_full_agenda = 2131820768;

    public static final int check_in = 2131820769;

    public static final int check_required_questions = 2131820770;

    public static final int checked_in = 2131820771;

    public static final int checked_in_at = 2131820772;

    public static final int checkedin_before = 2131820773;

    /**
     * checkin (2131820774) and check_in (2131820769) are distinct fields with distinct ids five
     * apart. Picking the wrong one still compiles and yields a different resource id.
     */
    public static final int checkin = 2131820774;

    public static final int checkinSuccessful = 2131820775;

    public static final int checkin_not_live = 2131820776;

    public static final int choose_a_track = 2131820777;

    public static final int choose_category = 2131820778;

    public static final int choose_lang = 2131820779;

    public static final int cities_remove_error = 2131820780;

    public static final int clear = 2131820781;

    public static final int clear_all = 2131820782;

    public static final int clear_cache = 2131820783;

    public static final int clear_cache_speakers = 2131820784;

    public static final int clear_data = 2131820785;

    public static final int closed_event_msg = 2131820786;

    public static final int closed_event_vote_msg = 2131820787;

    public static final int cold = 2131820788;

    /**
     * comment at 2131820818 follows cold at 2131820788, a gap of 29 ids, 2131820789 through
     * 2131820817.
     */
    public static final int comment = 2131820818;

    public static final int commented_on = 2131820819;

    public static final int commented_on_session = 2131820820;

    public static final int comments = 2131820821;

    /**
     * community at 2131820839 follows comments at 2131820821, leaving the 17 ids 2131820822
     * through 2131820838 without a field here.
     */
    public static final int community = 2131820839;

    public static final int company = 2131820840;

    public static final int complete_profile_msg = 2131820841;

    public static final int confiramtion_code = 2131820842;

    public static final int connect_fb = 2131820843;

    public static final int connect_fb_btn = 2131820844;

    public static final int connect_linkedin = 2131820845;

    public static final int connect_networks_card_msg = 2131820846;

    public static final int connect_networks_card_title = 2131820847;

    public static final int connect_tw = 2131820848;

    public static final int connect_twitter = 2131820849;

    public static final int connect_with_fb = 2131820850;

    /**
     * const_session_name at 2131820858 follows connect_with_fb at 2131820850, skipping the seven
     * ids 2131820851 through 2131820857.
     */
    public static final int const_session_name = 2131820858;

    public static final int const_session_questions = 2131820859;

    /**
     * contact_saved at 2131820863 skips 2131820860 through 2131820862 after
     * const_session_questions at 2131820859.
     */
    public static final int contact_saved = 2131820863;

    public static final int contact_support = 2131820864;

    public static final int contact_us = 2131820865;

    public static final int contactsRequestHeader = 2131820866;

    public static final int contactsRequestTemplate = 2131820867;

    public static final int continue_txt = 2131820868;

    public static final int count_unread_messages = 2131820869;

    public static final int country = 2131820870;

    /**
     * created_new_event at 2131820872 skips 2131820871 after country at 2131820870.
     */
    public static final int created_new_event = 2131820872;

    public static final int created_poll_in = 2131820873;

    /**
     * data_wait_msg at 2131820882 follows created_poll_in at 2131820873, skipping eight ids.
     */
    public static final int data_wait_msg = 2131820882;

    public static final int date_and_time = 2131820883;

    public static final int date_time = 2131820884;

    public static final int day = 2131820885;

    /**
     * Blank final whose static-block value, 2131820886, falls directly between day at 2131820885
     * and decline at 2131820887, so the three form an unbroken run.
     */
    public static final int days_ago;

    public static final int decline = 2131820887;

    public static final int decline_meeting_message = 2131820888;

    /**
     * delete at 2131820890 skips 2131820889. Further on, description at 2131820893 skips
     * 2131820892 after delivered.
     */
    public static final int delete = 2131820890;

    public static final int delivered = 2131820891;

    public static final int description = 2131820893;

    public static final int details = 2131820894;

    /**
     * dialogCancelable at 2131820946 follows details at 2131820894. The 51 ids 2131820895 through
     * 2131820945 have no field here, one of the wider gaps in the table.
     */
    public static final int dialogCancelable = 2131820946;

    public static final int directions = 2131820947;

    public static final int directory_create_fail = 2131820948;

    public static final int disbaled_messaging_msg = 2131820949;

    public static final int discard = 2131820950;

    public static final int discard_post__msg = 2131820951;

    public static final int display_name = 2131820952;

    public static final int done = 2131820953;

    public static final int dont_have_ticket_id = 2131820954;

    public static final int download_material = 2131820955;

    public static final int download_report = 2131820956;

    public static final int drive_to_location = 2131820957;

    public static final int dummy_button = 2131820958;

    public static final int dummy_content = 2131820959;

    public static final int dummy_question = 2131820960;

    public static final int edit = 2131820961;

    public static final int edit_Interests = 2131820962;

    public static final int edit_contacts_desc = 2131820963;

    public static final int edit_interests_city = 2131820964;

    public static final int edit_profile = 2131820965;

    public static final int email = 2131820966;

    public static final int email_address = 2131820967;

    public static final int email_check_fail_msg = 2131820968;

    public static final int email_check_sucess_msg = 2131820969;

    public static final int email_format = 2131820970;

    public static final int email_hint = 2131820971;

    public static final int email_invalid = 2131820972;

    public static final int email_login_empty_msg = 2131820973;

    public static final int email_taken = 2131820974;

    public static final int email_validation = 2131820975;

    /**
     * emoji_1 through emoji_8 run from 2131820976 to 2131820983 in one-step order. Within this run
     * emoji_n equals 2131820975 + n; for example, emoji_5 = 2131820975 + 5 = 2131820980. The
     * pattern holds for these eight only because the run is unbroken.
     */
    public static final int emoji_1 = 2131820976;

    public static final int emoji_2 = 2131820977;

    public static final int emoji_3 = 2131820978;

    public static final int emoji_4 = 2131820979;

    public static final int emoji_5 = 2131820980;

    public static final int emoji_6 = 2131820981;

    public static final int emoji_7 = 2131820982;

    public static final int emoji_8 = 2131820983;

    public static final int emptyPendingLeadsList = 2131820984;

    public static final int empty_announcememts_msg = 2131820985;

    public static final int empty_credentials = 2131820986;

    public static final int empty_email = 2131820987;

    public static final int empty_messages = 2131820988;

    public static final int empty_msgs_threads_list = 2131820989;

    public static final int empty_networking_tags = 2131820990;

    public static final int empty_posts = 2131820991;

    public static final int empty_rss_feeds_msg = 2131820992;

    public static final int empty_videos_msg = 2131820993;

    public static final int enable_push_notification = 2131820994;

    public static final int end = 2131820995;

    public static final int end_of_day = 2131820996;

    public static final int ended = 2131820997;

    public static final int ended_event_msg = 2131820998;

    public static final int ends = 2131820999;

    public static final int enhanced = 2131821000;

    public static final int enter_bio_here = 2131821001;

    public static final int enter_company_here = 2131821002;

    public static final int enter_displayname = 2131821003;

    public static final int enter_job_title_here = 2131821004;

    public static final int enter_promo_code = 2131821005;

    public static final int enter_ticket_id = 2131821006;

    public static final int enter_username = 2131821007;

    public static final int enter_valid_email = 2131821008;

    public static final int entertainment = 2131821009;

    public static final int error = 2131821010;

    /**
     * Blank final set to 2131821011, the first of three consecutive static-block ids right after
     * error at 2131821010.
     */
    public static final int error_no_internet;

    public static final int error_something_went_wrong;

    /**
     * Blank final set to 2131821013. The next declared id, event_card_common_events_title at
     * 2131821019, skips the five ids 2131821014 through 2131821018.
     */
    public static final int error_timeout;

    public static final int event_card_common_events_title = 2131821019;

    public static final int event_card_common_follow_title = 2131821020;

    /**
     * event_id_parse_param at 2131821032 comes after event_card_common_follow_title at 2131821020,
     * skipping 11 ids.
     */
    public static final int event_id_parse_param = 2131821032;

    /**
     * event_passcode at 2131821043 skips ten ids after event_id_parse_param.
     */
    public static final int event_passcode = 2131821043;

    public static final int event_profile_card_msg = 2131821045;

    public static final int event_profile_card_title = 2131821046;

    /**
     * event_time_format at 2131821064 follows event_profile_card_title at 2131821046, so 17 ids
     * are skipped. events at 2131821070 then skips five more.
     */
    public static final int event_time_format = 2131821064;

    public static final int events = 2131821070;

    public static final int events_empty_text = 2131821071;

    /**
     * This id, 2131821072, and the one below it, 2131821073, fill the space between
     * events_empty_text at 2131821071 and exhibitors at 2131821074, so the run stays unbroken.
     */
    public static final int brilatec_feedback = 2131821072;

    public static final int brilatec_login_error = 2131821073;

    public static final int exhibitors = 2131821074;

    public static final int exhibitors_static = 2131821075;

    public static final int export_contacts_title = 2131821076;

    public static final int extras = 2131821077;

    public static final int extreme_relevent = 2131821078;

    public static final int fab_transformation_scrim_behavior = 2131821079;

    public static final int fab_transformation_sheet_behavior = 2131821080;

    public static final int facebook = 2131821081;

    /**
     * failed_to_add_city at 2131821084 skips 2131821082 and 2131821083 after facebook. fb_connect
     * at 2131821087 then skips two more.
     */
    public static final int failed_to_add_city = 2131821084;

    public static final int fb_connect = 2131821087;

    public static final int fb_connection_msg = 2131821088;

    /**
     * feed at 2131821096 follows fb_connection_msg at 2131821088, skipping seven ids.
     */
    public static final int feed = 2131821096;

    public static final int feed_posts = 2131821099;

    public static final int feedback = 2131821101;

    public static final int feedback_email = 2131821102;

    public static final int feeds_bottom_tab = 2131821103;

    public static final int field_required_msg = 2131821104;

    public static final int filter_all_feed = 2131821106;

    public static final int filter_by = 2131821107;

    public static final int filter_by_label = 2131821108;

    public static final int filter_checkins = 2131821109;

    public static final int filter_images = 2131821110;

    public static final int filter_polls = 2131821111;

    public static final int filter_posts = 2131821112;

    public static final int find_us_on = 2131821113;

    public static final int finging_location = 2131821114;

    public static final int floor_plan = 2131821118;

    public static final int follow_brands = 2131821119;

    public static final int follow_brands_msg = 2131821120;

    public static final int follow_friends = 2131821121;

    public static final int follow_txt = 2131821122;

    public static final int followers = 2131821124;

    public static final int following = 2131821125;

    public static final int food_trucks = 2131821126;

    public static final int forget_password = 2131821127;

    public static final int from = 2131821128;

    public static final int gallery = 2131821130;

    public static final int gallery_venu_map_parse_param = 2131821131;

    public static final int get_extra_tickets = 2131821133;

    public static final int get_in_touch = 2131821135;

    public static final int get_started = 2131821136;

    public static final int get_tickets = 2131821137;

    public static final int get_your_ticket = 2131821138;

    public static final int gettickets_validation = 2131821139;

    public static final int go_to_next_day = 2131821140;

    public static final int gonna_be_notified = 2131821141;

    public static final int group_by = 2131821146;

    public static final int group_by_company = 2131821147;

    public static final int group_by_scanned_by = 2131821148;

    public static final int guest_login_message = 2131821149;

    public static final int guest_mode_exhibitor = 2131821151;

    public static final int guest_mode_exhibitor_members = 2131821152;

    public static final int happ_to_connect = 2131821153;

    public static final int happening_now = 2131821154;

    public static final int have_alot_in_common = 2131821155;

    public static final int hello_blank_fragment = 2131821156;

    public static final int hi = 2131821157;

    public static final int hi_iam = 2131821158;

    public static final int hi_on_boarding_screen = 2131821159;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821160;

    public static final int hide_details = 2131821161;

    public static final int hint_country = 2131821162;

    public static final int hint_dob = 2131821163;

    public static final int hint_gender = 2131821164;

    public static final int hint_name = 2131821165;

    public static final int hint_pass_key = 2131821166;

    public static final int hint_write_a_note = 2131821167;

    public static final int home = 2131821168;

    public static final int home_bottom_tab = 2131821169;

    public static final int hope_to_hear_from_u = 2131821171;

    public static final int hope_to_see_you = 2131821172;

    public static final int hot = 2131821173;

    public static final int hour = 2131821174;

    public static final int humidity = 2131821175;

    /**
     * Start of the ic_ run, unbroken from 2131821176 here to 2131821260 at ic_write_post. That
     * gives 85 fields covering 2131821260 - 2131821176 + 1 = 85 ids.
     */
    public static final int ic_accepted = 2131821176;

    public static final int ic_add_empty_circle = 2131821177;

    public static final int ic_add_reaction = 2131821178;

    public static final int ic_agenda = 2131821179;

    public static final int ic_arrow_down = 2131821180;

    public static final int ic_arrow_up = 2131821181;

    public static final int ic_attendees = 2131821182;

    public static final int ic_awards = 2131821183;

    public static final int ic_bell = 2131821184;

    public static final int ic_bookmark_add = 2131821185;

    public static final int ic_bookmark_success = 2131821186;

    public static final int ic_camera = 2131821187;

    public static final int ic_car = 2131821188;

    public static final int ic_check_mark = 2131821189;

    public static final int ic_clear_all = 2131821190;

    public static final int ic_clock = 2131821191;

    public static final int ic_close = 2131821192;

    public static final int ic_comments = 2131821193;

    public static final int ic_continue = 2131821194;

    public static final int ic_create_message = 2131821195;

    public static final int ic_date = 2131821196;

    public static final int ic_declined = 2131821197;

    public static final int ic_delete = 2131821198;

    public static final int ic_downloads = 2131821199;

    public static final int ic_draw = 2131821200;

    public static final int ic_exhibitors = 2131821201;

    public static final int ic_export = 2131821202;

    public static final int ic_facebook = 2131821203;

    public static final int ic_facebook_login = 2131821204;

    public static final int ic_feed = 2131821205;

    public static final int ic_feed_stroke = 2131821206;

    public static final int ic_filter = 2131821207;

    public static final int ic_filter_q_n_a = 2131821208;

    public static final int ic_food_trucks = 2131821209;

    public static final int ic_full_star = 2131821210;

    public static final int ic_home = 2131821211;

    public static final int ic_image_line = 2131821212;

    public static final int ic_image_solid = 2131821213;

    public static final int ic_images = 2131821214;

    public static final int ic_information = 2131821215;

    public static final int ic_linkedin = 2131821216;

    public static final int ic_linkedin_login = 2131821217;

    public static final int ic_links = 2131821218;

    public static final int ic_location = 2131821219;

    public static final int ic_locker = 2131821220;

    public static final int ic_media = 2131821221;

    public static final int ic_menu = 2131821222;

    public static final int ic_messages = 2131821223;

    public static final int ic_more = 2131821224;

    public static final int ic_multi_select_empty = 2131821225;

    public static final int ic_multi_select_filled = 2131821226;

    public static final int ic_new_message = 2131821227;

    public static final int ic_note_camera = 2131821228;

    public static final int ic_note_delete = 2131821229;

    public static final int ic_note_sessions = 2131821230;

    public static final int ic_note_speakers = 2131821231;

    public static final int ic_note_track = 2131821232;

    public static final int ic_notification_messages = 2131821233;

    public static final int ic_notifications = 2131821234;

    public static final int ic_notifications2 = 2131821235;

    public static final int ic_partners = 2131821236;

    public static final int ic_pending = 2131821237;

    public static final int ic_polls = 2131821238;

    public static final int ic_recommended_agenda = 2131821239;

    /**
     * ic_recommended_agenda (2131821239) and ic_recommentded_agenda (2131821240) are separate
     * fields with separate ids, so a reference to one never yields the other's value.
     */
    public static final int ic_recommentded_agenda = 2131821240;

    public static final int ic_reply = 2131821241;

    public static final int ic_reports = 2131821242;

    public static final int ic_save = 2131821243;

    public static final int ic_scan = 2131821244;

    public static final int ic_search = 2131821245;

    public static final int ic_send = 2131821246;

    public static final int ic_settings = 2131821247;

    public static final int ic_share = 2131821248;

    public static final int ic_speakers = 2131821249;

    public static final int ic_sponsors = 2131821250;

    public static final int ic_start_ups = 2131821251;

    public static final int ic_stroke_star = 2131821252;

    public static final int ic_text = 2131821253;

    public static final int ic_twitter = 2131821254;

    public static final int ic_twitter_login = 2131821255;

    public static final int ic_vote = 2131821256;

    public static final int ic_weather = 2131821257;

    public static final int ic_winners = 2131821258;

    public static final int ic_workshops = 2131821259;

    /**
     * ic_write_post closes the ic_ run at 2131821260.
     */
    public static final int ic_write_post = 2131821260;

    /**
     * image_upload_hint at 2131821641 follows ic_write_post at 2131821260, the widest gap in the
     * table. The 380 ids 2131821261 through 2131821640 belong to no field here.
     */
    public static final int image_upload_hint = 2131821641;

    public static final int images = 2131821642;

    public static final int info = 2131821644;

    public static final int information = 2131821645;

    public static final int interactive_map = 2131821646;

    public static final int interests = 2131821647;

    public static final int interests_empty_msg = 2131821648;

    public static final int interests_msg = 2131821649;

    public static final int interests_top_txt = 2131821650;

    public static final int interests_update_fail = 2131821651;

    public static final int interests_validation = 2131821652;

    /**
     * Blank final set to 2131821653, between interests_validation at 2131821652 and
     * introduce_yourself at 2131821654.
     */
    public static final int internet_issue;

    public static final int introduce_yourself = 2131821654;

    public static final int invaid_username = 2131821655;

    public static final int invalid_email = 2131821656;

    public static final int invalid_promo_code = 2131821657;

    public static final int invalid_taken_email = 2131821658;

    public static final int invalid_taken_username = 2131821659;

    public static final int invite_error_msg = 2131821660;

    public static final int invite_friend_msg = 2131821661;

    public static final int invite_friends = 2131821662;

    public static final int invite_friends_email = 2131821663;

    public static final int invite_friends_txt = 2131821664;

    public static final int invite_friends_txt_facebook = 2131821665;

    public static final int invite_friends_txt_fb_twitter = 2131821666;

    public static final int invite_friends_txt_twitter = 2131821667;

    public static final int invite_via_email = 2131821668;

    public static final int invite_via_txt = 2131821669;

    public static final int irrelevant = 2131821670;

    public static final int is_attending = 2131821671;

    public static final int is_following = 2131821673;

    public static final int is_recommending = 2131821674;

    public static final int is_yours_questions = 2131821675;

    public static final int job_title = 2131821676;

    public static final int join = 2131821677;

    public static final int join_me_on_brilatec = 2131821678;

    public static final int join_popup_fb_msg = 2131821679;

    public static final int join_popup_msg = 2131821680;

    public static final int join_popup_show_msg = 2131821681;

    public static final int join_popup_tweet_msg = 2131821682;

    public static final int joined = 2131821683;

    public static final int just_joined_event = 2131821684;

    /**
     * Blank final set to 2131821685, one above just_joined_event. label_location at 2131821687
     * then skips 2131821686.
     */
    public static final int just_now;

    public static final int label_location = 2131821687;

    public static final int lang = 2131821688;

    public static final int lead_added_successfully = 2131821690;

    public static final int lead_hint = 2131821691;

    public static final int leads_dismiss_alert = 2131821694;

    public static final int leads_update_alert = 2131821695;

    public static final int leave_event_conf = 2131821696;

    public static final int less_relevent = 2131821697;

    public static final int let_meet = 2131821698;

    public static final int like = 2131821700;

    public static final int likes = 2131821701;

    public static final int link_note = 2131821702;

    public static final int link_to_session = 2131821703;

    public static final int live = 2131821705;

    public static final int live_now = 2131821706;

    public static final int live_sessions = 2131821707;

    public static final int load_more_posts = 2131821708;

    public static final int loading = 2131821709;

    public static final int loading_failed = 2131821710;

    public static final int location_access_denied_msg = 2131821712;

    public static final int location_access_google_denied_msg = 2131821713;

    public static final int location_detected = 2131821714;

    public static final int location_error_msg = 2131821715;

    public static final int login = 2131821716;

    public static final int login_hint = 2131821717;

    public static final int login_progress_txt = 2131821719;

    public static final int login_with_brilatec = 2131821720;

    public static final int mail_shortly = 2131821721;

    public static final int map_app_not_found = 2131821723;

    public static final int map_key = 2131821724;

    public static final int maps_no_events = 2131821726;

    public static final int material = 2131821727;

    public static final int material_details = 2131821728;

    public static final int material_dialog_msg = 2131821729;

    public static final int material_mail_confirmation = 2131821730;

    public static final int material_view = 2131821731;

    public static final int materials_view = 2131821732;

    public static final int me = 2131821733;

    public static final int me_Qs = 2131821734;

    public static final int media_access_deined_msg = 2131821735;

    public static final int meet_at_custom_location = 2131821736;

    public static final int meeting_accepted_message = 2131821737;

    public static final int meeting_approved = 2131821738;

    public static final int meeting_canceled = 2131821739;

    public static final int meeting_canceled_message = 2131821740;

    public static final int meeting_declined = 2131821741;

    public static final int meeting_declined_message = 2131821742;

    public static final int meeting_details = 2131821743;

    public static final int meeting_location_required = 2131821744;

    public static final int meeting_pending = 2131821745;

    public static final int meeting_reminder = 2131821746;

    public static final int meeting_request_canceled = 2131821747;

    public static final int meeting_request_sent = 2131821748;

    public static final int meetings_empty = 2131821749;

    public static final int meetings_event_ended_message = 2131821750;

    public static final int mention = 2131821751;

    public static final int menu_bottom_tab = 2131821752;

    public static final int message = 2131821753;

    public static final int message_discard_msg = 2131821754;

    public static final int message_failed = 2131821755;

    public static final int message_view = 2131821756;

    public static final int messages = 2131821757;

    public static final int messages_bottom_tab = 2131821758;

    public static final int messages_empty_thread_intro = 2131821759;

    /**
     * Blank final set to 2131821761, between messages_empty_thread_intro at 2131821759 and minute
     * at 2131821762, leaving 2131821760 without a field.
     */
    public static final int mins_ago;

    public static final int minute = 2131821762;

    /**
     * msg_force_update at 2131821787 follows minute at 2131821762, skipping 24 ids. After it the
     * msg_ names run one step apart up to 2131821796.
     */
    public static final int msg_force_update = 2131821787;

    public static final int msg_lead_saved = 2131821788;

    public static final int msg_leads_offline = 2131821789;

    public static final int msg_leads_syncing = 2131821790;

    public static final int msg_network_error = 2131821791;

    public static final int msg_no_lead_error = 2131821792;

    public static final int msg_optional_update = 2131821793;

    public static final int msg_select_ratting = 2131821794;

    public static final int msg_update_heads_up = 2131821795;

    public static final int msg_write_lead_name = 2131821796;

    /**
     * mtrl_chip_close_icon_content_description at 2131821797 continues directly from
     * msg_write_lead_name at 2131821796.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131821797;

    public static final int music = 2131821798;

    public static final int my_agenda = 2131821799;

    public static final int my_agenda_view = 2131821800;

    public static final int my_meetings = 2131821801;

    public static final int my_qr_code = 2131821803;

    public static final int my_qr_code_description = 2131821804;

    public static final int my_tickets = 2131821805;

    public static final int name_validation = 2131821806;

    public static final int navigate = 2131821807;

    public static final int navigate_floor_plan = 2131821808;

    public static final int navigate_venue_map = 2131821809;

    public static final int nearby = 2131821810;

    public static final int new_meeting_request = 2131821811;

    public static final int new_message = 2131821812;

    public static final int new_notifications = 2131821813;

    public static final int new_title = 2131821814;

    public static final int next = 2131821815;

    public static final int nice_meeting_you = 2131821816;

    public static final int no = 2131821817;

    public static final int noTrucksAreAdded = 2131821818;

    public static final int no_attendee = 2131821820;

    public static final int no_bookmarks_results_msg = 2131821821;

    public static final int no_data_error = 2131821822;

    public static final int no_event_timeline_msg = 2131821823;

    public static final int no_events_msg = 2131821824;

    public static final int no_filters = 2131821825;

    public static final int no_home_msg = 2131821826;

    public static final int no_internet_msg = 2131821827;

    public static final int no_internet_msg_tap = 2131821828;

    public static final int no_internet_text = 2131821829;

    public static final int no_leads_text = 2131821830;

    public static final int no_location_found = 2131821831;

    public static final int no_mail_clients = 2131821832;

    public static final int no_my_activities_msg = 2131821834;

    public static final int no_my_events = 2131821835;

    public static final int no_my_followers = 2131821836;

    public static final int no_my_following = 2131821837;

    public static final int no_notes_error = 2131821838;

    public static final int no_notifications_msg = 2131821839;

    public static final int no_partners_msg = 2131821840;

    public static final int no_question_yet_body = 2131821841;

    public static final int no_question_yet_title = 2131821842;

    public static final int no_recent_posts = 2131821843;

    public static final int no_recent_posts_title = 2131821844;

    public static final int no_recommended_events_msg = 2131821845;

    public static final int no_recommended_sessions = 2131821846;

    public static final int no_result_for_this_passcode = 2131821847;

    public static final int no_results = 2131821848;

    public static final int no_search_events_msg = 2131821849;

    public static final int no_search_people_msg = 2131821850;

    public static final int no_search_results_msg = 2131821851;

    public static final int no_sessions = 2131821852;

    public static final int no_sessions_msg = 2131821853;

    public static final int no_threads_text = 2131821854;

    public static final int no_tickets_avilable = 2131821855;

    public static final int no_tickets_msg = 2131821856;

    public static final int no_upcoming_tickets_msg = 2131821857;

    public static final int no_user_activities_msg = 2131821858;

    public static final int no_user_events = 2131821859;

    public static final int no_user_followers = 2131821860;

    public static final int no_user_following = 2131821861;

    public static final int no_user_following_invite = 2131821862;

    public static final int not_loggedin = 2131821863;

    public static final int not_now = 2131821864;

    public static final int not_paid = 2131821865;

    public static final int not_relevent = 2131821866;

    public static final int not_started = 2131821867;

    public static final int note = 2131821868;

    public static final int note_content = 2131821869;

    public static final int note_taking = 2131821870;

    public static final int note_title = 2131821871;

    public static final int notif_checkin = 2131821872;

    public static final int notif_follow = 2131821873;

    public static final int notif_getting_popular = 2131821874;

    public static final int notif_reminder = 2131821875;

    public static final int notif_session_reminder = 2131821876;

    public static final int notif_ticket_approved = 2131821877;

    public static final int notif_ticket_paid = 2131821878;

    public static final int notifications = 2131821880;

    public static final int notifications_bottom_tab = 2131821881;

    public static final int notifications_view = 2131821883;

    public static final int of = 2131821885;

    public static final int ok_thanks = 2131821886;

    public static final int old_notifications = 2131821887;

    public static final int old_tickets = 2131821888;

    public static final int onboarding_bio_hint = 2131821889;

    public static final int onboarding_starting = 2131821890;

    public static final int onboarding_tags_info = 2131821891;

    public static final int only_organizers_msg = 2131821892;

    public static final int oops_no_live_sessions = 2131821893;

    public static final int oops_no_live_speakers = 2131821894;

    public static final int open_qna = 2131821895;

    public static final int option_one = 2131821897;

    public static final int or = 2131821898;

    public static final int order_number = 2131821899;

    public static final int order_to = 2131821900;

    public static final int orders_txt = 2131821902;

    public static final int organization_id = 2131821903;

    public static final int other = 2131821904;

    public static final int others = 2131821905;

    public static final int our_products = 2131821906;

    public static final int our_team = 2131821907;

    public static final int paid = 2131821908;

    public static final int paid_order_msg = 2131821909;

    public static final int partners = 2131821910;

    public static final int pass_code_parse_param = 2131821911;

    public static final int pass_validation = 2131821912;

    public static final int passcode = 2131821913;

    public static final int passcode_editext_empty_msg = 2131821914;

    public static final int passcode_empty_field = 2131821915;

    public static final int passcode_hint = 2131821916;

    public static final int password = 2131821917;

    public static final int password_reset_successfully = 2131821918;

    public static final int password_toggle_content_description = 2131821919;

    /**
     * The four path_password_ names take 2131821920 through 2131821923 in a row.
     */
    public static final int path_password_eye = 2131821920;

    public static final int path_password_eye_mask_strike_through = 2131821921;

    public static final int path_password_eye_mask_visible = 2131821922;

    public static final int path_password_strike_through = 2131821923;

    public static final int pay_now = 2131821924;

    public static final int pending = 2131821925;

    public static final int pending_order_msg = 2131821926;

    public static final int people = 2131821927;

    public static final int people_attending = 2131821928;

    public static final int people_interested = 2131821929;

    public static final int person_attending = 2131821930;

    public static final int person_interested = 2131821931;

    public static final int personal_info = 2131821932;

    public static final int phone = 2131821933;

    public static final int pick_color = 2131821934;

    public static final int pick_interests = 2131821936;

    public static final int pick_template = 2131821937;

    public static final int place_new_order = 2131821940;

    public static final int play_store_not_found = 2131821941;

    public static final int poll = 2131821942;

    public static final int pollAddedSuccessfull = 2131821943;

    public static final int poll_answer_required = 2131821944;

    public static final int poll_created = 2131821945;

    public static final int poll_delete_conf = 2131821946;

    public static final int poll_desc = 2131821947;

    public static final int poll_desc_hint = 2131821948;

    public static final int poll_title = 2131821951;

    public static final int polls = 2131821952;

    public static final int popular = 2131821953;

    public static final int popularity = 2131821954;

    public static final int post = 2131821955;

    public static final int post_closed_event_msg = 2131821956;

    public static final int post_delete_conf = 2131821957;

    public static final int post_hint = 2131821958;

    public static final int post_successfully = 2131821960;

    public static final int post_validation_msg = 2131821961;

    /**
     * post_successfully (2131821960) and postedSuccessfully (2131821962) are separate ids two
     * apart, and qna_postedSuccessfully at 2131821998 is a third, unrelated one.
     */
    public static final int postedSuccessfully = 2131821962;

    public static final int posted_in = 2131821963;

    public static final int posting = 2131821964;

    public static final int posts = 2131821965;

    /**
     * The pref_ names run unbroken from 2131821966 to 2131821980, fifteen fields. Within them,
     * pref_mention at 2131821973 and pref_mentions at 2131821974 are distinct ids.
     */
    public static final int pref_announcemnts = 2131821966;

    public static final int pref_comments = 2131821967;

    public static final int pref_digest = 2131821968;

    public static final int pref_emails = 2131821969;

    public static final int pref_event_reminder = 2131821970;

    public static final int pref_followrs = 2131821971;

    public static final int pref_invites = 2131821972;

    public static final int pref_mention = 2131821973;

    public static final int pref_mentions = 2131821974;

    public static final int pref_msg_allow_msg = 2131821975;

    public static final int pref_polls = 2131821976;

    public static final int pref_private_msg = 2131821977;

    public static final int pref_reactions = 2131821978;

    public static final int pref_reminder = 2131821979;

    public static final int pref_rsvp_fb = 2131821980;

    public static final int preferences = 2131821981;

    public static final int preferences_modified = 2131821982;

    public static final int prending_approval = 2131821983;

    public static final int previous = 2131821984;

    public static final int privacy_policy = 2131821985;

    public static final int privacy_url = 2131821986;

    public static final int private_event_error_code = 2131821987;

    public static final int private_messaging_disabled = 2131821988;

    public static final int problem_msg = 2131821990;

    public static final int problem_msg_tap = 2131821991;

    public static final int products = 2131821992;

    public static final int profile_modified = 2131821993;

    public static final int promo_code = 2131821995;

    public static final int promo_code_question = 2131821996;

    public static final int promo_code_validation = 2131821997;

    public static final int qna_postedSuccessfully = 2131821998;

    public static final int qr_scanner = 2131821999;

    public static final int question = 2131822001;

    public static final int question_delete_conf = 2131822002;

    public static final int question_empty = 2131822003;

    public static final int question_empty_be_first = 2131822004;

    public static final int question_key = 2131822005;

    public static final int question_key_delete = 2131822006;

    public static final int question_request_focus = 2131822007;

    public static final int questions = 2131822008;

    public static final int quick_messages = 2131822009;

    public static final int rate_later = 2131822010;

    public static final int rate_msg = 2131822011;

    public static final int rate_no = 2131822012;

    public static final int rate_now = 2131822013;

    public static final int rate_on_google = 2131822014;

    public static final int rate_this_lead = 2131822015;

    public static final int rate_this_session = 2131822016;

    public static final int rate_title = 2131822017;

    public static final int reactions_title = 2131822019;

    public static final int read_more = 2131822020;

    public static final int recent = 2131822021;

    public static final int recent_posts = 2131822022;

    public static final int recent_search = 2131822023;

    public static final int recommended = 2131822024;

    public static final int recommended_agenda = 2131822025;

    public static final int refine_results = 2131822029;

    public static final int refresh = 2131822030;

    public static final int refreshFeed = 2131822031;

    public static final int register_link = 2131822032;

    public static final int register_ticket = 2131822033;

    public static final int registration_here = 2131822034;

    public static final int relevent = 2131822035;

    public static final int remaining_time = 2131822036;

    public static final int reminder = 2131822037;

    public static final int reply = 2131822038;

    public static final int report = 2131822039;

    public static final int reports = 2131822040;

    public static final int reports_parse = 2131822041;

    public static final int resend_confirmation_email = 2131822042;

    public static final int resend_email = 2131822043;

    public static final int reset = 2131822044;

    public static final int reset_password = 2131822045;

    public static final int results = 2131822046;

    public static final int retrieving_data = 2131822047;

    public static final int retry = 2131822048;

    public static final int retry_msg = 2131822049;

    public static final int ride_uber = 2131822050;

    public static final int rss_feed = 2131822051;

    /**
     * sample_string at 2131822060 follows rss_feed at 2131822051, skipping eight ids.
     */
    public static final int sample_string = 2131822060;

    public static final int save = 2131822061;

    public static final int save_changes = 2131822062;

    public static final int saved = 2131822063;

    public static final int say_hi = 2131822064;

    public static final int scan_now = 2131822065;

    public static final int scanned_contacts = 2131822066;

    public static final int scanner = 2131822067;

    public static final int schedule_meeting = 2131822070;

    public static final int search = 2131822071;

    public static final int search_agenda_hint = 2131822072;

    public static final int search_area_venue_map = 2131822073;

    public static final int search_attendees_by_name_title_company = 2131822074;

    public static final int search_hint = 2131822075;

    public static final int search_hint_format = 2131822076;

    public static final int search_menu_title = 2131822077;

    public static final int search_sessions = 2131822078;

    public static final int secret_multiple_event_description = 2131822079;

    public static final int secret_multiple_event_title = 2131822080;

    public static final int see_all = 2131822081;

    public static final int see_more = 2131822083;

    public static final int select_attendee = 2131822084;

    public static final int select_location = 2131822086;

    public static final int select_tag = 2131822087;

    public static final int send = 2131822088;

    public static final int send_email = 2131822089;

    public static final int send_mail = 2131822090;

    public static final int send_message_hint = 2131822091;

    public static final int send_msg = 2131822092;

    public static final int send_question = 2131822094;

    public static final int send_request = 2131822095;

    public static final int send_to_friend_title = 2131822096;

    public static final int send_via_mail = 2131822097;

    public static final int server_error_msg = 2131822098;

    public static final int session = 2131822099;

    public static final int session_ended = 2131822100;

    public static final int session_recent_posts = 2131822103;

    public static final int sessions = 2131822104;

    public static final int settings = 2131822107;

    public static final int share = 2131822108;

    public static final int share_event = 2131822109;

    public static final int share_your_thoughts = 2131822110;

    public static final int short_code = 2131822111;

    public static final int show_all = 2131822112;

    public static final int show_live_only = 2131822114;

    public static final int signout = 2131822116;

    public static final int signout_msg = 2131822117;

    public static final int signup = 2131822118;

    public static final int skip = 2131822119;

    public static final int snackbarmessage = 2131822120;

    public static final int social = 2131822121;

    public static final int social_accounts = 2131822122;

    public static final int sold_out = 2131822123;

    public static final int sort_by = 2131822124;

    public static final int speaker = 2131822125;

    public static final int speaker_count = 2131822126;

    public static final int speakers = 2131822127;

    public static final int speakers_filter_hint = 2131822128;

    public static final int speakers_filter_title = 2131822129;

    public static final int speakers_tags_info = 2131822130;

    public static final int speaking_now = 2131822131;

    public static final int sponsor_logo = 2131822132;

    public static final int sponsors = 2131822133;

    public static final int start = 2131822134;

    public static final int start_networking = 2131822135;

    public static final int start_networking_card = 2131822136;

    public static final int start_posting_something = 2131822137;

    public static final int start_reacting_poll = 2131822138;

    public static final int start_reacting_post = 2131822139;

    public static final int start_saving_sessions = 2131822140;

    public static final int start_time = 2131822141;

    public static final int started = 2131822142;

    public static final int starts = 2131822143;

    public static final int static_content = 2131822144;

    public static final int status_bar_notification_info_overflow = 2131822145;

    public static final int submit = 2131822146;

    public static final int success_sent_email = 2131822147;

    public static final int successfully_paid = 2131822148;

    public static final int support_email = 2131822150;

    public static final int tab_all = 2131822151;

    public static final int tabbed_exhibitors = 2131822152;

    public static final int tag_session_workshop = 2131822153;

    public static final int tag_speaker = 2131822154;

    public static final int tags = 2131822158;

    public static final int tags_hint = 2131822159;

    public static final int tags_title = 2131822160;

    public static final int tap_for_options = 2131822161;

    public static final int technology = 2131822162;

    public static final int tee = 2131822163;

    public static final int tell_friend = 2131822164;

    public static final int template_hint = 2131822165;

    public static final int terms = 2131822166;

    public static final int terms_url = 2131822167;

    public static final int termsandconds = 2131822168;

    public static final int thank_you = 2131822171;

    public static final int there_no_sessions = 2131822172;

    public static final int there_no_speakers = 2131822173;

    public static final int ticket_empty = 2131822175;

    public static final int ticket_hint = 2131822176;

    public static final int ticket_id_title = 2131822178;

    public static final int ticket_id_txt = 2131822179;

    public static final int ticket_logout = 2131822180;

    public static final int ticket_valid_email = 2131822182;

    public static final int tickets = 2131822183;

    public static final int time = 2131822184;

    public static final int title = 2131822185;

    public static final int title_activity_discussion_pop_up = 2131822186;

    public static final int title_card_products = 2131822187;

    public static final int title_force_update = 2131822189;

    public static final int title_notes = 2131822191;

    public static final int title_scanner = 2131822192;

    public static final int title_sending_leads = 2131822193;

    public static final int title_tabbed_browser = 2131822195;

    public static final int title_tabbed_image = 2131822196;

    public static final int title_webpage_list = 2131822197;

    public static final int to = 2131822198;

    public static final int today = 2131822199;

    /**
     * Blank final set to 2131822200, filling the step between today at 2131822199 and
     * tooltip_quick_messages at 2131822201.
     */
    public static final int today_for_messaging;

    public static final int tooltip_quick_messages = 2131822201;

    public static final int total = 2131822202;

    public static final int total_speakers = 2131822203;

    /**
     * The tour entries run unbroken from 2131822204 to 2131822213, body before title at each step.
     * So tourN_item_body = 2131822202 + 2N and its title is one higher; for N = 3 the body is
     * 2131822208 and the title 2131822209.
     */
    public static final int tour1_item_body = 2131822204;

    public static final int tour1_item_title = 2131822205;

    public static final int tour2_item_body = 2131822206;

    public static final int tour2_item_title = 2131822207;

    public static final int tour3_item_body = 2131822208;

    public static final int tour3_item_title = 2131822209;

    public static final int tour4_item_body = 2131822210;

    public static final int tour4_item_title = 2131822211;

    public static final int tour5_item_body = 2131822212;

    public static final int tour5_item_title = 2131822213;

    public static final int tracks = 2131822216;

    public static final int trending = 2131822217;

    /**
     * twitter at 2131822241 follows trending at 2131822217, skipping 23 ids.
     */
    public static final int twitter = 2131822241;

    public static final int twitter_conn_fail = 2131822242;

    /**
     * txt_header_sending_leads at 2131822266 follows twitter_conn_fail at 2131822242, skipping
     * another 23.
     */
    public static final int txt_header_sending_leads = 2131822266;

    /**
     * type_location at 2131822320 follows txt_header_sending_leads, skipping the 53 ids 2131822267
     * through 2131822319.
     */
    public static final int type_location = 2131822320;

    public static final int type_your_description = 2131822321;

    public static final int type_your_passcode_here = 2131822322;

    public static final int unfollow = 2131822323;

    public static final int unfolow_conf = 2131822324;

    public static final int unread_message = 2131822325;

    public static final int unread_messages = 2131822326;

    public static final int upcoming = 2131822327;

    public static final int update_profile = 2131822328;

    public static final int upload_cover_msg = 2131822330;

    public static final int upload_dilaog_title = 2131822331;

    public static final int upload_picker_title = 2131822332;

    public static final int uploaded_photo = 2131822333;

    public static final int use_meetings_feature = 2131822334;

    public static final int use_messaging_feature = 2131822335;

    public static final int use_notes_feature = 2131822336;

    public static final int use_scanner = 2131822337;

    public static final int user_didnt_rsvp_eventcard = 2131822339;

    public static final int user_quick_intro = 2131822343;

    public static final int username = 2131822344;

    public static final int username_cant_cpntain_space = 2131822345;

    public static final int username_optional = 2131822347;

    public static final int username_taken = 2131822348;

    public static final int username_validation = 2131822349;

    public static final int valid_email = 2131822350;

    public static final int validate_code_error_msg = 2131822351;

    public static final int validate_code_msg = 2131822352;

    public static final int venu_map = 2131822353;

    public static final int venue = 2131822354;

    public static final int videos = 2131822355;

    public static final int videos_parse_param = 2131822356;

    public static final int viewAll = 2131822357;

    public static final int viewAllCaps = 2131822358;

    public static final int view_all_attendee = 2131822359;

    public static final int view_all_comments = 2131822360;

    public static final int view_all_options = 2131822361;

    public static final int view_bookmarks = 2131822362;

    public static final int view_details = 2131822363;

    public static final int view_my_orders = 2131822366;

    public static final int view_order_msg = 2131822367;

    public static final int view_orders = 2131822368;

    public static final int view_orders_msg = 2131822369;

    public static final int view_previous_comments = 2131822370;

    public static final int view_profile = 2131822371;

    public static final int view_recommended_agenda = 2131822372;

    public static final int view_ticket = 2131822373;

    public static final int vote = 2131822374;

    public static final int vote_question = 2131822375;

    public static final int votes = 2131822376;

    public static final int warm = 2131822378;

    public static final int warning_cancel_meeting = 2131822379;

    public static final int warning_sync_signout = 2131822380;

    /**
     * The nine weather names run from 2131822381 to 2131822389 without a break, and website
     * follows at 2131822390.
     */
    public static final int weather = 2131822381;

    public static final int weather_clear_night = 2131822382;

    public static final int weather_cloudy = 2131822383;

    public static final int weather_drizzle = 2131822384;

    public static final int weather_foggy = 2131822385;

    public static final int weather_rainy = 2131822386;

    public static final int weather_snowy = 2131822387;

    public static final int weather_sunny = 2131822388;

    public static final int weather_thunder = 2131822389;

    public static final int website = 2131822390;

    /**
     * Blank final set to 2131822391. Together with weeks_ago at 2131822392 it sits between website
     * at 2131822390 and welcome at 2131822393, so this static-block pair fills a continuous
     * stretch.
     */
    public static final int week_ago;

    public static final int weeks_ago;

    public static final int welcome = 2131822393;

    public static final int whitelabeled_eventid = 2131822394;

    public static final int wind = 2131822395;

    public static final int wind_unit = 2131822396;

    public static final int would_like_to_connect = 2131822397;

    public static final int would_like_to_meet = 2131822398;

    public static final int write_comment = 2131822399;

    public static final int write_down_your_notes = 2131822400;

    public static final int write_msg = 2131822401;

    public static final int write_note = 2131822402;

    public static final int write_post = 2131822403;

    public static final int write_question = 2131822404;

    public static final int wrong_credentials = 2131822406;

    public static final int yes = 2131822407;

    /**
     * Blank final set to 2131822408, between yes at 2131822407 and you at 2131822409. It is the
     * last field assigned in the static block.
     */
    public static final int yesterday;

    public static final int you = 2131822409;

    public static final int you_have_purchased = 2131822410;

    /**
     * your_email_address at 2131822413 skips 2131822411 and 2131822412 after you_have_purchased.
     */
    public static final int your_email_address = 2131822413;

    public static final int your_interests = 2131822414;

    /**
     * Highest id in the table. The span from 2131820544 to 2131822415 holds 2131822415 -
     * 2131820544 + 1 = 1872 values. With 1030 fields using one each, 842 values in that span have
     * no field here.
     */
    public static final int your_order_on = 2131822415;

    // These ids are assigned at class initialization, not as compile-time constants.
    static {
        // Until this block runs, the sixteen blank finals read as 0. The JVM runs it once, when
        // the class is first initialized, and ordinary reads from other classes wait for that to
        // finish.
        a_2_min_ago = 2131820555;
        a_hour_ago = 2131820556;
        a_min_ago = 2131820557;
        a_minute = 2131820558;
        // No assignment in this block reads another field, so the order of these statements has no
        // effect on the values any field ends up with.
        ago = 2131820638;
        days_ago = 2131820886;
        error_no_internet = 2131821011;
        error_something_went_wrong = 2131821012;
        error_timeout = 2131821013;
        // internet_issue gets 2131821653, which places it among the interests_ ids by value,
        // although its number is given here rather than on its declaration.
        internet_issue = 2131821653;
        just_now = 2131821685;
        mins_ago = 2131821761;
        today_for_messaging = 2131822200;
        week_ago = 2131822391;
        weeks_ago = 2131822392;
        // yesterday receives 2131822408, the largest value set here. The sixteen assignments rise
        // from 2131820555 at the top of the block to this one, in the same order the fields are
        // declared.
        yesterday = 2131822408;
    }
}
