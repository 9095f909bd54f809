/*
 * Decides whether the data connection is 5G NR. is5GConnected reads the data network type for the
 * default data subscription, through a reflective TelephonyManager call when a subscription ID
 * exists and the device-wide type otherwise. An LTE result is passed to resolveNetworkType, which
 * raises it to NETWORK_TYPE_NR when the ServiceState text shows an NR state. Both methods print
 * and swallow any Throwable, so a failure keeps the type found so far.
 */
package com.eldero.android.product.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 提供检测5G网络的功能
 */
public class Network5G {

    /**
     * 指示当前无线电接入技术为5G NR
     */
    public static final int NETWORK_TYPE_NR = 20;
    /**
     * API level 29 (Android 10); below it resolveNetworkType returns its input unchanged.
     */
    public static final int SDK_VERSION_Q = 29;

    /**
     * Returns networkType unchanged unless the device is on API 29 or higher, READ_PHONE_STATE is
     * granted and the ServiceState text reports NR, in which case it returns 20. For example, an
     * LTE input of 13 with "nrState=CONNECTED" in the state string returns 20.
     */
    public static int resolveNetworkType(Context context, int networkType) {
        if (Build.VERSION.SDK_INT >= SDK_VERSION_Q && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                ServiceState serviceState;
                int subId = getDataSubscriptionId();
                // INVALID_SUBSCRIPTION_ID (no valid subscription, or below Android N) falls back to
                // the default subscription's state.
                if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    serviceState = telephonyManager.getServiceState();
                } else {
                    serviceState = null;
                    try {
                        // Hidden per-subscription lookup; any failure is printed and leaves
                        // serviceState null, so the default getServiceState() is used below.
                        Method getServiceState = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber", int.class);
                        getServiceState.setAccessible(true);
                        serviceState = (ServiceState) getServiceState.invoke(telephonyManager, subId);
                    }catch (Throwable throwable){
                        throwable.printStackTrace();
                    }
                    if (serviceState == null) {
                        serviceState = telephonyManager.getServiceState();
                    }
                }

                // NR is found by searching ServiceState.toString(), so the result depends on that
                // string's format.
                if (serviceState != null && isNrConnected(serviceState.toString())) {
                    networkType = NETWORK_TYPE_NR;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return networkType;
    }

    /**
     * Below Android N there is no default data subscription lookup, so INVALID_SUBSCRIPTION_ID is
     * returned and callers use the device-wide values.
     */
    public static int getDataSubscriptionId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        } else {
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }
    }

    /**
     * Starts as NETWORK_TYPE_UNKNOWN so an exception before any lookup makes the method return
     * false.
     */
    public static boolean is5GConnected(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        try {
            int subId = getDataSubscriptionId();
            if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                networkType = telephonyManager.getNetworkType();
            } else {
                try {
                    // Per-subscription data network type, reached by reflection; a failure leaves
                    // networkType as NETWORK_TYPE_UNKNOWN.
                    Method mGetDataNetworkType = TelephonyManager.class.getDeclaredMethod("getDataNetworkType", int.class);
                    mGetDataNetworkType.setAccessible(true);

                    networkType = (int) mGetDataNetworkType.invoke(telephonyManager, subId);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // NETWORK_TYPE_UNKNOWN means the reflective call failed or reported nothing, so
                // the device-wide type is used.
                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                    networkType = telephonyManager.getNetworkType();
                }
            }
            // LTE may carry NR; check the ServiceState for it
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                networkType = resolveNetworkType(context, networkType);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return networkType == NETWORK_TYPE_NR;
    }

    public static boolean isNrConnected(String serviceState) {
        // null or empty string are considered not connected
        if (TextUtils.isEmpty(serviceState)) {
            return false;
        }

        // Only the NOT_RESTRICTED and CONNECTED NR states count; any other nrState value, or none,
        // returns false.
        return serviceState.contains("nrState=NOT_RESTRICTED") || serviceState.contains("nrState=CONNECTED");
    }
}
