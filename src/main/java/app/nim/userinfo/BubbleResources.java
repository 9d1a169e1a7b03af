package app.nim.userinfo;

/**
 * Chat bubble backgrounds. Inlined int constants, pinned in res/values/public.xml.
 */
public final class BubbleResources {

    public static final int leftBubble = 2131230815;

    public static final int rightBubble = 2131230816;
}
