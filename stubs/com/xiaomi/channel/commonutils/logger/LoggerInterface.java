/* Stand-in for the Xiaomi push SDK (a push service of another vendor): only what the app calls. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);

    void setTag(String tag);
}
