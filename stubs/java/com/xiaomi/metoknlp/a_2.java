/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.a_2): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp;

/** Receives the discovery result (implemented by the SDK's context wrapper). */
public interface a_2 {
    void a(String result);
}
