/*
 * Holds the login state for the login screen. It builds the XML login request, maps server
 * outcomes to AuthenticationState, and manages stored credentials and the session cookie jar.
 * authenticationState is derived from the repository's authResult through AuthenticationMapper,
 * which calls back into mapResponseState, saveCredentials and clearCredentials. pendingOperation
 * links two requests: a NEXT_CODE_REQUIRED reply stores it, and the following buildLoginRequest
 * sends it once and resets it.
 */
package app.ui.login;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.models.login.AuthenticationResponse;

import app.network.PersistentCookieJar;
import app.security.RsaCipher;
import app.repository.AuthRepository;
import app.repository.ClearAuthCallback;
import app.util.StringHelper;

import okhttp3.RequestBody;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.regex.Pattern;

public class LoginViewModel extends ViewModel
{
    /**
     * Set only from a NEXT_CODE_REQUIRED reply. buildLoginRequest consumes it and then sets it to
     * "".
     */
    public String pendingOperation;
    public final PersistentCookieJar cookieStore;
    public final LiveData<AuthenticationState> authenticationState;
    public final SharedPreferences preferences;
    public final AuthRepository repository;
    public final RsaCipher cipher;
    /**
     * Loaded from the CREDENTIALS preference by loadCredentials. mapResponseState and
     * saveCredentials blank it.
     */
    public String credentials = "";
    /**
     * Usernames that match this pattern are sent with authmode 0, and all others with authmode 1.
     */
    public Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /**
     * Read by AuthenticationMapper on success to decide whether saveCredentials runs.
     */
    public boolean rememberCredentials = false;

    public LoginViewModel(final AuthRepository repository, final RsaCipher cipher, final SharedPreferences preferences, final PersistentCookieJar cookieStore) {
        this.repository = repository;
        this.cipher = cipher;
        this.preferences = preferences;
        this.cookieStore = cookieStore;
        // Each value emitted by repository.authResult is passed through AuthenticationMapper. As
        // with any Transformations.map result, the mapping runs only while the LiveData is
        // observed.
        this.authenticationState = Transformations.map(repository.authResult, new AuthenticationMapper(this));
    }
    
    public final AuthenticationState mapResponseState(final AuthenticationResponse response) {
        // Blanks the in-memory credentials first, so a failed login never leaves them to be saved
        // later.
        this.credentials = "";
        if (response == null || response.getObject().getAuthResult() == null) {
            return AuthenticationState.ERROR;
        }
        // Uppercasing with Locale.ENGLISH makes the match case-insensitive without locale
        // surprises. For example, "account_locked" becomes "ACCOUNT_LOCKED", which maps to
        // LOCK_OUT.
        final String operation = response.getObject().getAuthResult().getOperation().toUpperCase(Locale.ENGLISH);
        switch (operation) {
            default: {
                return AuthenticationState.ERROR;
            }
            case "EMC_AUTH_ERR_10002": {
                return AuthenticationState.INVALID_DATA_FORMAT;
            }
            case "EMC_AUTH_ERR_10001": {
                return AuthenticationState.INVALID_DATA;
            }
            case "ADMIN_LOCKOUT":
            case "SECURE_ID_LOCKOUT":
            case "ACCOUNT_LOCKED": {
                return AuthenticationState.LOCK_OUT;
            }
            case "ACCOUNT_EXPIRED":
            case "EXPIRED_ACCOUNT": {
                return AuthenticationState.ACCOUNT_EXPIRED;
            }
            case "NEW_PIN_REJECTED":
            case "NEW_PIN_REQUIRED": {
                return AuthenticationState.NEW_PIN;
            }
            case "NEXT_CODE_REQUIRED": {
                // The reply's status is kept so that buildLoginRequest can echo it in the next
                // request.
                this.pendingOperation = response.getObject().getAuthResult().getStatus();
                return AuthenticationState.NEXT_TOKEN;
            }
            case "SECURID_AUTH_FAILED":
            case "INVALID_USERNAME_PASSWORD": {
                return AuthenticationState.INVALID_AUTHENTICATION;
            }
        }
    }
    
