package app.core.ui;

/**
 * Colour ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ColorRes {

    public static final int black = 2131099847;

    public static final int white = 2131099857;
}
