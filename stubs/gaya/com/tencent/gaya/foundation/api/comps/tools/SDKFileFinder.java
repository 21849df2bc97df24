/* Stand-in for SDKFileFinder of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools;

import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.navix.core.NavigatorContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The SDK's directories (under the app's files dir) and named key-value stores. */
public class SDKFileFinder {
    private final Map<String, FileSharePrefer> prefers = new HashMap<>();

    public synchronized FileSharePrefer getFileSharePrefer(String name) {
        FileSharePrefer p = prefers.get(name);
        if (p == null) {
            p = new FileSharePrefer();
            prefers.put(name, p);
        }
        return p;
    }

    public Dir getSdkDirLog() {
        return new Dir(new File(NavigatorContext.share().getApplicationContext().getFilesDir(), "navix/log"));
    }

    public static final class Dir {
        private final File file;

        Dir(File file) {
            this.file = file;
        }

        public File getFile() {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file;
        }
    }
}
