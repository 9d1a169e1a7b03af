package app.res;

/**
 * Style ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class StyleRes {

    public static final int BaseDialog = 2131952362;
}
