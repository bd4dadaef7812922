/*
 * Android logging helpers that write under the tag Alert and prefix each message with the thread
 * name, file, line and method of the calling code, read from the current stack trace. Debug, info
 * and verbose output depend on DETAIL_ENABLE, while warnings and errors are always written.
 */
package com.zenrozo.eap.alert.util;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    private static String buildMsg(String msg) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // The fixed index assumes exactly one LogUtil frame (d, i, v, w or e) between buildMsg and
        // the code being logged. Routing the call through another helper would shift which frame
        // gets reported.
        StackTraceElement callerMethod = trace[4];
        String fileName = callerMethod.getFileName();
        String methodName = callerMethod.getMethodName();
        int lineNumber = callerMethod.getLineNumber();
        StringBuilder caller = new StringBuilder();
        caller.append("[ ");
        caller.append(Thread.currentThread().getName());
        caller.append(": ");
        caller.append(fileName);
        caller.append(": ");
        caller.append(lineNumber);
        caller.append(": ");
        caller.append(methodName);
        caller.append("() ] _____ ");
        caller.append(msg);
        return caller.toString();
    }

    private static final boolean DETAIL_ENABLE = true;
    private static final String TAG = "Alert";

    public static void d(String msg) {
        if (DETAIL_ENABLE) {
            Log.d(TAG, buildMsg(msg));
        }
    }

    public static void i(String msg) {
        if (DETAIL_ENABLE) {
            Log.i(TAG, buildMsg(msg));
        }
    }

    public static void v(String msg) {
        if (DETAIL_ENABLE) {
            Log.v(TAG, buildMsg(msg));
        }
    }

    public static void w(String msg) {
        Log.w(TAG, buildMsg(msg));
    }

    public static void w(String msg, Exception ex) {
        Log.w(TAG, buildMsg(msg), ex);
    }

    public static void e(String msg) {
        Log.e(TAG, buildMsg(msg));
    }

    public static void e(String msg, Exception ex) {
        Log.e(TAG, buildMsg(msg), ex);
    }
}
