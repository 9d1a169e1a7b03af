package app.res;

/**
 * Colour ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ColorRes {

    public static final int white = 2131099857;
}
