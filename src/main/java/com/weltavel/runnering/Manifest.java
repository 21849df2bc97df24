/*
 * Holds the name of the app's custom permission for processing push messages as a constant string.
 */
package com.weltavel.runnering;

public final class Manifest {
    public static final class permission {
        public static final String PROCESS_PUSH_MSG =
                "com.weltavel.runnering.permission.PROCESS_PUSH_MSG";
    }
}
