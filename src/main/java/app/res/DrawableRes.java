/*
 * Holds fixed integer identifiers for image resources as compile-time constants, so code refers to
 * each one by field name. BaseActivity uses black_back and normal_back when it styles the header
 * back button. The other entries are only constant values here and carry no behaviour of their
 * own.
 */
package app.res;

/**
 * The fields are not sorted by value; for example, normal_back sits among much lower values and
 * picture_placeholder comes before a smaller value. Any lookup that relies on numeric order must
 * sort first.
 */
public final class DrawableRes {
    /**
     * initImmerseNavUI uses black_back as the back icon when the theme's primary color is light
     * and normal_back (next line) when it is dark.
     */
    public static final int black_back = 2131689490;
    public static final int normal_back = 2131689646;
    public static final int comment_back = 2131689491;
    public static final int comment_bg = 2131689492;
    public static final int error_placeholder = 2131689495;
    public static final int ic_country_placeholder = 2131689509;
    public static final int ic_default_circle_portriat = 2131689510;
    public static final int ic_diamond_dialog_top = 2131689512;
    public static final int ic_index_default_portrait = 2131689516;
    public static final int ic_match_call_btn_normal = 2131689520;
    public static final int ic_match_call_btn_press = 2131689521;
    public static final int ic_match_call_land = 2131689522;
    public static final int ic_no_network = 2131689527;
    public static final int ic_recharge_dialog_top = 2131689528;
    public static final int ic_vip_back_top = 2131689539;
    public static final int icon_close_match = 2131689564;
    public static final int icon_close_sayhi = 2131689565;
    public static final int icon_gold_match_call = 2131689571;
    public static final int icon_local_down = 2131689582;
    public static final int icon_local_up = 2131689583;
    public static final int icon_logo = 2131689586;
    public static final int icon_percent_add_1 = 2131689591;
    public static final int icon_placeholder = 2131689592;
    public static final int icon_player_play = 2131689593;
    public static final int intercept_back = 2131689617;
    public static final int level_small_icon_place_holder = 2131689627;
    public static final int register_guide_portrait_placeholder = 2131689666;
    public static final int picture_placeholder = 2131689658;
    public static final int register_guide_heart_icon = 2131689665;
    public static final int star_normal = 2131689672;
    public static final int star_press = 2131689673;
    public static final int star_half = 2131689671;
    public static final int super_exposure = 2131689674;
    public static final int super_exposure_z = 2131689675;
    public static final int today_is_fate_top = 2131689678;
    public static final int today_safa = 2131689679;
}
