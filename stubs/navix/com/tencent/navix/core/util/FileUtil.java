/* Stand-in for FileUtil of the navigation SDK (not in the first commit): its working directories, made on use. */
package com.tencent.navix.core.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static File getAppDir(Context context, String name) {
        return getSubDir(context.getFilesDir(), name);
    }

    public static File getSubDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }
}
