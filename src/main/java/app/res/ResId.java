/*
 * Holds int view ids for dialogs and popups as compile-time constants. Java copies such constants
 * into every class that reads them, so a changed value only reaches a caller once that caller is
 * recompiled.
 */
package app.res;

/**
 * View ids of the dialogs and popups. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ResId {

    public static final int et_content = 2131361963;

    public static final int iv_back = 2131362056;

    public static final int iv_cancel = 2131362062;

    /**
     * Same value as ImResourceIds.iv_close, so both names find the same view.
     */
    public static final int iv_close = 2131362065;

    public static final int iv_heart = 2131362081;

    public static final int iv_star = 2131362107;

    public static final int ll_commit = 2131362119;

    public static final int recyclerView = 2131362181;

    public static final int rl_content = 2131362187;

    public static final int tv_cancel = 2131362258;

    public static final int tv_commit = 2131362259;

    /**
     * tv_confirm and tv_content carry the same values as the constants of those names in
     * ImResourceIds.
     */
    public static final int tv_confirm = 2131363154;

    public static final int tv_content = 2131363153;

    public static final int tv_recharge_content = 2131362298;

    public static final int tv_sure = 2131362305;

    public static final int tv_title = 2131362311;

    public static final int tv_word_num = 2131362323;
}
