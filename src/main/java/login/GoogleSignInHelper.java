/*
 * Drives Google sign-in followed by Firebase sign-in. startSignIn launches the Google account
 * picker for a result; the host activity then passes that result to handleSignInResult, which
 * trades the Google id token for a Firebase credential and reports the token, or null, through
 * SignInCallback. One instance is shared through the Holder class.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class GoogleSignInHelper {
    public static GoogleSignInHelper getInstance(){
        return Holder.INSTANCE;
    }

    public void startSignIn(Activity activity,String clientId,int requestCode){
        // The options ask for an id token issued for clientId plus the email; the id token is what
        // handleSignInResult later turns into the Firebase credential.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestEmail()
                        .build());
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(),requestCode);
    }

    public void signOut2(){
        // Signs out of Firebase only; the GoogleSignInClient from startSignIn is not signed out
        // here.
        FirebaseAuth.getInstance().signOut();
    }

    //google登录回调接收
    public void handleSignInResult(int resultCode, Intent data,int requestCode, FirebaseAuth firebaseAuth,Activity activity, SignInCallback authCallback) {
        if(resultCode==requestCode){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult rethrows a failed sign-in as ApiException; that and any other exception in
            // this block end in onResult(null) instead of propagating.
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String idToken = account.getIdToken();
                Log.e("i", "idToken received");
                // The null second argument is the access token, which id-token sign-in does not
                // need. The listener is attached with the activity, so it is dropped once that
                // activity stops.
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                //登录FireBase
                firebaseAuth.signInWithCredential(credential)
                        .addOnCompleteListener(activity, new GoogleSignInCompleteListener(this,authCallback,idToken));
            } catch (Exception e) {
                // Google Sign In failed
                authCallback.onResult(null);
                e.printStackTrace();
            }
        }
    }



    public static class Holder{
        public static final GoogleSignInHelper INSTANCE = new GoogleSignInHelper();
    }
}
