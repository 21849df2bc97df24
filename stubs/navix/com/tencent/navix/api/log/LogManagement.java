/* Stand-in for LogManagement of the navigation SDK (not in the first commit): uploads the SDK's logs of a time span. */
package com.tencent.navix.api.log;

public interface LogManagement {
    void reflux(RefluxOptions options);
}
