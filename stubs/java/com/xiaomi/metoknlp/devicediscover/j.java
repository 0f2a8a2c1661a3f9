/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.j): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.provider.Settings;

/** Network identity of this device: none beyond the Android id is known here. */
class j {
    static String d(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String a(Context context, int type) {
        return null;
    }

    static String c(Context context) {
        return null;
    }

    static String b(Context context) {
        return null;
    }
}
