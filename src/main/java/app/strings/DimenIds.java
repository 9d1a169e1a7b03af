package app.strings;

/**
 * Dimension ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class DimenIds {

    public static final int dp_size_12 = 2131165648;

    public static final int message_bottom_function_viewpager_height = 2131165649;
}
