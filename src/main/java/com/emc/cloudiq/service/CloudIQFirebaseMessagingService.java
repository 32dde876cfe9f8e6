/*
 * Handles Firebase Cloud Messaging pushes and device tokens for the app. On creation it gets a
 * local broadcaster and, on Android O and later, registers a notification channel. Each incoming
 * message is rebroadcast locally with its tenantId. New tokens are RSA-encrypted with a keystore
 * public key and kept in SharedPreferences, and getDeviceToken decrypts them with the private key.
 * Methods that use the token, cipher or repository call initDependencies first, because those
 * fields are filled only there and not in onCreate.
 */
package com.emc.cloudiq.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.emc.cloudiq.CloudIQApplication;
import com.emc.cloudiq.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.di.component.DaggerAppComponent;
import app.repository.NotificationRepository;
import app.security.KeyStoreService;
import app.security.RsaCipher;
import app.ui.SingleEventLiveData;

import java.security.KeyPair;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import timber.log.Timber;

/**
 * Manages firebase push notification service.
 * 
 * @see NotificationRepository
 */
public class CloudIQFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Action of the local broadcast sent for each received message; receivers filter on it.
     */
    public static final String INTENT_NOTIFICATION_RECEIVED = "INTENT_NOTIFICATION_RECEIVED";
    public LocalBroadcastManager localBroadcastManager;
    /**
     * SharedPreferences key that holds the encrypted token, never the plain one.
     */
    private static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String HEALTH_NOTIFICATION_CHANNEL = "HEALTH_CHANGE";
    public KeyStoreService keyPairProvider;
    public RsaCipher tokenCipher;
    public SharedPreferences tokenPreferences;
    public NotificationRepository subscriptionRepository;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_health_change);

            NotificationChannel channel = new NotificationChannel(HEALTH_NOTIFICATION_CHANNEL,
                    name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // If getSystemService returns null, the channel is simply not created.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only tenantId is forwarded; when the data payload lacks it, the extra is null.
        Intent intent = new Intent(INTENT_NOTIFICATION_RECEIVED);

        // extract the tenantID and attach it to the intent
        intent.putExtra("tenantId", remoteMessage.getData().get("tenantId"));

        // LocalBroadcastManager delivers only to receivers inside this app's process.
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onNewToken(String token) {
        storeToken(token);
    }

    /**
     * Reflects the user's app-level notification setting for the given context.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Decrypts firebase cloud messaging device token and returns it.
     *
     * @return      device token
     */
    public String getDeviceToken() {
        initDependencies();

        // Stays empty on each handled failure: nothing stored, no key pair, or a decrypt error.
        String token = "";
        String encryptedToken = tokenPreferences.getString(KEY_DEVICE_TOKEN, "");

        if (!encryptedToken.isEmpty()) {
            KeyPair keyPair = keyPairProvider.getKeyPair();

            if (keyPair != null) {
                try {
                    token = tokenCipher.decrypt(encryptedToken, keyPair.getPrivate());
                } catch (BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
                    Timber.e("Error decrypting FCM token. Removing entry from SharedPreferences.");
                    // Drops a stored value that cannot be decrypted, so later calls find nothing
                    // and return empty instead of failing again.
                    tokenPreferences.edit().remove(KEY_DEVICE_TOKEN).apply();
                }
            } else {
                Timber.e("Error getting keypair while retrieving FCM token");
            }
        }
        return token;
    }

    public final void initDependencies() {
        // Casts to the generated component to reach its provider fields. Each call builds new
        // objects, and the cipher gets its own KeyStoreService from a second create call.
        DaggerAppComponent component = (DaggerAppComponent) CloudIQApplication.component;
        keyPairProvider = component.createKeyStoreService();
        tokenCipher = new RsaCipher(component.createKeyStoreService());
        subscriptionRepository = new NotificationRepository(component.mobileApiProvider.get());
        tokenPreferences = component.preferencesProvider.get();
    }

    public void updateSubscription(boolean enabled) {
        initDependencies();

        // getDeviceToken runs initDependencies again. An empty result means there is no usable
        // token, so no update is sent.
        String token = getDeviceToken();

        if (!token.isEmpty()) {
            subscriptionRepository.updateSubscription(enabled, token);
        }
    }

    public SingleEventLiveData<Boolean> setSubscriptionSuspended(boolean suspended) {
        initDependencies();
        // Unlike updateSubscription, this passes the token to the repository even when it is
        // empty.
        return subscriptionRepository.setSubscriptionSuspended(suspended, getDeviceToken());
    }

    public final void storeToken(String token) {
        initDependencies();

        // onNewToken reaches here directly, so the key pair comes from the dependencies just set
        // up above.
        KeyPair keyPair = keyPairProvider.getKeyPair();
        if (keyPair != null) {
            String encrypted = tokenCipher.encrypt(token, keyPair.getPublic());
            // apply writes asynchronously, and each new token overwrites the previous one under
            // the same key.
            tokenPreferences.edit().putString(KEY_DEVICE_TOKEN, encrypted).apply();
        } else {
            // The token is then not saved, so getDeviceToken returns empty until a later token is
            // stored.
            Timber.e("Error getting keypair to store FCM token");
        }
    }
}
