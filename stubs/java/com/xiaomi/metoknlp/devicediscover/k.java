/*
 * Stand-in for MiPush SDK internals (com.xiaomi.metoknlp.devicediscover.k): the SDK files under src/main/java call
 * these members; with no push service here they do the plain local part only.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.os.AsyncTask;

/** Asks the server for this device's public IP: no server here, so the answer is null. */
class k extends AsyncTask<String, Void, String> {
    private final n discoverer;

    k(n discoverer) {
        this.discoverer = discoverer;
    }

    @Override
    protected String doInBackground(String... urls) {
        return null;
    }

    @Override
    protected void onPostExecute(String ip) {
        discoverer.handler.obtainMessage(3, ip).sendToTarget();
    }
}
