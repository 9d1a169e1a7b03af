/*
 * Maps each name to a fixed int identifier so other code can pass a symbolic constant instead of a
 * raw number. The class holds no state and has no methods. Every member is a public static final
 * int with a literal initializer, so each one is a compile-time constant that the Java compiler
 * copies into any class that reads it. Values rise with the character-code order of the names, one
 * apart except at a few gaps, so no two names share a value. Nothing here turns an identifier back
 * into text; that work belongs to whatever code receives the number.
 */
package app.strings;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor it gets the default
 * public no-argument one, but an instance carries nothing, because every member is static. Code
 * reads the values through the class name, as in StringIds.Account.
 */
public final class StringIds {
	/**
	 * Starts the sequence at 2131886080. AccountAndSecurity is 2131886081, and the values climb by
	 * one per name until the first gap further down. Capitalised names come before every lowercase
	 * one because the listing follows character-code order: 'A' (65) to 'Z' (90) sort below '_'
	 * (95) and 'a' (97).
	 */
	public static final int Account = 2131886080;
	public static final int AccountAndSecurity = 2131886081;
	public static final int Account_info = 2131886082;
	public static final int Diamond_store = 2131886083;
	public static final int Exit = 2131886084;
	public static final int Go_chat = 2131886085;
	public static final int Google = 2131886086;
	public static final int Lv = 2131886087;
	public static final int Password = 2131886088;
	public static final int PersonalSignatureIllegal = 2131886089;
	public static final int QuantityConsumed = 2131886090;
	public static final int Remaining = 2131886091;
	public static final int SetPassword = 2131886092;
	public static final int User_ID = 2131886093;
	/**
	 * Entries sharing the abc_ prefix run unbroken from 2131886094 to 2131886120. The prefix
	 * groups them only by name. The values mark no boundary, since they carry straight on into
	 * about_private_agreement at 2131886121.
	 */
	public static final int abc_action_bar_home_description = 2131886094;
	public static final int abc_action_bar_up_description = 2131886095;
	public static final int abc_action_menu_overflow_description = 2131886096;
	public static final int abc_action_mode_done = 2131886097;
	public static final int abc_activity_chooser_view_see_all = 2131886098;
	public static final int abc_activitychooserview_choose_application = 2131886099;
	public static final int abc_capital_off = 2131886100;
	public static final int abc_capital_on = 2131886101;
	public static final int abc_menu_alt_shortcut_label = 2131886102;
	public static final int abc_menu_ctrl_shortcut_label = 2131886103;
	public static final int abc_menu_delete_shortcut_label = 2131886104;
	public static final int abc_menu_enter_shortcut_label = 2131886105;
	public static final int abc_menu_function_shortcut_label = 2131886106;
	public static final int abc_menu_meta_shortcut_label = 2131886107;
	public static final int abc_menu_shift_shortcut_label = 2131886108;
	public static final int abc_menu_space_shortcut_label = 2131886109;
	public static final int abc_menu_sym_shortcut_label = 2131886110;
	public static final int abc_prepend_shortcut_label = 2131886111;
	public static final int abc_search_hint = 2131886112;
	public static final int abc_searchview_description_clear = 2131886113;
	public static final int abc_searchview_description_query = 2131886114;
	public static final int abc_searchview_description_search = 2131886115;
	public static final int abc_searchview_description_submit = 2131886116;
	public static final int abc_searchview_description_voice = 2131886117;
	public static final int abc_shareactionprovider_share_with = 2131886118;
	public static final int abc_shareactionprovider_share_with_application = 2131886119;
	public static final int abc_toolbar_collapse_description = 2131886120;
	/**
	 * The about_ names follow the abc_ names because the third characters differ, and 'c' (99)
	 * sorts below 'o' (111). The numbering simply continues at 2131886121.
	 */
	public static final int about_private_agreement = 2131886121;
	public static final int about_user_agreement = 2131886122;
	public static final int about_woo = 2131886123;
	public static final int access_her_location = 2131886124;
	public static final int account_change_pwd = 2131886125;
	public static final int account_info_title = 2131886126;
	public static final int account_number = 2131886127;
	public static final int account_pwd = 2131886128;
	public static final int account_user_id = 2131886129;
	public static final int age = 2131886130;
	public static final int agreement = 2131886131;
	public static final int and = 2131886132;
	public static final int androidx_camera_default_config_provider = 2131886133;

	/**
	 * The blank lines between some entries carry no meaning. answer_ing is still 2131886134,
	 * exactly one above the previous constant at 2131886133, so spacing in the source never marks
	 * a skipped identifier. Only a jump in the numbers does that.
	 */
	public static final int answer_ing = 2131886134;
	public static final int app_name = 2131886135;
	public static final int appbar_scrolling_view_behavior = 2131886136;

