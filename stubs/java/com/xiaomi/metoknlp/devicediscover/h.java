/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.h): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

/** The location the discovery reports: none is known here. */
class h {
    h(n discoverer) {
    }

    double a() {
        return 0;
    }

    double b() {
        return 0;
    }
}
