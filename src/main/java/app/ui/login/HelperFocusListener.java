package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class HelperFocusListener implements View.OnFocusChangeListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        final LoginFragment fragment = this.fragment;
        // Shows the password clear button (0) while the view has focus and hides it (8) when focus
        // is lost.
        if (b) {
            fragment.passwordClearButton.setVisibility(0);
        }
        else {
            fragment.passwordClearButton.setVisibility(8);
        }
    }

    public HelperFocusListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
