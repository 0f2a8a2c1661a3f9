/*
 * Stand-in for MiPush SDK internals (com.xiaomi.push.log.a): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/** Packs the SDK's log of one type and time range into a file of the cache folder. */
class a {
    private int type;

    void a(int type) {
        this.type = type;
    }

    File a(Context context, Date start, Date end, File dir) {
        File file = new File(dir, "log_" + type + "_" + start.getTime() + "_" + end.getTime() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(context.getPackageName() + " " + start + " - " + end + "\n");
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
