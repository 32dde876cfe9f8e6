package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class UsernameFocusListener implements View.OnFocusChangeListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        final LoginFragment fragment = this.fragment;
        // Shows the username clear button while the view has focus and hides it when focus
        // is lost.
        if (hasFocus) {
            fragment.usernameClearButton.setVisibility(View.VISIBLE);
        }
        else {
            fragment.usernameClearButton.setVisibility(View.GONE);
        }
    }

    public UsernameFocusListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
