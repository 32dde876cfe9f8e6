/*
 * Clears the login fragment's password field whenever the attached view is clicked.
 */
package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class ClearPasswordListener implements View.OnClickListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onClick(final View view) {
        // Clears the existing Editable in place rather than setting new text.
        this.fragment.passwordField.getText().clear();
    }

    public ClearPasswordListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