	public static final int ask_for = 2131886137;

	public static final int ask_for_gift = 2131886138;
	public static final int ask_for_title = 2131886139;
	public static final int attention = 2131886140;
	public static final int audio_call = 2131886141;
	public static final int audio_message = 2131886142;
	public static final int available_diamonds = 2131886143;
	public static final int avchat_be_rejected = 2131886144;

	public static final int avchat_call_finish = 2131886145;
	public static final int avchat_cancel = 2131886146;

	public static final int avchat_has_reject = 2131886147;
	public static final int avchat_is_busy_opposite = 2131886148;
	public static final int avchat_is_busy_self = 2131886149;

	public static final int avchat_no_pick_up = 2131886150;
	public static final int banner_adapter_null_error = 2131886151;
	public static final int banner_adapter_use_error = 2131886152;
	public static final int become_vip = 2131886153;
	public static final int bind_failed = 2131886154;
	public static final int bind_success = 2131886155;
	public static final int birthday = 2131886156;
	public static final int black_list_send_tip = 2131886157;
	public static final int bliss_name = 2131886158;
	public static final int block_content = 2131886159;
	public static final int block_error = 2131886160;

	public static final int block_success = 2131886161;
	public static final int bottom_sheet_behavior = 2131886162;
	public static final int boy = 2131886163;
	public static final int brvah_load_complete = 2131886164;
	public static final int brvah_load_end = 2131886165;
	public static final int brvah_load_failed = 2131886166;
	public static final int brvah_loading = 2131886167;
	public static final int buddy = 2131886168;
	public static final int busy = 2131886169;
	public static final int buy_now = 2131886170;
	public static final int call_timeout = 2131886171;
	/**
	 * Because this value is inlined at compile time, changing 2131886172 to another number affects
	 * only classes compiled afterwards. A class already compiled against cancel keeps the literal
	 * 2131886172 until it is rebuilt too, so callers must be rebuilt together with this file.
	 */
	public static final int cancel = 2131886172;
	public static final int change_pwd_confirm = 2131886173;
	public static final int change_pwd_current = 2131886174;
	public static final int change_pwd_new = 2131886175;
	public static final int change_pwd_save = 2131886176;
	public static final int character_counter_content_description = 2131886177;
	public static final int character_counter_overflowed_content_description = 2131886178;
	public static final int character_counter_pattern = 2131886179;
	public static final int chat_top_tip = 2131886180;
	public static final int chats = 2131886181;
	public static final int chip_text = 2131886182;
	public static final int choose_three = 2131886183;
	public static final int clear_text_end_icon_content_description = 2131886184;
	public static final int click_back_answering = 2131886185;
	public static final int click_to_call_back_now = 2131886186;
	/**
	 * A gap opens here. click_to_call_back_now is 2131886186 and this entry is 2131886211, so the
	 * 24 values from 2131886187 to 2131886210 belong to no name in this class. A constant added
	 * between these two names must still get a value that no other name uses; otherwise code
	 * comparing identifiers could not tell the two apart.
	 */
	public static final int common_google_play_services_enable_button = 2131886211;
	public static final int common_google_play_services_enable_text = 2131886212;
	public static final int common_google_play_services_enable_title = 2131886213;
	public static final int common_google_play_services_install_button = 2131886214;
	public static final int common_google_play_services_install_text = 2131886215;
	public static final int common_google_play_services_install_title = 2131886216;
	public static final int common_google_play_services_notification_channel_name = 2131886217;
	public static final int common_google_play_services_notification_ticker = 2131886218;
	public static final int common_google_play_services_unknown_issue = 2131886219;
	public static final int common_google_play_services_unsupported_text = 2131886220;
	public static final int common_google_play_services_update_button = 2131886221;
	public static final int common_google_play_services_update_text = 2131886222;
	public static final int common_google_play_services_update_title = 2131886223;
	public static final int common_google_play_services_updating_text = 2131886224;
	public static final int common_google_play_services_wear_update_text = 2131886225;
	public static final int common_open_on_phone = 2131886226;
	public static final int common_signin_button_text = 2131886227;
	public static final int common_signin_button_text_long = 2131886228;
	public static final int complete = 2131886229;
	public static final int confirmNewPwb = 2131886230;
	public static final int congratulations = 2131886231;

	/**
	 * Each constant is a constant expression, so it can serve as a case label in a switch over an
	 * int. The same rule means two names with equal values could not both label cases in one
	 * switch, because the compiler rejects duplicate labels. Distinct values keep that possible.
	 */
	public static final int connectting = 2131886232;
	public static final int continue_to_recharge = 2131886233;
	public static final int continue_waiting_match = 2131886234;
	public static final int copy = 2131886235;
	public static final int copySuccess = 2131886236;

