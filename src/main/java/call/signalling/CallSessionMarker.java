/*
 * Declares no methods; CallSession holds one in its callAdapter field.
 */
package call.signalling;

public interface CallSessionMarker {
}
