package app.core.ui;

/**
 * Theme attribute ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class AttrRes {

    public static final int colorPrimary = 2130772943;
}
