/*
 * Holds permission name strings as constants so code can reference them by field instead of by
 * literal.
 */
package com.yx.Pharmacy;

public final class Manifest {
    public static final class permission {
        public static final String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
        public static final String JPUSH_MESSAGE = "com.yy.qj.permission.JPUSH_MESSAGE";
    }
}
