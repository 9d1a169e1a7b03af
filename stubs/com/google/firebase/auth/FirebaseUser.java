// Stand-in for firebase-auth's FirebaseUser: the user a sign-in produced (the app only tests for its presence).
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
