/*
 * Maps readable names to fixed int values so other code can refer to each number by name; there
 * are no methods and no mutable state. All 261 fields are static final with literal initializers,
 * which makes them compile-time constants: Java copies each value into the classes that read it,
 * so changing a number here takes effect in a caller only once that caller is recompiled. The
 * listing is kept in character-code order of the names, and the values rise strictly from each
 * line to the next, so no two names share a value.
 */
package app.ui;

/**
 * Declared final so the table cannot be subclassed; callers read entries as ResourceIds.name
 * without creating an instance. Every entry is a constant expression, so entries can serve as
 * switch case labels, where two equal values would fail to compile; this is one more reason to
 * keep every value unique.
 */
public final class ResourceIds {
    /**
     * Names starting with an uppercase letter come first because capital letters have lower
     * character codes than lowercase ones. These three also carry the three lowest values:
     * 2131296260, 2131296261 and 2131296264.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    public static final int ImageView_image = 2131296264;
    /**
     * Ordering is by character code rather than dictionary sense: action0 precedes actionBtn,
     * which precedes action_bar, because '0' (48) is below 'B' (66), which is below '_' (95). The
     * values follow the same order at 2131296289, 2131296290 and 2131296294.
     */
    public static final int action0 = 2131296289;
    public static final int actionBtn = 2131296290;
    public static final int actionBtnLoading = 2131296291;
    public static final int action_bar = 2131296294;
    public static final int action_bar_activity_content = 2131296295;
    public static final int action_bar_container = 2131296299;
    public static final int action_bar_root = 2131296304;
    public static final int action_bar_spinner = 2131296307;
    public static final int action_bar_subtitle = 2131296308;
    public static final int action_bar_title = 2131296309;
    public static final int action_container = 2131296312;
    public static final int action_context_bar = 2131296313;
    public static final int action_divider = 2131296314;
    public static final int action_image = 2131296317;
    public static final int action_menu_divider = 2131296318;
    public static final int action_menu_presenter = 2131296319;
    public static final int action_mode_bar = 2131296320;
    public static final int action_mode_bar_stub = 2131296321;
    public static final int action_mode_close_button = 2131296322;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296332;
    public static final int activity_chooser_view_content = 2131296343;
    /**
     * Values are not consecutive: activity_chooser_view_content holds 2131296343 and add holds
     * 2131296383, a jump of 40, so a value cannot be worked out from an entry's position or from
     * its neighbour's value.
     */
    public static final int add = 2131296383;
    public static final int adjacent = 2131296403;
    public static final int after = 2131296406;
    public static final int alertTitle = 2131296448;
    public static final int always = 2131296455;
    public static final int anchored = 2131296458;
    public static final int async = 2131296490;
    public static final int auto = 2131296526;
    public static final int backBtn = 2131296530;
    public static final int before = 2131296538;
    public static final int beginning = 2131296539;
    public static final int blocking = 2131296548;
    public static final int bottom = 2131296564;
    public static final int btnContainer = 2131296587;
    public static final int buttonPanel = 2131296601;
    public static final int cancel_action = 2131296621;
    public static final int center = 2131296639;
    public static final int centerCrop = 2131296640;
    public static final int centerInside = 2131296641;
    /**
     * check_box (2131296647) and checkbox (2131296650) are separate entries that differ only by an
     * underscore. The underscore spelling sorts first because '_' (95) is below 'b' (98).
     */
    public static final int check_box = 2131296647;
    public static final int checkbox = 2131296650;
    public static final int chronometer = 2131296655;
    public static final int closeBtn = 2131296669;
    public static final int collapseActionView = 2131296674;
    public static final int collapsed = 2131296675;
    public static final int container = 2131296718;
    public static final int content = 2131296723;
    public static final int contentPanel = 2131296724;
    public static final int coordinator = 2131296729;
    public static final int cropImageView = 2131296737;
    public static final int crop_image_menu_crop = 2131296738;
    public static final int crop_image_menu_flip = 2131296739;
    public static final int crop_image_menu_flip_horizontally = 2131296740;
    public static final int crop_image_menu_flip_vertically = 2131296741;
    public static final int crop_image_menu_rotate_left = 2131296742;
    public static final int crop_image_menu_rotate_right = 2131296743;
    public static final int custom = 2131296747;
    public static final int customPanel = 2131296751;
    /**
     * The four cw_ entries sort by their characters, not by the numbers in their names: cw_0,
     * cw_180, cw_270, cw_90, since '1' < '2' < '9'. Their values 2131296752 to 2131296755 follow
     * that spelled order, so cw_90 holds the largest of the four.
     */
    public static final int cw_0 = 2131296752;
    public static final int cw_180 = 2131296753;
    public static final int cw_270 = 2131296754;
    public static final int cw_90 = 2131296755;
    public static final int dataStateView = 2131296757;
    public static final int decor_content_parent = 2131296765;
    public static final int default_activity_button = 2131296766;
    public static final int design_bottom_sheet = 2131296785;
    public static final int design_menu_item_action_area = 2131296786;
    public static final int design_menu_item_action_area_stub = 2131296787;
    public static final int design_menu_item_text = 2131296788;
    public static final int design_navigation_view = 2131296789;
    public static final int disableHome = 2131296828;
    public static final int edit_query = 2131296851;
    public static final int end = 2131296885;
    public static final int end_padder = 2131296886;
    public static final int errorMessage = 2131296896;
    public static final int errorStateView = 2131296897;
    /**
     * expand_activities_button sorts ahead of expanded because '_' (95) is below 'e' (101), and
     * its value 2131296995 is below the 2131297001 of expanded.
     */
    public static final int expand_activities_button = 2131296995;
    public static final int expanded = 2131297001;
    public static final int expanded_menu = 2131297003;
    public static final int fill = 2131297058;
    public static final int filled = 2131297061;
    public static final int fitCenter = 2131297077;
    public static final int fixed = 2131297078;
    public static final int forever = 2131297090;
    /**
     * fragmentContainer (2131297094) ends the f entries, and genderSpinner next jumps to
     * 2131297135, so the gaps vary in size across the table.
     */
    public static final int fragmentContainer = 2131297094;
    public static final int genderSpinner = 2131297135;
    public static final int ghost_view = 2131297139;
    public static final int glide_custom_view_target_tag = 2131297140;
    public static final int gone = 2131297142;
    public static final int group_divider = 2131297154;
    public static final int helperText = 2131297178;
    public static final int hidden = 2131297179;
    public static final int home = 2131297189;
    public static final int homeAsUp = 2131297190;
    public static final int horizontal = 2131297192;
    public static final int icon = 2131297195;
    public static final int icon_group = 2131297202;
    public static final int ifRoom = 2131297212;
    public static final int image = 2131297213;
    public static final int info = 2131297235;
    public static final int invisible = 2131297252;
    public static final int italic = 2131297255;
    public static final int item_touch_helper_previous_elevation = 2131297263;
    public static final int labeled = 2131297275;
    public static final int largeLabel = 2131297280;
    public static final int left = 2131297318;
    public static final int line1 = 2131297326;
    public static final int line3 = 2131297327;
    public static final int linear = 2131297328;
    /**
     * listMode, listView and list_item show uppercase letters sorting before the underscore, since
     * 'M' (77) < 'V' (86) < '_' (95). Their values are 2131297344, 2131297345 and 2131297346.
     */
    public static final int listMode = 2131297344;
    public static final int listView = 2131297345;
    public static final int list_item = 2131297346;
    /**
     * loadingProgressBar, loadingStateView and loadingView are ordered by their first differing
     * letters, 'P', 'S' and 'V'. loadingView at 2131297361 skips 2131297360, another gap that no
     * entry here fills.
     */
    public static final int loadingProgressBar = 2131297358;
    public static final int loadingStateView = 2131297359;
    public static final int loadingView = 2131297361;
    public static final int masked = 2131297402;
    public static final int media_actions = 2131297411;
    public static final int message = 2131297447;
    public static final int middle = 2131297472;
    public static final int mini = 2131297473;
    public static final int mtrl_child_content_container = 2131297527;
    public static final int mtrl_internal_children_alpha_tag = 2131297528;
    public static final int multiple = 2131297529;
    public static final int multiply = 2131297530;
    public static final int navigation_header_container = 2131297572;
    public static final int never = 2131297576;
    public static final int next_week = 2131297584;
    public static final int none = 2131297590;
    public static final int normal = 2131297591;
    public static final int notNowBtn = 2131297597;
    public static final int notification_background = 2131297631;
    public static final int notification_main_column = 2131297633;
    public static final int notification_main_column_container = 2131297634;
    /**
     * off (2131297644) and on (2131297648) are separate entries as far as this table shows;
     * nothing here pairs or links any two constants, so each is used purely by its name.
     */
    public static final int off = 2131297644;
    public static final int on = 2131297648;
    public static final int onTouch = 2131297649;
    public static final int outline = 2131297667;
    public static final int oval = 2131297668;
    public static final int packed = 2131297669;
    public static final int parallax = 2131297672;
    /**
     * parent, parentPanel and parent_matrix sit at 2131297673, 2131297675 and 2131297677. No name
     * in this table takes the values in the two-step gaps between them.
     */
    public static final int parent = 2131297673;
    public static final int parentPanel = 2131297675;
    public static final int parent_matrix = 2131297677;
    public static final int percent = 2131297685;
    public static final int pin = 2131297690;
    public static final int popupDesc = 2131297714;
    public static final int popupIcon = 2131297715;
    public static final int popupTitle = 2131297716;
    public static final int profileFieldsContainer = 2131297741;
    public static final int profilePicture = 2131297742;
    public static final int profilePictureBtn = 2131297743;
    public static final int profilePictureBtnIcon = 2131297744;
    public static final int progress_circular = 2131297761;
    public static final int progress_horizontal = 2131297762;
    public static final int radial = 2131297806;
    public static final int radio = 2131297807;
    public static final int rectangle = 2131297841;
    public static final int restart = 2131297877;
    public static final int retryBtn = 2131297879;
    public static final int reverse = 2131297882;
    public static final int right = 2131297887;
    public static final int right_icon = 2131297888;
    public static final int right_side = 2131297889;
    public static final int save_image_matrix = 2131297903;
    public static final int save_non_transition_alpha = 2131297904;
    public static final int save_scale_type = 2131297905;
    public static final int screen = 2131297923;
    public static final int screenTip = 2131297924;
    public static final int screenTitle = 2131297925;
    public static final int screenTitleHint = 2131297926;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable run in that order because
     * 'I' and 'V' are uppercase and sort before the lowercase 'a' in scrollable.
     */
    public static final int scrollIndicatorDown = 2131297928;
    public static final int scrollIndicatorUp = 2131297929;
    public static final int scrollView = 2131297931;
    public static final int scrollable = 2131297933;
    public static final int search_badge = 2131297946;
    public static final int search_bar = 2131297947;
    public static final int search_button = 2131297954;
    public static final int search_close_btn = 2131297955;
    public static final int search_edit_frame = 2131297956;
    public static final int search_go_btn = 2131297957;
    public static final int search_mag_icon = 2131297960;
    public static final int search_plate = 2131297961;
    public static final int search_src_text = 2131297971;
    public static final int search_voice_btn = 2131297974;
    public static final int seekBar = 2131297979;
    public static final int select_dialog_listview = 2131297984;
    public static final int selected = 2131297986;
    public static final int separator = 2131298011;
    public static final int shortcut = 2131298065;
    public static final int showCustom = 2131298066;
    public static final int showHome = 2131298068;
    public static final int showTitle = 2131298070;
    public static final int single = 2131298076;
    public static final int smallLabel = 2131298089;
    public static final int snackbar_action = 2131298090;
    public static final int snackbar_text = 2131298091;
    public static final int spacer = 2131298105;
    public static final int split_action_bar = 2131298157;
    public static final int spread = 2131298182;
    public static final int spread_inside = 2131298183;
    public static final int src_atop = 2131298184;
    public static final int src_in = 2131298185;
    public static final int src_over = 2131298186;
    public static final int start = 2131298188;
    public static final int status_bar_latest_event_content = 2131298199;
    /**
     * step comes ahead of stepsProgress and stepsText because a name that is a prefix of another
     * sorts first, and 'P' sorts before 'T'. Their values are 2131298203, 2131298206 and
     * 2131298207.
     */
    public static final int step = 2131298203;
    public static final int stepsProgress = 2131298206;
    public static final int stepsText = 2131298207;
    public static final int strengthBarContainer = 2131298208;
    public static final int strengthBarTip = 2131298209;
    public static final int strengthBarValue = 2131298210;
    public static final int stretch = 2131298211;
    public static final int submenuarrow = 2131298215;
    public static final int submit_area = 2131298219;
    public static final int tabMode = 2131298239;
    public static final int tagView = 2131298254;
    public static final int tag_transition_group = 2131298262;
    public static final int tag_unhandled_key_event_manager = 2131298263;
    public static final int tag_unhandled_key_listeners = 2131298264;
    /**
     * text, text2, textSpacerNoButtons, textSpacerNoTitle, text_input_password_toggle and
     * textinput_counter follow the same rule. A shorter prefix comes first, then digits, then
     * uppercase letters, then the underscore, then lowercase letters.
     */
    public static final int text = 2131298293;
    public static final int text2 = 2131298295;
    public static final int textSpacerNoButtons = 2131298297;
    public static final int textSpacerNoTitle = 2131298298;
    public static final int text_input_password_toggle = 2131298307;
    public static final int textinput_counter = 2131298312;
    public static final int textinput_error = 2131298313;
    public static final int textinput_helper_text = 2131298314;
    public static final int this_week = 2131298316;
    public static final int time = 2131298341;
    public static final int title = 2131298360;
    public static final int titleDividerNoCustom = 2131298361;
    public static final int title_template = 2131298364;
    public static final int toolbar = 2131298367;
    public static final int top = 2131298383;
    public static final int topPanel = 2131298384;
    public static final int touch_outside = 2131298398;
    public static final int transition_current_scene = 2131298410;
    public static final int transition_layout_save = 2131298411;
    public static final int transition_position = 2131298412;
    public static final int transition_scene_layoutid_cache = 2131298413;
    public static final int transition_transform = 2131298414;
    public static final int uniform = 2131298488;
    public static final int unlabeled = 2131298490;
    public static final int up = 2131298493;
    public static final int useLogo = 2131298498;
    /**
     * value, valueHint and valueLabel take three consecutive numbers, 2131298537 to 2131298539,
     * though runs like this do not hold across the table.
     */
    public static final int value = 2131298537;
    public static final int valueHint = 2131298538;
    public static final int valueLabel = 2131298539;
    public static final int vertical = 2131298545;
    public static final int viewPager = 2131298560;
    public static final int viewTitle = 2131298563;
    public static final int view_offset_helper = 2131298567;
    /**
     * A new entry inserted among these last lines must keep both orders: its name must sort
     * between its neighbours and its value must fall between theirs, or the rising-value pattern
     * of the table breaks.
     */
    public static final int visible = 2131298572;
    public static final int withText = 2131298595;
    public static final int wrap = 2131298596;
    /**
     * wrap_content holds the highest value, 2131298597, which is 2337 above the lowest. An int
     * field accepts literals only up to 2147483647, so a larger value would not compile here as an
     * int.
     */
    public static final int wrap_content = 2131298597;
}