	/**
	 * Another gap: copySuccess is 2131886236 and this entry is 2131886238, so 2131886237 has no
	 * name here. Code that walks every number from the lowest to the highest value would meet
	 * numbers like this one that match no constant in this class.
	 */
	public static final int diamond_is_not_enough = 2131886238;
	public static final int diamond_no_enough_title = 2131886239;
	public static final int diamond_not_enough_to_recharge = 2131886240;
	/**
	 * The suffixes 1 to 4 sort in digit order, so diamonds_pay_suc_text1 through text4 take the
	 * consecutive values 2131886241 to 2131886244. The digit is part of the name only; no code
	 * here derives one value from another by adding the suffix.
	 */
	public static final int diamonds_pay_suc_text1 = 2131886241;
	public static final int diamonds_pay_suc_text2 = 2131886242;
	public static final int diamonds_pay_suc_text3 = 2131886243;
	public static final int diamonds_pay_suc_text4 = 2131886244;
	public static final int diamonds_title = 2131886245;
	public static final int dislike_error = 2131886246;
	public static final int empty = 2131886247;
	public static final int empty_index_follow = 2131886248;
	public static final int enjoying_woo = 2131886249;
	public static final int enjoying_woo_info = 2131886250;
	public static final int enterNewPwb = 2131886251;
	public static final int error_icon_content_description = 2131886252;
	public static final int exit_account_to_login = 2131886253;
	public static final int exit_match = 2131886254;
	public static final int exit_match_hint = 2131886255;
	/**
	 * The exo_ entries run without a break from 2131886256 to 2131886306, which is 51 consecutive
	 * values. The names share a prefix, but code reaching them still has to use each name or value
	 * on its own, since no base constant or count is declared.
	 */
	public static final int exo_controls_cc_disabled_description = 2131886256;
	public static final int exo_controls_cc_enabled_description = 2131886257;
	public static final int exo_controls_custom_playback_speed = 2131886258;
	public static final int exo_controls_fastforward_description = 2131886259;
	public static final int exo_controls_fullscreen_enter_description = 2131886260;
	public static final int exo_controls_fullscreen_exit_description = 2131886261;
	public static final int exo_controls_hide = 2131886262;
	public static final int exo_controls_next_description = 2131886263;
	public static final int exo_controls_overflow_hide_description = 2131886264;
	public static final int exo_controls_overflow_show_description = 2131886265;
	public static final int exo_controls_pause_description = 2131886266;
	public static final int exo_controls_play_description = 2131886267;
	public static final int exo_controls_playback_speed = 2131886268;
	public static final int exo_controls_playback_speed_normal = 2131886269;
	public static final int exo_controls_previous_description = 2131886270;
	public static final int exo_controls_repeat_all_description = 2131886271;
	public static final int exo_controls_repeat_off_description = 2131886272;
	public static final int exo_controls_repeat_one_description = 2131886273;
	public static final int exo_controls_rewind_description = 2131886274;
	public static final int exo_controls_seek_bar_description = 2131886275;
	public static final int exo_controls_settings_description = 2131886276;
	public static final int exo_controls_show = 2131886277;
	public static final int exo_controls_shuffle_off_description = 2131886278;
	public static final int exo_controls_shuffle_on_description = 2131886279;
	public static final int exo_controls_stop_description = 2131886280;
	public static final int exo_controls_time_placeholder = 2131886281;
	public static final int exo_controls_vr_description = 2131886282;
	public static final int exo_download_completed = 2131886283;
	public static final int exo_download_description = 2131886284;
	public static final int exo_download_downloading = 2131886285;
	public static final int exo_download_failed = 2131886286;
	public static final int exo_download_notification_channel_name = 2131886287;
	public static final int exo_download_removing = 2131886288;
	public static final int exo_item_list = 2131886289;
	public static final int exo_track_bitrate = 2131886290;
	public static final int exo_track_mono = 2131886291;
	public static final int exo_track_resolution = 2131886292;
	public static final int exo_track_role_alternate = 2131886293;
	public static final int exo_track_role_closed_captions = 2131886294;
	public static final int exo_track_role_commentary = 2131886295;
	public static final int exo_track_role_supplementary = 2131886296;
	public static final int exo_track_selection_auto = 2131886297;
	public static final int exo_track_selection_none = 2131886298;
	public static final int exo_track_selection_title_audio = 2131886299;
	public static final int exo_track_selection_title_text = 2131886300;
	public static final int exo_track_selection_title_video = 2131886301;
	public static final int exo_track_stereo = 2131886302;
	public static final int exo_track_surround = 2131886303;
	public static final int exo_track_surround_5_point_1 = 2131886304;
	public static final int exo_track_surround_7_point_1 = 2131886305;
	public static final int exo_track_unknown = 2131886306;
	public static final int exposed_dropdown_menu_content_description = 2131886307;

