package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class IconFocusListener implements View.OnFocusChangeListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        final LoginFragment fragment = this.fragment;
        // Shows the username clear button (0) while the view has focus and hides it (8) when focus
        // is lost.
        if (b) {
            fragment.usernameClearButton.setVisibility(0);
        }
        else {
            fragment.usernameClearButton.setVisibility(8);
        }
    }

    public IconFocusListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
