/*
 * Callbacks for one request: start, finish, the response, and write and read progress with speed.
 */
package com.jy.controller_yghg.net.Listener;

import com.jy.controller_yghg.net.Model.NetResponse;

public interface RequestListener {
    void onStart();

    void onFinish();

    void onResponse(NetResponse response);

    void writeProgress(float progress, long networkSpeed);

    void readProgress(float progress, long networkSpeed);
}