	public static final int expression = 2131886308;
	public static final int fab_transformation_scrim_behavior = 2131886309;
	public static final int fab_transformation_sheet_behavior = 2131886310;
	public static final int face_book_login = 2131886311;
	public static final int facebook = 2131886312;
	public static final int facebook_app_id = 2131886313;
	public static final int fans = 2131886314;
	public static final int fb_login_protocol_scheme = 2131886315;
	public static final int fcm_fallback_notification_channel_label = 2131886316;
	public static final int five_say_hello_to_recharge = 2131886317;
	public static final int follow = 2131886318;
	public static final int follow_error = 2131886319;
	public static final int follow_suc = 2131886320;

	public static final int free_chat_title = 2131886321;
	/**
	 * free_chat_title is 2131886321 and gender is 2131886323, leaving 2131886322 unassigned in
	 * this class. gender_female and gender_male follow at 2131886324 and 2131886325 because a name
	 * sorts before any longer name it is a prefix of.
	 */
	public static final int gender = 2131886323;
	public static final int gender_female = 2131886324;
	public static final int gender_male = 2131886325;
	public static final int get_diamond = 2131886326;
	public static final int get_diamond_enough_error = 2131886327;
	public static final int get_vip_failed = 2131886328;

	public static final int gift = 2131886329;
	public static final int gift_message = 2131886330;
	public static final int girl = 2131886331;
	public static final int goddess = 2131886332;
	/**
	 * goddess ends at 2131886332 and this entry jumps to 2131886336. The three values from
	 * 2131886333 to 2131886335 have no name in this class.
	 */
	public static final int google_pay_failed = 2131886336;
	public static final int google_pay_success = 2131886337;
	public static final int google_pay_unavailable = 2131886338;
	/**
	 * The single value 2131886339, between the previous constant at 2131886338 and gradeTable at
	 * 2131886340, is not used by any name here.
	 */
	public static final int gradeTable = 2131886340;
	public static final int has_an_account_password_login = 2131886341;
	public static final int hello = 2131886342;
	public static final int hi = 2131886343;
	public static final int hide_bottom_view_on_scroll_behavior = 2131886344;
	public static final int hint_each_day_say_hi_once = 2131886345;
	public static final int hot = 2131886346;
	public static final int i_am_waiting_for_you = 2131886347;
	public static final int icon_content_description = 2131886348;
	public static final int ijkplayer_dummy = 2131886349;
	public static final int index_all = 2131886350;
	public static final int index_country = 2131886351;
	public static final int indicator_color_error = 2131886352;
	public static final int indicator_null_error = 2131886353;
	public static final int info_about = 2131886354;
	public static final int info_about_hint = 2131886355;
	public static final int info_gender = 2131886356;
	public static final int info_name = 2131886357;
	public static final int input_panel_audio_call = 2131886358;
	public static final int input_panel_photo = 2131886359;
	public static final int input_panel_video_call = 2131886360;
	public static final int invite_you_chat_video = 2131886361;
	public static final int invite_you_chat_voice = 2131886362;
	public static final int is_doing = 2131886363;
	public static final int it_gift_more = 2131886364;
	public static final int it_rank_gift = 2131886365;
	public static final int it_rank_title = 2131886366;
	public static final int it_total_gift = 2131886367;
	public static final int it_total_receive = 2131886368;
	public static final int item_view_role_description = 2131886369;
	public static final int jump_ad = 2131886370;
	public static final int kickout_encrypt_database = 2131886371;
	public static final int last_login_time = 2131886372;
	public static final int level = 2131886373;
	public static final int levelQ = 2131886374;
	public static final int link = 2131886375;
	public static final int load_end = 2131886376;
	public static final int load_failed = 2131886377;
	public static final int loading = 2131886378;
	public static final int location_message = 2131886379;
	public static final int location_permission_for_location_msg = 2131886380;
	public static final int login = 2131886381;
	public static final int login_failed = 2131886382;
	public static final int main_msg_list_delete_chatting = 2131886383;

	public static final int makeVideoCall = 2131886384;

	public static final int makeVoiceCall = 2131886385;
	public static final int male_god = 2131886386;
	public static final int match = 2131886387;
	public static final int match_fg_info1 = 2131886388;
	public static final int match_filter_title = 2131886389;
	public static final int match_hint_recharge = 2131886390;
	public static final int match_hint_vip = 2131886391;
	public static final int match_price_info = 2131886392;
	public static final int matching = 2131886393;
	/**
	 * matching_call_info1 and matching_call_info4 hold adjacent values, 2131886394 and 2131886395.
	 * The digit in a name is not an offset from a base value, so nothing can be computed from it.
	 */
	public static final int matching_call_info1 = 2131886394;
	public static final int matching_call_info4 = 2131886395;
	public static final int matching_call_tips1 = 2131886396;
	public static final int matching_call_tips2 = 2131886397;

