/*
 * Robolectric tests for Main's fourth page, a grid of categories named by the hobby array, and for
 * MoreActivity, which lists one category's texts. They check that a grid tap opens the right
 * category with its name as the toolbar title, and that span sizes grow with the text so every
 * title fits on one line. They also check that Select, Copy, Share and Favourite work in a
 * category as on Main's pages, and that Select there finishes Main too.
 */
package com.renlevik.plugin.textemoji;

import static com.renlevik.plugin.textemoji.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridAndMoreTest {

    /** Taps grid item n on Main's fourth page and starts the MoreActivity it asks for. */
    private static MoreActivity openCategory(Main main, int n) {
        ((ViewGroup) page(main, 3).getChildAt(n)).getChildAt(0).performClick();
        return startNext(main, MoreActivity.class);
    }

    private static RecyclerView rows(MoreActivity more) {
        return more.findViewById(R.id.rvlist);
    }

    @Test
    public void gridItemOpensItsCategoryUnderTitledToolbar() {
        Main main = startMain(new Intent());
        String[] hobby = main.getResources().getStringArray(R.array.hobby);
        assertEquals(21, page(main, 3).getAdapter().getItemCount());
        // Item n maps to hobby[n] for its title and to the array more_n for its rows, as the
        // checks for n = 5 show.
        MoreActivity more = openCategory(main, 5);
        // The category name reaches MoreActivity in the infotvText extra and becomes the action
        // bar title.
        assertEquals(hobby[5], more.getIntent().getStringExtra("infotvText"));
        assertEquals(hobby[5], more.getSupportActionBar().getTitle());
        String[] texts = more.getResources().getStringArray(R.array.more_5);
        assertEquals(texts.length, rows(more).getAdapter().getItemCount());
        assertEquals(texts[2], ((TextView) rows(more).getChildAt(2)).getText().toString());
        pressUp((Toolbar) more.findViewById(R.id.toolbar));
        assertTrue(more.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridItemSpansFollowTheirText() {
        Main main = startMain(new Intent());
        String[] hobby = main.getResources().getStringArray(R.array.hobby);
        GridLayoutManager grid = (GridLayoutManager) page(main, 3).getLayoutManager();
        // Finds the shortest and longest hobby names by character count. On a tie the earlier
        // index is kept.
        int shortest = 0, longest = 0;
        for (int i = 0; i < hobby.length; i++) {
            if (hobby[i].length() < hobby[shortest].length()) shortest = i;
            if (hobby[i].length() > hobby[longest].length()) longest = i;
        }
        GridLayoutManager.SpanSizeLookup spans = grid.getSpanSizeLookup();
        // The longest name must take more than ten spans beyond the shortest, so spans are not one
        // fixed size.
        assertTrue(spans.getSpanSize(longest) > spans.getSpanSize(shortest) + 10);
        // Showing the fourth tab and idling lays out the grid page, so its children are attached
        // before they are counted.
        main.findViewById(R.id.tab_four).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView items = page(main, 3);
        // Every category must be laid out at once, with none left off screen.
        assertEquals(hobby.length, items.getChildCount());
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView title = ((ViewGroup) items.getChildAt(i)).findViewById(R.id.info_text);
            // The title text is the failure message, naming the item whose title wrapped.
            assertEquals(title.getText().toString(), 1, title.getLineCount());
        }
    }

    @Test
    public void selectInCategoryReturnsCopiesAndFinishesMain() {
        Main main = startMain(new Intent());
        MoreActivity more = openCategory(main, 0);
        String text = more.getResources().getStringArray(R.array.more_0)[1];
        choose(rows(more).getChildAt(1), SELECT);
        assertSelected(more, text);
        // Select in MoreActivity also finishes the Main that opened it.
        assertTrue(main.isFinishing());
        assertEquals(text, clipboard(more));
    }

    @Test
    public void selectInCategoryWhenStartedByHostAppLeavesClipboard() {
        // The host extra given to Main also governs Select in MoreActivity, so the clipboard stays
        // empty.
        Main main = startMain(new Intent().putExtra("chrl.dt", ""));
        MoreActivity more = openCategory(main, 3);
        String text = more.getResources().getStringArray(R.array.more_3)[0];
        choose(rows(more).getChildAt(0), SELECT);
        assertSelected(more, text);
        assertTrue(main.isFinishing());
        assertNull(clipboard(more));
    }

    @Test
    public void copyShareAndFavouriteInCategory() {
        MoreActivity more = openCategory(startMain(new Intent()), 2);
        String[] texts = more.getResources().getStringArray(R.array.more_2);
        choose(rows(more).getChildAt(0), COPY);
        assertEquals(texts[0], clipboard(more));
        choose(rows(more).getChildAt(1), SHARE);
        assertShared(more, texts[1]);
        // Row 2, then row 0, then row 2 again: the repeat changes nothing, so texts[0] stays ahead
        // of texts[2] and the toast shows.
        choose(rows(more).getChildAt(2), FAVOURITE);
        choose(rows(more).getChildAt(0), FAVOURITE);
        choose(rows(more).getChildAt(2), FAVOURITE);
        assertEquals(texts[0] + "Sp\n" + texts[2], favourites(more));
        assertEquals(more.getString(R.string.error_already_in_favourite),
                ShadowToast.getTextOfLatestToast());
    }
}
