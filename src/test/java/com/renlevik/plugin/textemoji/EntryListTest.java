/*
 * Robolectric tests of the row context menu on Main's list pages. Select returns the row text and
 * also copies it, except when Main was started with the host app's extra. Copy puts the text on
 * the clipboard, Share sends it as plain text, and Favourite adds it to the front of the stored
 * favourites string.
 */
package com.renlevik.plugin.textemoji;

import static com.renlevik.plugin.textemoji.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryListTest {

    @Test
    public void selectOnSecondPageReturnsAndCopiesItsText() {
        Main main = startMain(new Intent());
        main.findViewById(R.id.tab_two).performClick();
        String text = main.getResources().getStringArray(R.array.entries_two)[1];
        choose(page(main, 1).getChildAt(1), SELECT);
        assertSelected(main, text);
        assertEquals(text, clipboard(main));
    }

    @Test
    public void selectWhenStartedByHostAppLeavesClipboard() {
        // An empty chrl.dt extra is enough to mark Main as started by the host app, and then
        // Select leaves the clipboard empty.
        Main main = startMain(new Intent().putExtra("chrl.dt", ""));
        String text = main.getResources().getStringArray(R.array.entries_one)[0];
        choose(page(main, 0).getChildAt(0), SELECT);
        assertSelected(main, text);
        assertNull(clipboard(main));
    }

    @Test
    public void copyAndShare() {
        Main main = startMain(new Intent());
        RecyclerView list = page(main, 0);
        String[] texts = main.getResources().getStringArray(R.array.entries_one);
        choose(list.getChildAt(2), COPY);
        assertEquals(texts[2], clipboard(main));
        choose(list.getChildAt(3), SHARE);
        assertShared(main, texts[3]);
    }

    @Test
    public void favouritesNewestFirstAndNoDuplicate() {
        Main main = startMain(new Intent());
        RecyclerView list = page(main, 0);
        String[] texts = main.getResources().getStringArray(R.array.entries_one);
        choose(list.getChildAt(0), FAVOURITE);
        assertEquals(texts[0], favourites(main));
        choose(list.getChildAt(1), FAVOURITE);
        // Favourites are one string, newest first, joined by Sp and a newline: after rows 0 and
        // then 1 it reads texts[1] + "Sp\n" + texts[0].
        assertEquals(texts[1] + "Sp\n" + texts[0], favourites(main));
        choose(list.getChildAt(0), FAVOURITE);
        // Favouriting a stored text again leaves the string unchanged and shows the
        // already-in-favourite toast instead.
        assertEquals(texts[1] + "Sp\n" + texts[0], favourites(main));
        assertEquals(main.getString(R.string.error_already_in_favourite), ShadowToast.getTextOfLatestToast());
    }
}
