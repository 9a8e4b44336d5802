package com.belsaro.mdc.android.log;

import android.util.Log;

/**
 * <p>Log dell'app: scrive con {@link Log} sotto un unico tag, completato dal suffisso del chiamante.</p>
 */
public final class Logger {

    public static final String TAG = "MDC";

    private Logger() { }

    public static void d(String tagSuffix, String msg) {
        Log.d(TAG + "_" + tagSuffix, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
