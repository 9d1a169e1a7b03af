package app.strings;

/**
 * View animation ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class AnimIds {

    public static final int notification_come = 2130968610;
}
