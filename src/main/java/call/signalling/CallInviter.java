/*
 * Declares no methods; CallInviteAdapter is its implementer here.
 */
package call.signalling;

public interface CallInviter {
}