	public static final int matching_success_waiting = 2131886398;
	public static final int material_slider_range_end = 2131886399;
	public static final int material_slider_range_start = 2131886400;
	public static final int membership_deadline = 2131886401;
	public static final int message = 2131886402;
	/**
	 * message is 2131886402 and mine is 2131886404, so 2131886403 is a gap. mine_diamond,
	 * mine_setting and the other mine_ names come straight after mine, because the shorter name
	 * sorts first.
	 */
	public static final int mine = 2131886404;

	public static final int mine_diamond = 2131886405;
	public static final int mine_setting = 2131886406;

	public static final int mine_vip = 2131886407;
	public static final int mine_visitors = 2131886408;
	public static final int modify_suc = 2131886409;
	/**
	 * Every mtrl_ name, including each mtrl_picker_ entry, falls in the consecutive run from
	 * 2131886410 to 2131886444.
	 */
	public static final int mtrl_badge_numberless_content_description = 2131886410;
	public static final int mtrl_chip_close_icon_content_description = 2131886411;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131886412;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131886413;
	public static final int mtrl_picker_a11y_next_month = 2131886414;
	public static final int mtrl_picker_a11y_prev_month = 2131886415;
	public static final int mtrl_picker_announce_current_selection = 2131886416;
	public static final int mtrl_picker_cancel = 2131886417;
	public static final int mtrl_picker_confirm = 2131886418;
	public static final int mtrl_picker_date_header_selected = 2131886419;
	public static final int mtrl_picker_date_header_title = 2131886420;
	public static final int mtrl_picker_date_header_unselected = 2131886421;
	public static final int mtrl_picker_day_of_week_column_header = 2131886422;
	public static final int mtrl_picker_invalid_format = 2131886423;
	public static final int mtrl_picker_invalid_format_example = 2131886424;
	public static final int mtrl_picker_invalid_format_use = 2131886425;
	public static final int mtrl_picker_invalid_range = 2131886426;
	public static final int mtrl_picker_navigate_to_year_description = 2131886427;
	public static final int mtrl_picker_out_of_range = 2131886428;
	public static final int mtrl_picker_range_header_only_end_selected = 2131886429;
	public static final int mtrl_picker_range_header_only_start_selected = 2131886430;
	public static final int mtrl_picker_range_header_selected = 2131886431;
	public static final int mtrl_picker_range_header_title = 2131886432;
	public static final int mtrl_picker_range_header_unselected = 2131886433;
	public static final int mtrl_picker_save = 2131886434;
	public static final int mtrl_picker_text_input_date_hint = 2131886435;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131886436;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131886437;
	public static final int mtrl_picker_text_input_day_abbr = 2131886438;
	public static final int mtrl_picker_text_input_month_abbr = 2131886439;
	public static final int mtrl_picker_text_input_year_abbr = 2131886440;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886441;
	public static final int mtrl_picker_toggle_to_day_selection = 2131886442;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131886443;
	public static final int mtrl_picker_toggle_to_year_selection = 2131886444;
	public static final int mutually_follow = 2131886445;
	/**
	 * myLevel sorts before my_photos because 'L' (76) is below '_' (95). A capital letter inside a
	 * name therefore places it ahead of siblings joined by an underscore, which is why myLevel is
	 * 2131886446 and my_photos is 2131886447.
	 */
	public static final int myLevel = 2131886446;
	public static final int my_photos = 2131886447;
	public static final int my_video = 2131886448;

	public static final int net_broken = 2131886449;
	public static final int net_call = 2131886450;
	public static final int network_is_not_available = 2131886451;
	public static final int nextStep = 2131886452;
	public static final int nice_to_meet_you = 2131886453;
	public static final int nickNameIllegal = 2131886454;
	/**
	 * The nim_status_ names span 2131886455 to 2131886468. All the nim_status_bar_ entries come
	 * before nim_status_connecting because 'b' sorts below 'c', so the order of the values follows
	 * the names and not any grouping of meaning.
	 */
	public static final int nim_status_bar_audio_message = 2131886455;
	public static final int nim_status_bar_custom_message = 2131886456;
	public static final int nim_status_bar_file_message = 2131886457;
	public static final int nim_status_bar_hidden_msg_content = 2131886458;
	public static final int nim_status_bar_image_message = 2131886459;
	public static final int nim_status_bar_location_message = 2131886460;
	public static final int nim_status_bar_multi_messages_incoming = 2131886461;
	public static final int nim_status_bar_notification_message = 2131886462;
	public static final int nim_status_bar_ticker_text = 2131886463;
	public static final int nim_status_bar_unsupported_message = 2131886464;
	public static final int nim_status_bar_video_message = 2131886465;
	public static final int nim_status_connecting = 2131886466;
	public static final int nim_status_logining = 2131886467;
	public static final int nim_status_unlogin = 2131886468;
	public static final int no_fans = 2131886469;
	public static final int no_historical_information = 2131886470;
	public static final int no_mutually = 2131886471;
	public static final int no_net = 2131886472;
	public static final int no_url = 2131886473;
	public static final int not_interested = 2131886474;
	public static final int number = 2131886475;
	public static final int ok = 2131886476;
	public static final int oneClickGreeting = 2131886477;
	public static final int one_click_registration = 2131886478;
	public static final int online = 2131886479;
	public static final int orther_network_maybe_not_good = 2131886480;

