/*
 * Small device and formatting helpers used across the app: request signing, device id, network and
 * Wi-Fi state, IPv4 address, number grouping, dp-to-pixel conversion and rounded clipping of
 * views. The methods keep no state and don't depend on each other, except that getUniqueId falls
 * back on MD5.
 */
package com.pelvavia.www.utils;

import android.content.Context;
import android.graphics.Outline;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.pelvavia.www.base.MyApplication;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Collections;

public class AppUtil {

    /**
     * The lowercase hex MD5 of the text: the sign of every request.
     */
    public static String MD5(String text) {
        try {
            // The text is encoded as UTF-8 first, so the same string gives the same sign on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // The positive BigInteger turns the 16 bytes into one number, and %032x pads it back
            // to 32 hex digits. A digest that starts with a zero byte therefore keeps its leading
            // zeros.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device's id sent as the DEVICE header: ANDROID_ID, or the MD5 of the build's
     * fingerprint where the device has none.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to a hash of the build fingerprint, which is the
        // same for all devices of one build.
        return id == null || id.isEmpty() ? MD5(Build.FINGERPRINT) : id;
    }

    public static boolean isNetworkReachable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unreachable, the same as a network that is
        // known but not connected.
        return info != null && info.isConnected();
    }

    /**
     * The first IPv4 address of the device that is not a loopback one, or "" where there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        // Returns at the first match, so which address wins depends on the order
                        // the interfaces are listed in.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) MyApplication.mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }

    /**
     * Groups the digits of a whole number by thousands: "10000" becomes "10,000".
     */
    public static String addComma(String number) {
        // The pattern groups digits by threes. A text that isn't a whole number in long range
        // throws NumberFormatException.
        return new DecimalFormat(",###").format(Long.parseLong(number));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Clips the view to a rectangle with rounded corners of the given radius in pixels.
     */
    public static void setClipViewCornerRadius(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is worked out from the view's current size each time it is asked
                // for, so the rounding follows later resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
