/*
 * Twenty-five named int constants, listed in name order with strictly increasing values. As public
 * static final primitives they are compile-time constants, so the compiler copies each value into
 * every class that reads it. A changed value only takes effect in those classes after they are
 * recompiled.
 */
package app.strings;

public final class AnimatorRes {
  public static final int animator_chat_gift = 2130837504;

  public static final int animator_chat_gift_light = 2130837505;

  public static final int animator_chat_phone = 2130837506;

  public static final int animator_head_up = 2130837507;

  public static final int animator_head_up_tail = 2130837508;

  public static final int animator_incoming_call = 2130837509;

  public static final int animator_match_head_bg1 = 2130837510;

  public static final int animator_match_head_bg2 = 2130837511;

  public static final int animator_match_head_bg3 = 2130837512;

  /**
   * The sequence skips two values here, since 2130837512 is followed by 2130837515.
   */
  public static final int animator_touch_down = 2130837515;

  public static final int design_appbar_state_list_animator = 2130837516;

  public static final int design_fab_hide_motion_spec = 2130837517;

  public static final int design_fab_show_motion_spec = 2130837518;

  public static final int mtrl_btn_state_list_anim = 2130837519;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837520;

  public static final int mtrl_card_state_list_anim = 2130837521;

  public static final int mtrl_chip_state_list_anim = 2130837522;

  public static final int mtrl_extended_fab_change_size_motion_spec = 2130837523;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837524;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837525;

  public static final int mtrl_extended_fab_state_list_animator = 2130837526;

  public static final int mtrl_fab_hide_motion_spec = 2130837527;

  public static final int mtrl_fab_show_motion_spec = 2130837528;

  public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837529;

  /**
   * The span from 2130837504 to 2130837530 covers 27 values, and 25 of them appear here because of
   * the two-value gap above.
   */
  public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837530;
}
