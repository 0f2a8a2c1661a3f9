/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.a.d): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.a;

import android.os.Build;

/** Device facts. */
public class d {
    public static String b() {
        return Build.VERSION.RELEASE;
    }
}
