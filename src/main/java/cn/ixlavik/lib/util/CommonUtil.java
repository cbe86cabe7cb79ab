/*
 * Reads connectivity through the ConnectivityManager's active NetworkInfo and derives a device id
 * that stays put. activeNetwork is the one lookup that isNetworkAvailable and getAPNType both go
 * through. So both report offline when the service or the active network is missing. getDeviceID
 * prefers the system Android ID. Otherwise it falls back to a random id kept through
 * PreferenceUtil, so later calls return the same value.
 */
package cn.ixlavik.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Device and network facts, also sent as request headers: every value is non-null ASCII.
 */
public class CommonUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, which callers
        // read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The Android ID; where there is none, an id made once and kept in the preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isNotBlank(id)) {
            return id;
        }
        // Reached only when the Android ID is null or blank; an id stored earlier is reused, so
        // the value stays the same across calls.
        id = PreferenceUtil.getString(KEY_DEVICE_ID, null);
        if (StringUtil.isBlank(id)) {
            // A random UUID with its hyphens stripped gives 32 lower-case hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtil.put(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * WIFI, 2G, 3G, 4G, 5G, MOBILE (another mobile network), OTHER, or NONE when offline.
     */
    @SuppressWarnings("deprecation")
    public static String getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not yet connected counts as offline too.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any transport that is neither Wi-Fi nor mobile, such as Ethernet, lands here.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // The mobile subtype picks the generation; for example, NETWORK_TYPE_LTE gives "4G" and
        // HSPA gives "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Subtypes not listed, unknown ones included, get the generic mobile label.
            default:
                return "MOBILE";
        }
    }
}
