/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): there is no push service here, so
 * nothing goes over the network. The client records what the app tells it (the registration's
 * app id and key, the user accounts set and unset) for this process, readable through
 * getAllUserAccount, and logs each call through Logger.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {

    private static String sAppId;
    private static String sAppKey;
    private static final Set<String> sUserAccounts = new LinkedHashSet<>();

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        sAppId = appId;
        sAppKey = appKey;
        Logger.log("registerPush appId=" + appId + ": recorded; no push service is available, nothing is sent");
    }

    public static synchronized void setUserAccount(Context context, String userAccount, String category) {
        sUserAccounts.add(userAccount);
        Logger.log("setUserAccount " + userAccount + " (category " + category + "): recorded");
    }

    public static synchronized void unsetUserAccount(Context context, String userAccount, String category) {
        sUserAccounts.remove(userAccount);
        Logger.log("unsetUserAccount " + userAccount + " (category " + category + "): recorded");
    }

    /** The accounts set and not unset since the process started. */
    public static synchronized List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(sUserAccounts);
    }
}
