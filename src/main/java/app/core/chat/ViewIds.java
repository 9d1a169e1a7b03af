/*
 * Fixed int ids for the views of the video strategy screen. They are compile-time constants, so
 * code that uses them keeps the literal value, and changing one means rebuilding those callers as
 * well.
 */
package app.core.chat;

/**
 * View ids of the video strategy screen. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ViewIds {

    /**
     * Each value has to equal the id pinned for the same name; if they differ, findViewById with
     * that constant finds no view or the wrong one.
     */
    public static final int iv_accept = 2131362052;

    public static final int iv_audio_control = 2131362055;

    public static final int iv_call_user = 2131362059;

    public static final int iv_camera_switch = 2131362061;

    public static final int iv_cancel = 2131362062;

    public static final int iv_flag = 2131362068;

    public static final int iv_reject = 2131362101;

    public static final int iv_timer = 2131362108;

    public static final int iv_vip = 2131362111;

    public static final int ll_timer = 2131362133;

    public static final int ll_wait = 2131362136;

    public static final int player = 2131363064;

    public static final int rl_control = 2131362188;

    public static final int rl_wait = 2131362201;

    public static final int surfaceView = 2131362221;

    public static final int tv_call_user = 2131362256;

    public static final int tv_time = 2131362308;

    public static final int tv_timer = 2131362310;

    public static final int tv_wait = 2131362317;

    public static final int tv_wait_time = 2131362322;
}
