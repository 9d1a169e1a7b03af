package app.res;

/**
 * Layout ids of the dialogs and popups. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ResLayout {

    public static final int dialog_comment_app = 2131558459;

    public static final int dialog_diamond_back = 2131558460;

    public static final int dialog_loading = 2131558462;

    public static final int dialog_recharge = 2131558465;

    public static final int item_dialog_comment_app = 2131558477;

    public static final int item_jump = 2131558483;

    public static final int pop_batch_say_hi = 2131558592;

    public static final int pop_batch_super_exposure = 2131558593;
}
