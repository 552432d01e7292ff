/*
 * Shared helpers for the Robolectric tests: starting Main or the activity it asked for, finding a
 * ViewPager page, picking a context-menu item on a row, reading the clipboard and the stored
 * favourites, and checking share and select results. Each step that triggers posted work idles the
 * main looper before it returns, so the caller sees a settled UI.
 */
package com.renlevik.plugin.textemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app's screens as a user does. */
final class Screens {
    /**
     * Item positions in the row context menu, in the order the menu lists them.
     */
    static final int SELECT = 0, COPY = 1, SHARE = 2, FAVOURITE = 3;

    static Main startMain(Intent intent) {
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        // Runs work posted during start-up, so pages and rows exist before the test looks at them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Starts the activity that the given one last asked for, checking that it is of the given type. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return next;
    }

    static RecyclerView page(Main main, int position) {
        // The tag has the android:switcher:<pager id>:<position> form that FragmentPagerAdapter
        // gives its fragments. The page's root view is its RecyclerView.
        return (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    /** Taps the row, then the given item of the context menu that shows. */
    static void choose(View row, int item) {
        row.performClick();
        // The click must have shown an android.app.AlertDialog with an item list. clickOnItem
        // picks by position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    /** Checks the last started activity is a chooser for plain text. */
    static void assertShared(Activity activity, String text) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Checks the activity returned the text as Select does, and is finishing. */
    static void assertSelected(Activity activity, String text) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(text, shadowOf(activity).getResultIntent().getStringExtra("chrl.dt"));
        // Besides the text in chrl.dt, the com.melrabex.action extra must be 2.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("com.melrabex.action", 0));
        assertTrue(activity.isFinishing());
    }

    /** Taps the toolbar's up arrow. */
    static void pressUp(Toolbar toolbar) {
        // Every ImageButton child of the toolbar is clicked, and the navigation arrow is one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static String clipboard(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Returns null when nothing was ever copied. Otherwise only the first item's text is read.
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    static String favourites(Context context) {
        // Reads key fav from preferences file root in mode 0, and returns null when the key was
        // never written.
        return context.getSharedPreferences("root", 0).getString("fav", null);
    }
}
