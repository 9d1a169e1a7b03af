/*
 * Gets the Google id token after Firebase sign-in, or null when sign-in fails.
 */
package login;

public interface SignInCallback {

    void onResult(String token);
}
