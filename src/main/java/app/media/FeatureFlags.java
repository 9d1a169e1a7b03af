/*
 * A single global switch, on by default, that any code can read or change at run time.
 */
package app.media;

/**
 * 功能开关
 */
public class FeatureFlags {

	public static boolean enabled = true;
}
