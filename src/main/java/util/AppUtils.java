/*
 * Static helpers for activities: copying text to the clipboard and setting up the shared
 * ThemeInfo.
 */
package util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melrabex.common.ThemeInfo;

public class AppUtils {

    /**
     * Puts the text on the clipboard as plain text.
     */
    public static void copyText(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * Called right after setContentView; initialises the shared ThemeInfo with the activity's own
     * resources (no skin package).
     */
    public static void initActivity(Activity activity) {
        // Passing null for the second argument tells ThemeInfo to use the activity's own
        // resources.
        ThemeInfo.init(activity, null);
    }
}
