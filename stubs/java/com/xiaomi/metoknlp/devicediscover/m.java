/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.m): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/** The neighbour scan: finds no devices here and reports an empty map as message `what`. */
class m {
    static void a(Context context, Handler handler, int what) {
        handler.obtainMessage(what, new HashMap<String, String>()).sendToTarget();
    }
}
