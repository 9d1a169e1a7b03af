/*
 * Named int constants, listed in name order with values that rise strictly from 2131689476 to
 * 2131689691 but are not consecutive. Being compile-time constants, they are copied into every
 * class that reads them, so that code must be recompiled for a changed value to take effect. A
 * value cannot be worked out from its position in the list.
 */
package app.strings;

public final class DrawableRes {
  public static final int audio_call_left_black_icon = 2131689476;

  public static final int audio_call_left_white_icon = 2131689477;

  public static final int audio_call_red_icon = 2131689478;

  /**
   * 2131689479 is skipped between audio_call_red_icon and this constant.
   */
  public static final int bg_chat_edit = 2131689480;

  public static final int bg_gift_chat_guang = 2131689481;

  public static final int bg_gift_layout_top = 2131689482;

  public static final int bg_location_novip = 2131689483;

  public static final int bg_location_vip = 2131689484;

  /**
   * Five values, 2131689485 to 2131689489, are absent before this one.
   */
  public static final int black_back = 2131689490;

  public static final int comment_back = 2131689491;

  public static final int comment_bg = 2131689492;

  public static final int error_placeholder = 2131689495;

  /**
   * This is the largest gap in the list: 2131689495 jumps to 2131689509, leaving 13 values absent.
   */
  public static final int ic_country_placeholder = 2131689509;

  public static final int ic_default_circle_portriat = 2131689510;

  public static final int ic_diamond_dialog_top = 2131689512;

  public static final int ic_diamonds_ask_gift = 2131689513;

  public static final int ic_free_chat_back = 2131689514;

  public static final int ic_gift_ask_title = 2131689515;

  public static final int ic_index_default_portrait = 2131689516;

  public static final int ic_lock_private_photo = 2131689519;

  public static final int ic_match_call_btn_normal = 2131689520;

  public static final int ic_match_call_btn_press = 2131689521;

  public static final int ic_match_call_land = 2131689522;

  /**
   * ic_match_call_land is 2131689522 and this is 2131689527, so four values lie between them.
   */
  public static final int ic_no_network = 2131689527;

  public static final int ic_recharge_dialog_top = 2131689528;

  public static final int ic_strategy_audio = 2131689529;

  public static final int ic_strategy_call = 2131689530;

  /**
   * 2131689531 and 2131689532 do not appear, and this constant follows ic_strategy_call at
   * 2131689530.
   */
  public static final int ic_strategy_video = 2131689533;

  public static final int ic_top_unlock_photo = 2131689534;

  public static final int ic_unlock_photo_close = 2131689535;

  public static final int ic_vip_back_top = 2131689539;

  /**
   * From here through icon_chat_voice_on the values are contiguous, with 22 constants spanning
   * 2131689541 to 2131689562.
   */
  public static final int icon_call_follow = 2131689541;

  public static final int icon_chat_accept_video = 2131689542;

  public static final int icon_chat_audio = 2131689543;

  public static final int icon_chat_camera_switch = 2131689544;

  public static final int icon_chat_camera_switch2 = 2131689545;

  public static final int icon_chat_diamonds = 2131689546;

  public static final int icon_chat_gift = 2131689547;

  public static final int icon_chat_gift_kuohao = 2131689548;

  public static final int icon_chat_keyboard = 2131689549;

  public static final int icon_chat_menu_face = 2131689550;

  public static final int icon_chat_menu_gift = 2131689551;

  public static final int icon_chat_menu_phone = 2131689552;

  public static final int icon_chat_menu_picture = 2131689553;

  public static final int icon_chat_menu_video = 2131689554;

  public static final int icon_chat_more = 2131689555;

  public static final int icon_chat_qa = 2131689556;

  public static final int icon_chat_reject = 2131689557;

  public static final int icon_chat_send = 2131689558;

  public static final int icon_chat_send_no = 2131689559;

  public static final int icon_chat_video = 2131689560;

  public static final int icon_chat_voice_off = 2131689561;

  public static final int icon_chat_voice_on = 2131689562;

  /**
   * 2131689563 is absent, which ends the contiguous run above.
   */
  public static final int icon_close_match = 2131689564;

  public static final int icon_close_sayhi = 2131689565;

  public static final int icon_float_phone = 2131689568;

  public static final int icon_gift_btn = 2131689569;

  public static final int icon_gift_call = 2131689570;

  public static final int icon_gold_match_call = 2131689571;

  public static final int icon_heart_video_call = 2131689573;

  /**
   * Eight values, 2131689574 to 2131689581, are absent after icon_heart_video_call.
   */
  public static final int icon_local_down = 2131689582;

  public static final int icon_local_up = 2131689583;

  public static final int icon_location_label = 2131689584;

  public static final int icon_location_vip = 2131689585;

  public static final int icon_logo = 2131689586;

  public static final int icon_msg_list_empty = 2131689589;

  public static final int icon_percent_add_1 = 2131689591;

  public static final int icon_placeholder = 2131689592;

  public static final int icon_player_play = 2131689593;

  /**
   * Nine values lie between icon_player_play at 2131689593 and this constant.
   */
  public static final int icon_right_white = 2131689603;

  public static final int icon_small_screen = 2131689604;

  public static final int icon_voice_add = 2131689611;

  public static final int icon_voice_switch = 2131689612;

  /**
   * Four values separate icon_voice_switch at 2131689612 from this one.
   */
  public static final int intercept_back = 2131689617;

  public static final int level_card_bg_place_holder = 2131689624;

  public static final int level_small_icon_place_holder = 2131689627;

  /**
   * Nine values separate level_small_icon_place_holder at 2131689627 from this one.
   */
  public static final int msg_avatar_placeholder = 2131689637;

  /**
   * Eight values lie between msg_avatar_placeholder at 2131689637 and normal_back.
   */
  public static final int normal_back = 2131689646;

  public static final int picture_placeholder = 2131689658;

  /**
   * Six values lie between picture_placeholder at 2131689658 and this constant, and the next
   * constant follows directly at 2131689666.
   */
  public static final int register_guide_heart_icon = 2131689665;

  public static final int register_guide_portrait_placeholder = 2131689666;

  /**
   * star_half through super_exposure_z form a contiguous run of five, from 2131689671 to
   * 2131689675.
   */
  public static final int star_half = 2131689671;

  public static final int star_normal = 2131689672;

  public static final int star_press = 2131689673;

  public static final int super_exposure = 2131689674;

  public static final int super_exposure_z = 2131689675;

  /**
   * Two values, 2131689676 and 2131689677, come before today_is_fate_top.
   */
  public static final int today_is_fate_top = 2131689678;

  public static final int today_safa = 2131689679;

  public static final int video_call_left_black_icon = 2131689682;

  public static final int video_call_left_white_icon = 2131689683;

  public static final int video_strategy_diamond = 2131689686;

  public static final int video_strategy_watch = 2131689687;

  public static final int video_strategy_watch_bg = 2131689688;

  /**
   * The last value, 2131689691, follows video_strategy_watch_bg at 2131689688, with two values
   * between them.
   */
  public static final int white_back = 2131689691;
}
