/*
 * Robolectric tests of MyLikesActivity, the favourites screen opened from Main's favourite button.
 * Favourites live in the preferences file root under key fav as one string, newest first,
 * separated by Sp and a newline. Tests either build that string by favouriting rows or write it
 * directly. They then check the rows shown, the no-favourites text, removal through the menu's
 * fourth item, and Select, Copy and Share.
 */
package com.renlevik.plugin.textemoji;

import static com.renlevik.plugin.textemoji.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLikesTest {

    /** Taps Main's favourites button and starts the MyLikesActivity it asks for. */
    private static MyLikesActivity openFavourites(Main main) {
        main.findViewById(R.id.favouriteButton).performClick();
        return startNext(main, MyLikesActivity.class);
    }

    private static void storeFavourites(String fav) {
        // commit writes synchronously, so the value is stored before Main and MyLikesActivity
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("root", 0).edit().putString("fav", fav).commit();
    }

    private static String[] shown(MyLikesActivity likes) {
        RecyclerView list = likes.findViewById(R.id.rvlist_likes);
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            // Only attached children are read, which covers every row in these short lists.
            texts[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    private static void remove(MyLikesActivity likes, int row) {
        // On the favourites screen the fourth menu item removes the row rather than adding it.
        choose(((RecyclerView) likes.findViewById(R.id.rvlist_likes)).getChildAt(row), FAVOURITE);
    }

    @Test
    public void favouritesButtonShowsThemNewestFirst() {
        Main main = startMain(new Intent());
        String[] texts = main.getResources().getStringArray(R.array.entries_one);
        choose(page(main, 0).getChildAt(0), FAVOURITE);
        choose(page(main, 0).getChildAt(1), FAVOURITE);
        MyLikesActivity likes = openFavourites(main);
        assertEquals(likes.getString(R.string.myfavourite), likes.getSupportActionBar().getTitle());
        assertEquals(View.GONE, likes.findViewById(R.id.info_nofav_tv).getVisibility());
        // Row 1 was favourited last, so it is listed first.
        assertArrayEquals(new String[] {texts[1], texts[0]}, shown(likes));
        pressUp((Toolbar) likes.findViewById(R.id.toolbar));
        assertTrue(likes.isFinishing());
    }

    @Test
    public void emptyTextAndRemovalOfMiddleAndLastEntries() {
        // With nothing stored, the no-favourites text is visible.
        MyLikesActivity empty = openFavourites(startMain(new Intent()));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.info_nofav_tv).getVisibility());

        // Stored as c, b, a. Removing the middle row b keeps c and a in order, and removing the
        // last row then leaves "c" with no separator.
        storeFavourites("cSp\nbSp\na");
        MyLikesActivity likes = openFavourites(startMain(new Intent()));
        remove(likes, 1);
        assertEquals("cSp\na", favourites(likes));
        assertArrayEquals(new String[] {"c", "a"}, shown(likes));
        remove(likes, 1);
        assertEquals("c", favourites(likes));
        assertEquals(View.GONE, likes.findViewById(R.id.info_nofav_tv).getVisibility());
        // Removing the only entry stores an empty string rather than dropping the key, and the
        // no-favourites text shows again.
        remove(likes, 0);
        assertEquals("", favourites(likes));
        assertEquals(0, shown(likes).length);
        assertEquals(View.VISIBLE, likes.findViewById(R.id.info_nofav_tv).getVisibility());
    }

    @Test
    public void copyShareAndSelectInFavourites() {
        storeFavourites("xSp\ny");
        Main main = startMain(new Intent());
        MyLikesActivity likes = openFavourites(main);
        RecyclerView list = likes.findViewById(R.id.rvlist_likes);
        choose(list.getChildAt(1), COPY);
        assertEquals("y", clipboard(likes));
        choose(list.getChildAt(0), SHARE);
        assertShared(likes, "x");
        // Select from favourites returns the text, finishes Main as well and copies the text,
        // because Main was started without the host extra.
        choose(list.getChildAt(0), SELECT);
        assertSelected(likes, "x");
        assertTrue(main.isFinishing());
        assertEquals("x", clipboard(likes));
    }

    @Test
    public void selectInFavouritesWhenStartedByHostAppLeavesClipboard() {
        storeFavourites("x");
        // The host extra given to Main governs Select in MyLikesActivity, which then leaves the
        // clipboard empty.
        Main main = startMain(new Intent().putExtra("chrl.dt", ""));
        MyLikesActivity likes = openFavourites(main);
        choose(((RecyclerView) likes.findViewById(R.id.rvlist_likes)).getChildAt(0), SELECT);
        assertSelected(likes, "x");
        assertTrue(main.isFinishing());
        assertNull(clipboard(likes));
    }
}
