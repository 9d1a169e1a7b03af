package app.strings;

/**
 * Dimension ids used for photos. Inlined int constants, pinned in res/values/public.xml.
 */
public final class PhotoAdapter {

    public static final int avatar_max_size = 2131165647;
}
