/* Stand-in for ModuleSdkManager of the location SDK's module loader. */
package com.tencent.moduleSDK.impl;

public class ModuleSdkManager {
}
