package com.renlevik.plugin.textemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startsWithTabsAndFirstPageRows() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (int id : new int[] {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four}) {
            assertTrue(main.findViewById(id).isShown());
        }
        String[] rows = main.getResources().getStringArray(R.array.entries_one);
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        assertEquals(rows.length, list.getAdapter().getItemCount());
        assertEquals(rows[0], ((TextView) list.getChildAt(0)).getText().toString());
    }
}
