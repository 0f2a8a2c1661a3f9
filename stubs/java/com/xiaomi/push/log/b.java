/*
 * Stand-in for MiPush SDK internals (com.xiaomi.push.log.b): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

/** The log uploader: its queue of packed logs; with no server here nothing is sent. */
class b {
    final ConcurrentLinkedQueue<Object> a = new ConcurrentLinkedQueue<>();
    final Context b_3;

    b(Context context) {
        b_3 = context;
    }

    /** Runs the queue after a delay: no server to send to, so the queue is kept. */
    static void access$5500(b uploader, long delay) {
    }

    /** One step of the uploader: build, then queue. */
    class b_2 {
        public void b() {
        }

        public void c() {
        }
    }

    /** A packed log waiting to be sent. */
    class c {
        final String prefix;
        final String suffix;
        final File file;
        final boolean compress;

        c(String prefix, String suffix, File file, boolean compress) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.file = file;
            this.compress = compress;
        }
    }
}
