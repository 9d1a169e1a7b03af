/*
 * Holds int layout ids for the chat screens, message row kinds, gift pages, call views and
 * notifications as compile-time constants. Java inlines them into every reading class, so a
 * changed value reaches a caller only after that caller is recompiled.
 */
package app.strings;

/**
 * Layout ids of the chat screens. Inlined int constants, pinned in res/values/public.xml.
 */
public final class LayoutIds {

    public static final int activity_video_strategy = 2131558430;

    /**
     * 2131558461 falls between ResLayout.dialog_diamond_back (2131558460) and
     * ResLayout.dialog_loading (2131558462), so both classes draw from one id range and must not
     * reuse a value.
     */
    public static final int dialog_diamond_no_enough = 2131558461;

    /**
     * item_ask_gifts (2131558476) and item_gift (2131558478) sit on either side of
     * ResLayout.item_dialog_comment_app (2131558477).
     */
    public static final int item_ask_gifts = 2131558476;

    public static final int item_gift = 2131558478;

    public static final int item_gift_indicator = 2131558479;

    public static final int item_msg_box = 2131558485;

    public static final int layout_call = 2131558502;

    public static final int layout_gift_page = 2131558505;

    public static final int layout_toast_notification = 2131558514;

    public static final int nim_message_item_qa_answer = 2131558563;

    public static final int notification_black_layout = 2131558564;

    public static final int notification_white_layout = 2131558565;

    public static final int pop_unlock_private_photo = 2131558596;

    public static final int woo_im_actions_item = 2131558630;

    public static final int woo_im_msg_item_ask_for_gift = 2131558637;

    public static final int woo_im_msg_item_audio = 2131558638;

    public static final int woo_im_msg_item_buy_photo = 2131558639;

    public static final int woo_im_msg_item_location = 2131558640;

    public static final int woo_im_msg_item_picture = 2131558641;

    public static final int woo_im_msg_item_picture_strategy = 2131558642;

    public static final int woo_im_msg_item_unknown = 2131558644;

    public static final int woo_im_msg_item_video = 2131558645;

    /**
     * woo_msg_item holds the highest value in this class, just above the woo_im_msg_item_* run.
     */
    public static final int woo_msg_item = 2131558646;
}
