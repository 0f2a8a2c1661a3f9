/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.b_2): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp;

/** The SDK's configuration: whether discovery is enabled, and the server it reports to. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private boolean enabled;
    private String server = "";

    public static b_2 a() {
        return INSTANCE;
    }

    public boolean f() {
        return enabled;
    }

    public String e() {
        return server;
    }
}
