package com.emc.cloudiq.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.emc.cloudiq.CloudIQApplication;
import com.emc.cloudiq.R;
import com.google.firebase.messaging.FirebaseMessagingService;

import h.q.a.a;

import app.di.component.DaggerAppComponent;
import app.repository.NotificationRepository;
import app.security.KeyStoreService;
import app.security.RsaCipher;
import app.ui.SingleEventLiveData;
import i.d.b.p.p_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Manages firebase push notification service.
 * 
 * @see NotificationRepository
 */
public class CloudIQFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Receivers must register for this exact action; dispatch below looks them up by this string.
     */
    public static final String INTENT_NOTIFICATION_RECEIVED = "INTENT_NOTIFICATION_RECEIVED";
    public h.q.a.a localBroadcastManager;
    /**
     * The token is kept under this key only in encrypted form.
     */
    private static final String KEY_DEVICE_TOKEN = "DEVICE_TOKEN";
    /**
     * On API 26+ user settings are tied to this channel ID, so changing it creates a separate
     * channel.
     */
    private static final String HEALTH_NOTIFICATION_CHANNEL = "HEALTH_CHANGE";
    public KeyStoreService keyPairProvider;
    public RsaCipher tokenCipher;
    public SharedPreferences tokenPreferences;
    public NotificationRepository subscriptionRepository;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();

        localBroadcastManager = h.q.a.a.a(this);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing channel again updates its name but
        // keeps user-chosen importance.
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = getString(R.string.notification_channel_health_change);

            NotificationChannel channel = new NotificationChannel(HEALTH_NOTIFICATION_CHANNEL,
                    name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // getSystemService may return null; channel creation is then skipped.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public void e(p_2 remoteMessage) {
        Intent intent = new Intent(INTENT_NOTIFICATION_RECEIVED);

        // The string map is built only while remoteMessage.f is null; later calls reuse the stored
        // map.
        if (remoteMessage.f == null) {
            Bundle dataBundle = remoteMessage.e;
            // Keep only string values and skip the generated and reserved keys
            h.e.a<String, String> data = new h.e.a<>();
            for (String key : dataBundle.keySet()) {
                Object value = dataBundle.get(key);
                // Non-string values are dropped.
                if (value instanceof String) {
                    String str = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, str);
                    }
                }
            }

            // put the processed data back
            remoteMessage.f = data;
        }

        // extract the tenantID and attach it to the intent
        intent.putExtra("tenantId", remoteMessage.f.get("tenantId"));

        // All lookup and flag changes happen while holding manager.b's monitor; other code
        // touching these lists must lock the same object.
        h.q.a.a manager = this.localBroadcastManager;
        synchronized (manager.b) {
            String action = intent.getAction();
            String type = intent.resolveTypeIfNeeded(manager.a.getContentResolver());
            Uri data1 = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // The intent built above sets no flags, so debug is false here and the log branches do
            // not run.
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) Log.v(
                    "LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme
                            + " of intent " + intent);

            // Receivers are found by exact action; with none registered, the broadcast is dropped
            // silently.
            ArrayList<a.c> entries =
                    manager.c.get(intent.getAction());
            if (entries != null) {
                if (debug) Log.v("LocalBroadcastManager", "Action list: " + entries);

                ArrayList<a.c> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    a
                            .c receiver = entries.get(i);
                    if (debug)
                        Log.v(
                                "LocalBroadcastManager", "Matching against filter "
                                        + receiver.a);

                    // The flag marks an entry already collected in this pass, so an entry listed
                    // twice is queued once.
                    if (receiver.c) {
                        if (debug)
                            Log.v(
                                    "LocalBroadcastManager", "  Filter's target already added");
                        continue;
                    }

                    int match = receiver.a.match(
                            action, type, scheme, data1, categories, "LocalBroadcastManager");
                    // match() is non-negative on success and a negative NO_MATCH_* code otherwise.
                    if (match >= 0) {
                        if (debug)
                            Log.v(
                                    "LocalBroadcastManager", "  Filter matched!  match=0x"
                                            + Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<a.c>();
                        }
                        receivers.add(receiver);
                        receiver.c = true;

                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    // Flags are cleared before queueing so the next broadcast can select the same
                    // receivers again.
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).c = false;
                    }
                    manager.d.add(new a.b(intent, receivers));
                    // Message 1 is sent only when none is pending, so a burst of pushes shares one
                    // message.
                    if (!manager.e.hasMessages(1)) {
                        manager.e.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    @Override
    public void g(String token) {
        // The new token is only stored encrypted; nothing is sent to the server here.
        storeToken(token);
    }

    public boolean isNotificationEnabled(Context context) {
        h.h.b.p_2 manager = new h.h.b.p_2(context);
        boolean areNotificationsEnabled;
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 24 the platform answers directly; older versions read the app op by reflection.
        if (sdkInt >= 24) {
            areNotificationsEnabled = manager.b.areNotificationsEnabled();

        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = manager.a.getApplicationInfo();
            String pkg = manager.a.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            // Check if notifications are enabled for other SDKs.
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass
                        .getMethod("checkOpNoThrow",
                                Integer.TYPE,
                                Integer.TYPE,
                                String.class);

                Field opPostNotificationValue = appOpsClass
                        .getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the argument passed to get() is ignored.
                int value = ((Integer) opPostNotificationValue
                        .get(Integer.class)).intValue();
                areNotificationsEnabled = ((Integer) checkOpNoThrowMethod
                        .invoke(mAppOps, value, uid, pkg))
                        .intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (ClassNotFoundException
                    | NoSuchMethodException
                    | NoSuchFieldException
                    | InvocationTargetException
                    | IllegalAccessException
                    | RuntimeException
                    e) {
                // Any reflection failure counts as enabled, so false is returned only when the op
                // was read and is not MODE_ALLOWED.
                areNotificationsEnabled = true;
            }
        }
        return areNotificationsEnabled;
    }

    /**
     * Decrypts firebase cloud messaging device token and returns it.
     *
     * @return      device token
     */
    public String getDeviceToken() {
        // onCreate does not set the token fields, so every public entry point fills them first.
        initDependencies();

        // An empty string means no usable token: none stored, no key pair, or decryption failed.
        String token = "";
        String encryptedToken = tokenPreferences.getString(KEY_DEVICE_TOKEN, "");

        if (!encryptedToken.isEmpty()) {
            KeyPair keyPair = keyPairProvider.getKeyPair();

            if (keyPair != null) {
                try {
                    token = tokenCipher.decrypt(encryptedToken, keyPair.getPrivate());
                } catch (BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
                    // The undecryptable entry is removed so later reads return empty at once; a
                    // fresh token must come through storeToken.
                    p.a.a.b("Error decrypting FCM token. Removing entry from SharedPreferences.");
                    tokenPreferences.edit().remove(KEY_DEVICE_TOKEN).apply();
                }
            } else {
                // Without a key pair the stored entry is kept for a later attempt.
                p.a.a.b("Error getting keypair while retrieving FCM token");
            }
        }
        return token;
    }

    public final void initDependencies() {
        DaggerAppComponent component = (DaggerAppComponent) CloudIQApplication.component;
        keyPairProvider = component.createKeyStoreService();
        tokenCipher = component.appModule.createRsaCipher(component.createKeyStoreService());
        subscriptionRepository = new NotificationRepository(component.providesApiInterfaceProvider.get());
        tokenPreferences = component.providesRegistrationPreferencesProvider.get();
    }

    public void updateSubscription(boolean enabled) {
        initDependencies();

        String token = getDeviceToken();

        // No request is made without a readable token.
        if (!token.isEmpty()) {
            subscriptionRepository.updateSubscription(enabled, token);
        }
    }

    public SingleEventLiveData<Boolean> setSubscriptionSuspended(boolean suspended) {
        initDependencies();
        return subscriptionRepository.setSubscriptionSuspended(suspended, getDeviceToken());
    }

    public final void storeToken(String token) {
        initDependencies();

        KeyPair keyPair = keyPairProvider.getKeyPair();
        // Without a key pair nothing is stored, and any older encrypted token stays in place.
        if (keyPair != null) {
            String encrypted = tokenCipher.encrypt(token, keyPair.getPublic());
            // apply() writes to disk later, but reads in this process see the new value at once.
            tokenPreferences.edit().putString(KEY_DEVICE_TOKEN, encrypted).apply();
        } else {
            p.a.a.b("Error getting keypair to store FCM token");
        }
    }
}
