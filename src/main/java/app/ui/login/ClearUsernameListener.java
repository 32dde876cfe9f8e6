/*
 * Clears the login fragment's username field whenever the attached view is clicked.
 */
package app.ui.login;

import android.view.View;

import com.emc.cloudiq.ui.login.LoginFragment;

public final class ClearUsernameListener implements View.OnClickListener
{
    public final LoginFragment fragment;
    
    @Override
    public final void onClick(final View view) {
        // Clears the existing Editable in place rather than setting new text.
        this.fragment.usernameField.getText().clear();
    }

    public ClearUsernameListener(final LoginFragment fragment) {
        this.fragment = fragment;
    }
}
