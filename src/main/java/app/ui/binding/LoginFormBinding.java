/*
 * Exposes the linear root and the username and password inputs of a login form so callers can read
 * both fields directly; getRoot returns the root for placing the form on screen.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText passwordInput;

  public LoginFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText usernameInput,
      @NonNull EditText passwordInput) {
    this.rootLayout = rootView;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
