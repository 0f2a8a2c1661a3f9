/*
 * Stand-in for MiPush SDK internals (com.xiaomi.channel.commonutils.file.c): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.channel.commonutils.file;

import android.os.Environment;

/** File helpers. */
public class c {
    /** Whether external storage can be written. */
    public static boolean d() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
