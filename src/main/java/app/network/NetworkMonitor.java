/*
 * Holds connectivity state and three LiveData channels that interceptors post into and other code
 * can observe. A ConnectivityManager callback records whether each Network is usable in
 * networkStates and recomputes online from that map, so the app counts as online while any tracked
 * network is usable. The callback acts only once it is registered with a ConnectivityManager, and
 * this class does not register it.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.emc.cloudiq.models.common.NetworkError;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public class NetworkMonitor {

    public NetworkMonitor() {
        callbackRegistered = false;
        networkStates = new HashMap<>();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                networkStates.put(network, true);
                if(networkStates.containsValue(true)) {
                    online = true;
                    // Only a DISCONNECTED error is replaced on reconnect, and then unauthorizedResponse
                    // and maintenanceMode are given false as well.
                    if(networkError.getValue() != null && networkError.getValue().equals(NetworkError.DISCONNECTED)) {
                        networkError.postValue(NetworkError.SUCCESS);
                        unauthorizedResponse.postValue(false);
                        maintenanceMode.postValue(false);
                    }
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // NET_CAPABILITY_NOT_SUSPENDED exists from API 28, so on older devices capability
                // changes leave the state map untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    boolean notSuspended =
                            networkCapabilities.hasCapability(
                                    NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
                    networkStates.put(network, notSuspended);
                    online = networkStates.containsValue(true);
                }

                super.onCapabilitiesChanged(network, networkCapabilities);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // Lost networks stay in the map as false rather than being removed. For example,
                // if Wi-Fi and cellular are both true, losing Wi-Fi leaves cellular true and
                // online stays true.
                networkStates.put(network, false);
                if(!networkStates.containsValue(true)) {
                    online = false;
                }
            }
        };
    }

    public boolean callbackRegistered;
    /**
     * Starts true, so requests made before any callback fires are treated as online.
     */
    public boolean online = true;
    public final HashMap<Network, Boolean> networkStates;
    public ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;

    /**
     * These have no initial value, so getValue returns null until something posts to them.
     */
    public final MutableLiveData<NetworkError> networkError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unauthorizedResponse = new MutableLiveData<>();
    public final MutableLiveData<Boolean> maintenanceMode = new MutableLiveData<>();
}