	public static final int orther_network_not_good = 2131886481;
	public static final int other_busy = 2131886482;
	public static final int other_hung_up = 2131886483;

	public static final int page_error_try_later = 2131886484;
	public static final int password_toggle_content_description = 2131886485;
	public static final int path_password_eye = 2131886486;
	public static final int path_password_eye_mask_strike_through = 2131886487;
	public static final int path_password_eye_mask_visible = 2131886488;
	public static final int path_password_strike_through = 2131886489;
	public static final int payNow = 2131886490;
	public static final int pay_fail_text1 = 2131886491;
	public static final int pay_fail_text2 = 2131886492;
	public static final int payment_title = 2131886493;
	public static final int per_min = 2131886494;
	public static final int phone_call = 2131886495;
	/**
	 * The picture_ entries fill 2131886496 through 2131886557 with no break, 62 values in all,
	 * even though one blank line sits among them in the source.
	 */
	public static final int picture_all_audio = 2131886496;
	public static final int picture_audio = 2131886497;
	public static final int picture_audio_empty = 2131886498;
	public static final int picture_audio_error = 2131886499;
	public static final int picture_camera = 2131886500;
	public static final int picture_camera_roll = 2131886501;
	public static final int picture_camera_roll_num = 2131886502;
	public static final int picture_cancel = 2131886503;
	public static final int picture_choose_limit_seconds = 2131886504;
	public static final int picture_choose_max_seconds = 2131886505;
	public static final int picture_choose_min_seconds = 2131886506;
	public static final int picture_completed = 2131886507;
	public static final int picture_confirm = 2131886508;
	public static final int picture_data_exception = 2131886509;
	public static final int picture_data_null = 2131886510;
	public static final int picture_done = 2131886511;
	public static final int picture_done_front_num = 2131886512;
	public static final int picture_empty = 2131886513;
	public static final int picture_empty_audio_title = 2131886514;
	public static final int picture_empty_title = 2131886515;
	public static final int picture_error = 2131886516;
	public static final int picture_gif_tag = 2131886517;
	public static final int picture_go_setting = 2131886518;
	public static final int picture_jurisdiction = 2131886519;
	public static final int picture_know = 2131886520;
	public static final int picture_long_chart = 2131886521;

	public static final int picture_message = 2131886522;
	public static final int picture_message_audio_max_num = 2131886523;
	public static final int picture_message_max_num = 2131886524;
	public static final int picture_message_video_max_num = 2131886525;
	public static final int picture_min_img_num = 2131886526;
	public static final int picture_min_video_num = 2131886527;
	public static final int picture_not_crop_data = 2131886528;
	public static final int picture_original_image = 2131886529;
	public static final int picture_pause_audio = 2131886530;
	public static final int picture_photo_camera = 2131886531;
	public static final int picture_photo_pictures = 2131886532;
	public static final int picture_photo_recording = 2131886533;
	public static final int picture_photograph = 2131886534;
	public static final int picture_play_audio = 2131886535;
	public static final int picture_please = 2131886536;
	public static final int picture_please_select = 2131886537;
	public static final int picture_preview = 2131886538;
	public static final int picture_preview_image_num = 2131886539;
	public static final int picture_preview_num = 2131886540;
	public static final int picture_prompt = 2131886541;
	public static final int picture_prompt_content = 2131886542;
	public static final int picture_quit_audio = 2131886543;
	public static final int picture_record_video = 2131886544;
	public static final int picture_recording_time_is_short = 2131886545;
	public static final int picture_rule = 2131886546;
	public static final int picture_save_error = 2131886547;
	public static final int picture_save_success = 2131886548;
	public static final int picture_select = 2131886549;
	public static final int picture_send = 2131886550;
	public static final int picture_send_num = 2131886551;
	public static final int picture_stop_audio = 2131886552;
	public static final int picture_take_picture = 2131886553;
	public static final int picture_tape = 2131886554;
	public static final int picture_video_error = 2131886555;
	public static final int picture_video_toast = 2131886556;
	public static final int picture_warning = 2131886557;
	public static final int places_autocomplete_clear_button = 2131886558;
	public static final int places_autocomplete_label = 2131886559;
	public static final int places_autocomplete_no_results_for_query = 2131886560;
	public static final int places_autocomplete_search_hint = 2131886561;
	public static final int places_cancel = 2131886562;
	public static final int places_powered_by_google = 2131886563;
	public static final int places_search_error = 2131886564;
	public static final int places_try_again = 2131886565;
	public static final int please_select = 2131886566;
	public static final int please_select_picture = 2131886567;
	public static final int policy = 2131886568;
	public static final int popular = 2131886569;
	/**
	 * popular is 2131886569 and random_match is 2131886571, so 2131886570 has no name in this
	 * class.
	 */
	public static final int random_match = 2131886571;
	public static final int ranking = 2131886572;
	public static final int rate_error = 2131886573;
	public static final int rate_suc = 2131886574;
	public static final int rate_us = 2131886575;
	public static final int receiveGift = 2131886576;
	public static final int received_it_info = 2131886577;
	public static final int recent_visitors_title = 2131886578;

