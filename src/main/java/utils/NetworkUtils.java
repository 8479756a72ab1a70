/*
 * Connectivity checks that read system services from the application context. On API 29 and above,
 * both methods inspect the active network's capabilities; below that, they use the older
 * NetworkInfo.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.allenix.showtracker2.App;

public abstract class NetworkUtils {

    /**
     * True only when Wi-Fi is switched on and the active network itself is Wi-Fi; an enabled radio
     * with mobile data as the active network returns false.
     */
    public static boolean isWifiConnected() {
        WifiManager wifiMgr = (WifiManager) App.getAppContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ConnectivityManager cm =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= 29) {
            Network nw = cm.getActiveNetwork();
            // No active network means offline.
            if (nw == null) return false;
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            return wifiMgr.isWifiEnabled() && actNw != null
                    && actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return wifiMgr.isWifiEnabled() && netInfo != null && netInfo.isConnected()
                && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Accepts Wi-Fi, cellular, Ethernet and Bluetooth transports; an active network with none
        // of these reports false.
        if (Build.VERSION.SDK_INT >= 29) {

            Network nw = cm.getActiveNetwork();
            if (nw == null) return false;
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);

            return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));

        } else {
            // Below API 29, any connected active network counts, whatever its type.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }
    }

}
