package app.strings;

/**
 * Drawable ids for chat bubbles, online states and page dots. Inlined int constants, pinned in res/values/public.xml.
 */
public final class StatusDrawableRes {

    public static final int bg_chat_left = 2131230815;

    public static final int bg_chat_right = 2131230816;

    public static final int point_p2p_busy = 2131230995;

    public static final int point_p2p_online = 2131230996;

    public static final int woo_im_moon_page_noselected = 2131231035;

    public static final int woo_im_moon_page_select = 2131231036;
}
