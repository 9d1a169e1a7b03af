/*
 * Marker interface with no methods. LinkSpan casts its instance to SystemMsgClickContext to reach
 * an adapter's context.
 */
package app.session2;

public interface LinkClickCallback {
}
