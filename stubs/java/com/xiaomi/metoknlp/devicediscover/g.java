/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.g): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;

/** The location watcher: started and stopped, it reports nothing here. */
class g {
    private h listener;

    g(Context context) {
    }

    void b() {
    }

    void a(h listener) {
        this.listener = listener;
    }

    void a() {
    }

    void c() {
    }

    void d() {
        listener = null;
    }
}
