/*
 * Holds process-wide settings as mutable statics: API paths and hosts, the caller's ids and
 * tokens, device and app facts, and the session values noted below. getCurrentUserAgent fills most
 * of them in one pass. It stores the given user, device, session and channel values, finds the
 * device's IPv4 address, picks a locale, reads the app's package info and builds a user-agent
 * string. A static read before that call still holds its initial value, such as an empty string or
 * 0.0.0.0.
 */
package com.almenix.gp.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 配置
 */
class Constants {
    public static final String API_URL = "/v1/sdk/call-api";
    public static final String API_URL_BIND_INFO = "/v1/sdk/user-bind";
    public static final String API_URL_KEY = "/v1/sdk/exchange-keys";

    public static final String API_HOST_TEST = "https://api.sandbox.examplepay.example";
    public static final String API_HOST_ONLINE = "https://api.examplepay.example";
    /**
     * Not final, unlike the two host constants, so it can be reassigned while running; it starts
     * at the online host.
     */
    public static String API_HOST = API_HOST_ONLINE;
    public static String appKey = "";
    public static String uid = "";
    public static String sessionToken = "";
    public static String deviceId = "";
    public static String appVersion = "";
    /**
     * Holds 1 until getCurrentUserAgent reads the package info.
     */
    public static int appVersionCode = 1;
    public static String userAgent = "";
    public static String ip = "0.0.0.0";
    public static String locale = "";
    public static String sdkVersion = "";
    public static String packageName = "";
    public static String channel = "";
    /** Set by GooglePaySDK.initialize: the user's credentials from the app's server, the app's id. */
    public static String secret = "";
    public static String customerId = "";
    public static String appId = "";
    /** The session with the vendor's server: its public key and the token, from exchange-keys. */
    public static String serverKey = "";
    public static String sdkToken = "";

    public Constants() {
    }

    /**
     * 获取用户代理信息
     */
    public static void getCurrentUserAgent(Context context, String userId, String deviceId, String sessionToken, String channel) {
        Constants.uid = userId;
        Constants.deviceId = deviceId;
        Constants.sessionToken = sessionToken;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which skips both branches.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        String sysCode = "";
        String deviceIP = "0.0.0.0";
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    Enumeration en;
                    // first non-loopback IPv4 address of any interface
                    search:
                    for (en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = (NetworkInterface) en.nextElement();

                        Enumeration enumIpAddr = intf.getInetAddresses();
                        for (; enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()) {
                                if (inetAddress instanceof Inet4Address) {
                                    sysCode = inetAddress.getHostAddress();
                                    deviceIP = sysCode;
                                    // The labelled break leaves both loops at the first match, so
                                    // later interfaces cannot overwrite it.
                                    break search;
                                }
                            }
                        }
                    }

                } catch (SocketException ex) {
                    // If enumeration throws, deviceIP keeps 0.0.0.0.
                    ex.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();

                sysCode = (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (0xFF & ipAddress >> 16) + "." + (ipAddress >> 24 & 0xFF);

                deviceIP = sysCode;
            }
        }
        Constants.ip = deviceIP;

        Locale locale = null;
        // Takes the first default locale that has both a language and a country;
        // LocaleList.getDefault is fetched again on each pass.
        for (int i = 0; i < LocaleList.getDefault().size(); i++) {
            Locale candidate = LocaleList.getDefault().get(i);
            if (!TextUtils.isEmpty(candidate.getLanguage()) && !TextUtils.isEmpty(candidate.getCountry())) {
                locale = candidate;
                break;
            }
        }
        // Only the country code is stored, e.g. "CN" for zh-CN, and the full tag "en-US" is the
        // fallback when no locale has both parts.
        Constants.locale = locale == null ? "en-US" : locale.getCountry();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
            packageName = packageInfo.packageName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StringBuffer stringBuffer = new StringBuffer();
        try {
            stringBuffer.append("examplepay");
            // A sample result is "examplepay 1.2 12 com.example.app(Android 13; MODEL; BRAND)",
            // with no space before the parenthesis.
            stringBuffer.append(" " + appVersion + " " + appVersionCode + " " + packageName);
            stringBuffer.append("(Android ");
            String version = Build.VERSION.RELEASE;
            // An empty release string is shown as 1.0.
            stringBuffer.append(version.length() > 0 ? version : "1.0");
            // Model and brand are added only on release builds, where CODENAME is "REL", and only
            // when they are non-empty.
            if ("REL".equals(Build.VERSION.CODENAME)) {
                String model = Build.MODEL;
                if (model.length() > 0) {
                    stringBuffer.append("; ");
                    stringBuffer.append(model);
                }

                String device = Build.BRAND;
                if (device.length() > 0) {
                    stringBuffer.append("; ");
                    stringBuffer.append(device);
                }
            }
            stringBuffer.append(")");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constants.userAgent = stringBuffer.toString();

        Constants.channel = channel;
    }
}
