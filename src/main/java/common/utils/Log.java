/*
 * Pass-through to android.util.Log that takes the same arguments, so the shared classes log
 * through one class.
 */
package common.utils;

/**
 * Logging for the shared classes; hands each message on to android.util.Log.
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
