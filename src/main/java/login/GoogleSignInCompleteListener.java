/*
 * Turns the result of a Firebase sign-in with a Google credential into a SignInCallback call: the
 * Google id token on success, null on failure.
 */
package login;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class GoogleSignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final SignInCallback authCallback;
    public final String idToken;

    public GoogleSignInCompleteListener(GoogleSignInHelper googleSignInHelper, SignInCallback authCallback,String idToken) {
        this.authCallback = authCallback;
        this.idToken = idToken;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()){
            // Sign in success, hand the id token to the caller
            Log.d("i", "signInWithCredential:success");
            // The token passed on is the Google id token the credential was built from, not
            // anything taken from the Firebase AuthResult.
            authCallback.onResult(idToken);
        } else {
            // Sign in failed, the caller gets null
            Log.w("i", "signInWithCredential:failure", task.getException());
            authCallback.onResult(null);
        }
    }
}
