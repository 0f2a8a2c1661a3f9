/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.d): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

import org.json.JSONObject;

import java.util.ArrayList;

/** The discovery report being filled in. */
class d {
    private final JSONObject report = new JSONObject();

    d a(String model) {
        return put("model", model);
    }

    d b(String os) {
        return put("os", os);
    }

    d c(String info) {
        return put("info", info);
    }

    d e(String value) {
        return put("type1", value);
    }

    d f(String value) {
        return put("type2", value);
    }

    d a(double latitude) {
        return put("latitude", latitude);
    }

    d b(double longitude) {
        return put("longitude", longitude);
    }

    void g(String key) {
        put("key", key);
    }

    void h(String value) {
        put("value", value);
    }

    void a(ArrayList devices) {
        put("devices", devices.toString());
    }

    void d(String ip) {
        put("ip", ip);
    }

    /** The report as JSON. */
    d a() {
        return this;
    }

    @Override
    public String toString() {
        return report.toString();
    }

    private d put(String key, Object value) {
        try {
            report.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
