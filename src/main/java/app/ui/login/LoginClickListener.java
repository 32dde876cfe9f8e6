/*
 * Submits the login form through the fragment whenever the attached view is clicked.
 */
package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onClick(final View view) {
        this.fragment.submitLogin();
    }

    public LoginClickListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
