// Stand-in for HMS Push's RemoteMessage (com.huawei.hms:push, vendor repository only; a push host).
package com.huawei.hms.push;

public class RemoteMessage {
}