	public static final int recharge = 2131886579;
	public static final int record_audio = 2131886580;
	public static final int record_audio_end = 2131886581;
	public static final int recording_cancel = 2131886582;
	public static final int recording_cancel_tip = 2131886583;
	public static final int recording_error = 2131886584;
	public static final int recording_max_time = 2131886585;
	public static final int register_bottom_info = 2131886586;
	public static final int register_failed = 2131886587;
	public static final int remindBIndConfirm = 2131886588;
	public static final int remindBindContent = 2131886589;
	public static final int replay_ask = 2131886590;
	public static final int reply = 2131886591;
	public static final int reply_success = 2131886592;
	public static final int report = 2131886593;
	public static final int report_content_hint = 2131886594;
	public static final int report_empty_content = 2131886595;
	public static final int report_empty_img = 2131886596;
	public static final int report_error = 2131886597;
	public static final int report_has_submitted = 2131886598;
	public static final int report_type_four = 2131886599;
	public static final int report_type_one = 2131886600;
	public static final int report_type_three = 2131886601;
	public static final int report_type_two = 2131886602;
	public static final int rulePlease = 2131886603;
	public static final int rule_pwb = 2131886604;
	public static final int rules = 2131886605;
	public static final int rules_content = 2131886606;
	public static final int say_hi = 2131886607;
	public static final int sayhi_failed = 2131886608;

	public static final int sdcard_not_exist_error = 2131886609;

	public static final int search_for = 2131886610;
	public static final int search_menu_title = 2131886611;
	public static final int select_question_type = 2131886612;
	public static final int select_rate_label = 2131886613;
	public static final int select_rate_score = 2131886614;

	public static final int send = 2131886615;
	public static final int sendPrivatePhoto = 2131886616;

	public static final int send_failed = 2131886617;
	public static final int send_gift_default_desc = 2131886618;
	public static final int send_gift_title_receive = 2131886619;
	public static final int send_gift_title_send = 2131886620;
	public static final int send_video_invitation = 2131886621;
	public static final int send_voice_invitation = 2131886622;

	public static final int she_missed_you_ = 2131886623;
	public static final int show = 2131886624;
	public static final int sign_in = 2131886625;
	public static final int skip = 2131886626;
	public static final int srl_component_falsify = 2131886627;
	public static final int srl_content_empty = 2131886628;
	public static final int star_review = 2131886629;
	public static final int start_matching = 2131886630;
	public static final int status_bar_notification_info_overflow = 2131886631;
	/**
	 * Similar names are separate identifiers with their own values. cancel is 2131886172,
	 * picture_cancel is 2131886503 and str_cancel is 2131886632, so choosing one name over another
	 * changes the number that code passes on, even where the names read alike.
	 */
	public static final int str_cancel = 2131886632;

	public static final int str_get = 2131886633;
	public static final int str_gift_layout_top = 2131886634;
	public static final int str_greeting = 2131886635;
	public static final int str_height = 2131886636;
	public static final int str_information = 2131886637;

	/**
	 * loading (2131886378), brvah_loading (2131886167) and str_loading (2131886638) are three
	 * distinct values as well. Code that compares identifiers treats them as unrelated.
	 */
	public static final int str_loading = 2131886638;
	/**
	 * The 10 in str_no_sayhi_10_content and str_no_sayhi_10_title belongs to the name only. Their
	 * values, 2131886639 and 2131886640, come from alphabetical position, with _content before
	 * _title.
	 */
	public static final int str_no_sayhi_10_content = 2131886639;
	public static final int str_no_sayhi_10_title = 2131886640;

