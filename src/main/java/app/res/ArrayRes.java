package app.res;

/**
 * Array ids. Inlined int constants, pinned in res/values/public.xml.
 */
public final class ArrayRes {

    public static final int str_sayhi_10_contents = 2130903043;
}
