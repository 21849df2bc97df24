/* Stand-in for FileFinderProviderJNI of the navigation SDK (not in the first commit): the directories the native
   engine asks the app for. */
package com.tencent.navix.core.jni;

import com.tencent.navix.api.NavigatorZygote;

import java.io.File;

public final class FileFinderProviderJNI {
    private FileFinderProviderJNI() {
    }

    /** The SDK's working directory of the given kind, made on first use. */
    public static String InvokeGetDirectory(int type) {
        File dir = new File(NavigatorZygote.applicationContext.getFilesDir(), "navix_core/" + type);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
