package com.emc.cloudiq.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.emc.cloudiq.R;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

import app.ui.KeyguardHelper;
import app.network.NetworkMonitor;
import app.security.RsaCipher;
import app.ui.login.AuthenticationStateObserver;
import app.ui.login.ClearPasswordListener;
import app.ui.login.ClearUsernameListener;
import app.ui.login.PasswordFocusListener;
import app.ui.login.UsernameFocusListener;
import app.ui.login.InvalidCertificateObserver;
import app.ui.login.LoginClickListener;
import app.ui.login.LoginEditorActionListener;
import app.ui.login.LoginViewModel;

import java.security.KeyPair;

/**
 * Fragment that shows the login form and submits the entered credentials.
 */
public class LoginFragment extends DaggerFragment {

    public ViewModelProvider.Factory viewModelFactory;
    public KeyguardHelper keyguardHelper;
    public NetworkMonitor networkMonitor;
    public LoginViewModel loginViewModel;

    public EditText usernameField;
    public TextView usernameClearButton;
    public EditText passwordField;
    public TextView passwordClearButton;
    public CheckBox rememberMeCheckBox;
    public LinearLayout errorBox;
    public TextView errorTitle;
    public TextView errorMessage;
    public ProgressBar progressBar;
    public Button loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves it to the caller to attach the returned view.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Must exist before updateRememberMe runs, both below and in onResume, since both call
        // isDeviceSecure on it.
        keyguardHelper = new KeyguardHelper(requireContext());

        usernameField = view.findViewById(R.id.login_username_field);
        usernameClearButton = view.findViewById(R.id.login_username_clear);
        passwordField = view.findViewById(R.id.login_password_field);
        passwordClearButton = view.findViewById(R.id.login_password_clear);
        rememberMeCheckBox = view.findViewById(R.id.login_remember_me_checkbox);
        errorBox = view.findViewById(R.id.login_error_box);
        errorTitle = view.findViewById(R.id.login_error_title);
        errorMessage = view.findViewById(R.id.login_error_message);
        progressBar = view.findViewById(R.id.login_progress);
        loginButton = view.findViewById(R.id.login_button);

        // Needs loginButton from the lookup above. The button starts disabled, and only
        // textWatcher turns it on, once both fields hold text.
        disableLoginButton();

        // Caps usernames at 120 characters. setFilters replaces any filters from the layout rather
        // than adding to them.
        usernameField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(120)
        });
        passwordField.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(128)
        });
        // One watcher serves both fields because afterTextChanged rereads both fields instead of
        // using the text it is handed.
        usernameField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);

        loginButton.setOnClickListener(new LoginClickListener(this));
        usernameClearButton.setOnClickListener(new ClearUsernameListener(this));
        passwordClearButton.setOnClickListener(new ClearPasswordListener(this));

        usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));

        updateRememberMe();

        loginViewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
                .get(LoginViewModel.class);

        loginViewModel.authenticationState.observe(getViewLifecycleOwner(), new AuthenticationStateObserver(this));
        networkMonitor.networkError.observe(getViewLifecycleOwner(), new InvalidCertificateObserver(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is only assigned in onViewCreated, so this covers a call before it ran. Clearing keeps
        // the password out of the form.
        if (passwordField != null) {
            passwordField.getText().clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isDeviceSecure can give a different answer between calls, so each onResume rechecks it and
        // resets the checkbox.
        updateRememberMe();
    }

    public final TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing
        }

        public void afterTextChanged(Editable s) {
            // Make each clear button clickable only while its field has text
            if (!usernameField.getText().toString().isEmpty()) {
                usernameClearButton.setClickable(true);
            } else {
                usernameClearButton.setClickable(false);
            }
            if (!passwordField.getText().toString().isEmpty()) {
                passwordClearButton.setClickable(true);
            } else {
                passwordClearButton.setClickable(false);
            }
            // Unlock the Login button when both fields have a value
            if (!usernameField.getText().toString().isEmpty() && !passwordField.getText().toString().isEmpty()) {
                loginButton.setEnabled(true);
                loginButton.setTextColor(getResources().getColor(android.R.color.white));
            } else {
                disableLoginButton();
            }
        }
    };

    /**
     * Hides the progress bar, makes the fields editable again and clears the password field.
     */
    public final void resetForm() {
        progressBar.setVisibility(View.GONE);
        usernameField.setFocusable(true);
        // Both calls are needed because setFocusable(true) alone does not restore focus in touch
        // mode.
        usernameField.setFocusableInTouchMode(true);
        passwordField.setFocusable(true);
        passwordField.setFocusableInTouchMode(true);
        // Emptying the password fires textWatcher, which disables the login button again.
        passwordField.getText().clear();
        rememberMeCheckBox.setEnabled(true);
    }

    /**
     * Hides, unhides, enables, or disables the "Remember me" option depending on
     * whether the device can use the Keyguard feature.
     */
    public final void updateRememberMe() {
        if(keyguardHelper.isDeviceSecure()) {
            rememberMeCheckBox.setVisibility(View.VISIBLE);
            // Both branches clear the selection, so an earlier choice never survives a recheck.
            rememberMeCheckBox.setChecked(false);
            rememberMeCheckBox.setEnabled(true);
        } else {
            rememberMeCheckBox.setVisibility(View.GONE);
            rememberMeCheckBox.setChecked(false);
            rememberMeCheckBox.setEnabled(false);
        }
    }

    /**
     * Disables the login button and greys out its text.
     */
    public final void disableLoginButton() {
        loginButton.setEnabled(false);
        loginButton.setTextColor(getResources().getColor(R.color.login_disabled));
    }

    /**
     * Shows the warning box.
     */
    public final void showError(String title, String msg) {
        // While the box is visible, later titles and messages are dropped. The first error stays
        // until submitLogin hides the box.
        if (errorBox.getVisibility() == View.VISIBLE) {
            // Already showing
            return;
        }
        errorTitle.setText(title);
        errorMessage.setText(msg);
        errorBox.setVisibility(View.VISIBLE);
    }

    /**
     * Returns whether a username is valid.
     *
     * A username without "@" is accepted; an e-mail address must belong
     * to one of the allowed company domains.
     */
    public final boolean isValidUsername(String newUsername) {
        return !newUsername.contains("@") ||
                (newUsername.endsWith("@vendor-one.example") || newUsername.endsWith("@vendor-two.example"));
    }

    public final void submitLogin() {

        // hide the software keyboard
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(requireActivity().INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard is left as is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
        }

        // hide any warning box still showing
        errorBox.setVisibility(View.GONE);

        // Store the "Remember me" choice, encrypt the credentials and start the login request.
        LoginViewModel viewModel = loginViewModel;
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        boolean rememberMe = rememberMeCheckBox.isChecked();
        // The checkbox choice is kept only for usernames matching emailPattern. Any other
        // username stores false even when the box is ticked.
        viewModel.rememberCredentials = viewModel.emailPattern.matcher(username).matches() ? rememberMe : false;
        RsaCipher cipher = viewModel.cipher;
        // Username "ops" and password "pw1" give "ops:pw1", which is encrypted with the stored
        // pair's public key.
        String credentials = username + ":" + password;
        KeyPair keyPair = cipher.getKeyStoreService().getKeyPair();
        viewModel.credentials = cipher.encrypt(credentials, keyPair.getPublic());
        // The request gets the plain username and password, and credentials stays on the
        // view model.
        viewModel.repository.login(viewModel.buildLoginRequest(username, password));
    }
}
