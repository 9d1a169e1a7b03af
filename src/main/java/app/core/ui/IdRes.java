package app.core.ui;

/**
 * View ids of the title bar. Inlined int constants, pinned in res/values/public.xml.
 */
public final class IdRes {

    public static final int iv_back = 2131362056;

    public static final int iv_right = 2131362102;

    public static final int tv_head_title = 2131362270;

    public static final int tv_right = 2131362300;
}