    public void clearCredentials() {
        // clear() removes every key in these preferences, including CREDENTIALS and
        // COOKIE_EXPIRED, not only the stored login.
        this.preferences.edit().clear().apply();
        this.cookieStore.cookies.clear();
    }
    
    public void loadCredentials() {
        this.credentials = this.preferences.getString("CREDENTIALS", "");
        // Cookies are dropped on both paths: before a logout when nothing is stored, and before a
        // fresh login with the stored values.
        this.cookieStore.cookies.clear();
        if (this.credentials.isEmpty()) {
            final AuthRepository repository = this.repository;
            repository.api.logout().enqueue(new ClearAuthCallback(repository));
        }
        else {
            // The decrypted text is split at the first ':' into username and password, so a password
            // may hold ':'. Text without ':' throws ArrayIndexOutOfBoundsException.
            final String[] split;
            try {
                split = this.cipher.decrypt(this.credentials, this.cipher.getKeyStoreService().getKeyPair().getPrivate()).split(":", 2);
            } catch (final GeneralSecurityException e) {
                // Stored text that no longer decrypts ends the session as if nothing were stored.
                this.repository.api.logout().enqueue(new ClearAuthCallback(this.repository));
                return;
            }
            // Logs in again with the decrypted username and password. The result arrives through
            // repository.authResult and the mapper.
            this.repository.login(this.buildLoginRequest(split[0], split[1]));
        }
    }
    
    public final RequestBody buildLoginRequest(final String username, final String password) {
        final int length = password.length();
        // Starts with zero capacity and grows as characters are appended.
        final StringBuilder sb = new StringBuilder(0);
        // Example: the password a<b"c becomes a&lt;b\&quot;c. Quotes and apostrophes get a leading
        // backslash.
        for (int i = 0; i < length; ++i) {
            final char c = password.charAt(i);
            if (c != '\"') {
                if (c != '&') {
                    if (c != '\'') {
                        if (c != '<') {
                            if (c != '>') {
                                sb.append(c);
                            }
                            else {
                                sb.append("&gt;");
                            }
                        }
                        else {
                            sb.append("&lt;");
                        }
                    }
                    else {
                        sb.append("\\&apos;");
                    }
                }
                else {
                    sb.append("&amp;");
                }
            }
            else {
                sb.append("\\&quot;");
            }
        }
        final String escapedPassword = sb.toString();
        // the username goes into the XML body as element text
        final String escapedUsername = username.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // The integer is later formatted through a %s placeholder, so it appears as "0" or "1".
        final int authMode = this.emailPattern.matcher(username).matches() ? 0 : 1;
        // The placeholders are filled in order with the escaped username, the escaped password and
        // the auth mode. The closing user tag is added at the end.
        String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?><user><username>%s</username><password>%s</password><authmode>%s</authmode>";
        final String pendingOperation = this.pendingOperation;
        // When a status is pending, an operation element and a status element are appended after
        // authmode, and the field is reset so that only this one request carries them.
        if (pendingOperation != null && !pendingOperation.isEmpty()) {
            xml = StringHelper.appendTwo(new StringBuilder().append(xml).append("<operation>NEXT_CODE_REQUIRED</operation><status>"), this.pendingOperation, "</status>");
            this.pendingOperation = "";
        }
        // Passing null as the media type leaves the body without a content type.
        return RequestBody.create(null, String.format(StringHelper.concatTwo(xml, "</user>"), escapedUsername, escapedPassword, authMode));
    }
    
    public final void saveCredentials() {
        // Writes whatever is in credentials, then blanks the in-memory copy. Calling it twice
        // would store an empty string the second time.
        this.preferences.edit().putString("CREDENTIALS", this.credentials).apply();
        this.credentials = "";
    }
}
