/*
 * Reports whether the device has a connection. getConnectivityStatus() accepts any network in the
 * CONNECTED state, while isNetworkConnected() checks only the active network. Both query
 * ConnectivityManager on every call and keep no state.
 */
package com.services.anyservice.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil {

    public static Boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        // From Lollipop on, every Network is checked, so a connected network that is not the
        // default one still yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Network[] networks = cm.getAllNetworks();
            for(Network network : networks){
                NetworkInfo nInfoAvail = cm.getNetworkInfo(network);

                // null when the network went away after getAllNetworks.
                if (nInfoAvail != null && nInfoAvail.getState().equals(NetworkInfo.State.CONNECTED)){
                    return true;
                }
            }
        }
        else {
            // Older releases fall back to getAllNetworkInfo(); a missing manager or a null array
            // yields false.
            if (cm != null) {
                NetworkInfo[] netInfoAvail = cm.getAllNetworkInfo();
                if (netInfoAvail != null) {
                    for (NetworkInfo ni : netInfoAvail) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no network reports CONNECTED, including when there are no networks.
        return false;
    }

    /**
     * Checks only the default network, so this can be false while getConnectivityStatus() is true.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
