package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class PasswordFocusListener implements View.OnFocusChangeListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final LoginFragment fragment = this.fragment;
        // Shows the password clear button while the view has focus and hides it when focus
        // is lost.
        if (hasFocus) {
            fragment.passwordClearButton.setVisibility(View.VISIBLE);
        }
        else {
            fragment.passwordClearButton.setVisibility(View.GONE);
        }
    }

    public PasswordFocusListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