	public static final int str_ok = 2131886641;
	public static final int str_payment_failed = 2131886642;
	public static final int str_say_hello = 2131886643;
	public static final int str_say_hello_success = 2131886644;
	public static final int str_sayhi_10_title = 2131886645;
	public static final int str_typing = 2131886646;
	public static final int str_unlock_photo_hint = 2131886647;
	public static final int str_wait_for_an_answer = 2131886648;
	public static final int str_weight = 2131886649;
	public static final int submit = 2131886650;
	public static final int successful_matching_rate = 2131886651;
	public static final int sure_hung_up = 2131886652;
	public static final int switch_account = 2131886653;
	public static final int switch_cancel = 2131886654;
	public static final int switch_confirm = 2131886655;
	public static final int switch_msg = 2131886656;
	public static final int switch_user = 2131886657;
	public static final int system_msg_title = 2131886658;
	public static final int the_match_is_successful = 2131886659;
	public static final int the_other_party = 2131886660;
	public static final int timer_default = 2131886661;
	public static final int tip_input_current_pwd = 2131886662;
	public static final int tip_input_new_pwd = 2131886663;
	public static final int tip_not_the_same_pwd = 2131886664;
	public static final int tips = 2131886665;
	public static final int tips_not_wifi = 2131886666;
	public static final int tips_not_wifi_cancel = 2131886667;
	public static final int tips_not_wifi_confirm = 2131886668;
	public static final int to_chat_s = 2131886669;
	public static final int today = 2131886670;
	public static final int today_is_fate = 2131886671;
	/**
	 * The ucrop_ entries take the consecutive values 2131886672 to 2131886680, ending with
	 * ucrop_scale just before un_follow.
	 */
	public static final int ucrop_crop = 2131886672;
	public static final int ucrop_error_input_data_is_absent = 2131886673;
	public static final int ucrop_gif_tag = 2131886674;
	public static final int ucrop_label_edit_photo = 2131886675;
	public static final int ucrop_label_original = 2131886676;
	public static final int ucrop_menu_crop = 2131886677;
	public static final int ucrop_mutate_exception_hint = 2131886678;
	public static final int ucrop_rotate = 2131886679;
	public static final int ucrop_scale = 2131886680;
	public static final int un_follow = 2131886681;
	public static final int unbind_success = 2131886682;
	public static final int unfollow_error = 2131886683;
	public static final int unfollow_suc = 2131886684;
	public static final int uniqueID = 2131886685;
	public static final int unknow_size = 2131886686;

	public static final int unknown_message = 2131886687;
	public static final int unkown_msg_please_update = 2131886688;
	public static final int unlink = 2131886689;

	public static final int unlock_photo_message = 2131886690;
	public static final int unlock_vip = 2131886691;
	public static final int unsupport_desc = 2131886692;
	public static final int unsupport_title = 2131886693;
	public static final int upgrade = 2131886694;
	public static final int uploadPhoto = 2131886695;
	public static final int upload_cert = 2131886696;
	public static final int userInfomation = 2131886697;
	public static final int user_avatar = 2131886698;
	public static final int user_login = 2131886699;
	public static final int video = 2131886700;
	public static final int video_block = 2131886701;
	public static final int video_call = 2131886702;
	public static final int video_chat = 2131886703;

	public static final int video_message = 2131886704;
	public static final int video_report = 2131886705;
	/**
	 * video_strategy_c1 to video_strategy_c4 and then video_strategy_wait take 2131886706 to
	 * 2131886710. The wait entry comes last because 'w' sorts after 'c'.
	 */
	public static final int video_strategy_c1 = 2131886706;
	public static final int video_strategy_c2 = 2131886707;
	public static final int video_strategy_c3 = 2131886708;
	public static final int video_strategy_c4 = 2131886709;
	public static final int video_strategy_wait = 2131886710;
	public static final int vip_continue = 2131886711;

	public static final int vip_expired = 2131886712;
	public static final int vip_pay_suc_text1 = 2131886713;
	public static final int vip_pay_suc_text2 = 2131886714;
	public static final int vip_pay_suc_text3 = 2131886715;
	public static final int vip_visible = 2131886716;
	public static final int visitors_describe = 2131886717;
	public static final int visitors_title = 2131886718;
	public static final int visitors_unlock_vip = 2131886719;

	public static final int voice_chat = 2131886720;
	public static final int wait_replay = 2131886721;
	public static final int x_diamonds_min = 2131886722;
	public static final int yesterday = 2131886723;
	public static final int you_has_call = 2131886724;
	public static final int you_unlock_photo_fail = 2131886725;
	/**
	 * Holds the highest value, 2131886726, which is 646 above the first entry, Account at
	 * 2131886080. Every value lies between these two and below the int maximum of 2147483647, so
	 * all of them are positive and none overflows.
	 */
	public static final int you_unlock_photo_suc = 2131886726;
}
