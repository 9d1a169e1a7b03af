// Stand-in for firebase-auth's FirebaseAuth: an in-process sign-in service that accepts Google credentials.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in with a Google credential carrying an id token; anything else fails the task. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || !GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider())
                || TextUtils.isEmpty(credential.idToken)) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        FirebaseUser user = new FirebaseUser();
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
