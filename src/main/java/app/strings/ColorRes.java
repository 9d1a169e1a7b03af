package app.strings;

/**
 * Colour ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ColorRes {

    public static final int transparent = 2131099856;
}
