/*
 * Holds int view ids for the chat screen, message rows, gift panels and notices as compile-time
 * constants. Java inlines these values into each class that reads them, so a changed value takes
 * effect in a caller only after that caller is recompiled. iv_close, tv_confirm and tv_content
 * share their values with the same-named constants in ResId, so a lookup through either class
 * resolves the same view. The values are not in ascending order down the file, so one cannot be
 * worked out from its neighbours.
 */
package app.strings;

/**
 * View ids of the chat and message layouts. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ImResourceIds {

    public static final int iv_ask_gift = 2131362053;

    /**
     * Equal to ResId.iv_close.
     */
    public static final int iv_close = 2131362065;

    public static final int iv_country_flag = 2131362066;

    public static final int iv_gift = 2131362070;

    public static final int iv_head = 2131362076;

    public static final int iv_head_location = 2131362079;

    public static final int iv_image = 2131362085;

    public static final int iv_level = 2131362088;

    public static final int iv_lock_private = 2131362090;

    public static final int iv_online_status = 2131362092;

    public static final int iv_portrait_left = 2131362094;

    public static final int iv_portrait_right = 2131362095;

    public static final int iv_top = 2131362109;

    public static final int ll_ask_for_gift = 2131362117;

    public static final int ll_content = 2131362120;

    public static final int ll_msg_right = 2131362126;

    public static final int ll_out = 2131362127;

    public static final int ll_point = 2131362129;

    public static final int message_item_content = 2131362150;

    public static final int message_item_thumb_progress_cover = 2131362151;

    public static final int msg_audio_container = 2131362154;

    public static final int msg_audio_duration = 2131362155;

    public static final int msg_audio_playing_animation = 2131362156;

    public static final int msg_audio_unr_indicator = 2131362157;

    public static final int msg_body_layout = 2131362158;

    public static final int msg_container_with_reply_tip = 2131362162;

    public static final int msg_item_alert = 2131362163;

    public static final int msg_item_body = 2131362164;

    public static final int msg_item_progress = 2131362165;

    public static final int msg_item_thumb = 2131362166;

    public static final int msg_item_time = 2131362167;

    public static final int msg_portrait_left = 2131362169;

    public static final int msg_portrait_right = 2131362170;

    public static final int msg_thumb_pro_text = 2131362172;

    public static final int rl_image_content = 2131362190;

    public static final int rl_location_novip = 2131362191;

    public static final int rl_location_vip = 2131362192;

    public static final int rv_ask_gifts = 2131362207;

    /**
     * The only id here without a view-type prefix. Its value is also the lowest in this class.
     */
    public static final int text = 2131361887;

    public static final int tv_ask_for_title = 2131362246;

    public static final int tv_ask_name = 2131362247;

    public static final int tv_ask_score = 2131362249;

    public static final int tv_busy = 2131362253;

    /**
     * tv_confirm and tv_content equal ResId.tv_confirm and ResId.tv_content. tv_confirm's value is
     * one above tv_content's even though it is listed first.
     */
    public static final int tv_confirm = 2131363154;

    public static final int tv_content = 2131363153;

    public static final int tv_date = 2131362260;

    public static final int tv_diamond = 2131362262;

    public static final int tv_diamonds = 2131362263;

    public static final int tv_gift = 2131362268;

    public static final int tv_msg_num = 2131362279;

    /**
     * tv_nickname's value lies well outside the run of the tv_ ids around it. Copy values from the
     * resource table rather than guessing them from nearby constants.
     */
    public static final int tv_nickname = 2131362930;

    public static final int tv_no_enough_title = 2131362284;

    public static final int tv_notify_content = 2131362286;

    public static final int tv_online = 2131362289;

    public static final int tv_private_info = 2131362295;

    public static final int tv_qa_answer = 2131362296;

    public static final int tv_send_ask_gift = 2131362302;

    public static final int tv_vip = 2131362315;

    /**
     * voiceProgress is the last constant and holds the highest value apart from tv_nickname,
     * tv_confirm and tv_content.
     */
    public static final int voiceProgress = 2131362345;
}
