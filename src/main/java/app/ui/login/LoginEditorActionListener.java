/*
 * Lets the keyboard submit the login form, either with the Enter key or with the IME Done action.
 */
package app.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.emc.cloudiq.ui.login.LoginFragment;

import java.util.Objects;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener
{
    public final LoginFragment fragment;
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final LoginFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Submits on an Enter key release or on IME Done, and only when both fields are non-empty.
        // For example, Done with an empty password does nothing.
        if (((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) || actionId == EditorInfo.IME_ACTION_DONE) && !fragment.usernameField.getText().toString().isEmpty() && !fragment.passwordField.getText().toString().isEmpty()) {
            fragment.submitLogin();
        }
        // Returns true for every action, so the editor event is consumed even when nothing is
        // submitted.
        return true;
    }

    public LoginEditorActionListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
