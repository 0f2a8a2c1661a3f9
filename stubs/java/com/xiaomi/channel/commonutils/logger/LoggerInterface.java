/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.channel.commonutils.logger): the logger an app
 * installs through com.xiaomi.mipush.sdk.Logger.setLogger to receive the push client's log lines.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
