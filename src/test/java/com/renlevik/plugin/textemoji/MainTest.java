/*
 * Robolectric tests of Main itself: its four tabs, the first page's rows in alternating colours,
 * the dialog shown when the host app is missing, and keeping the tabs and the ViewPager in step.
 * Whether the dialog may show depends on a static dialogDismissed flag in Main. Tests that need
 * the dialog reset that flag by reflection before starting Main.
 */
package com.renlevik.plugin.textemoji;

import static com.renlevik.plugin.textemoji.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrabex.common.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The host app's package name is read from the id parameter of its install link. Both the
     * market intent and the installed check are compared against it.
     */
    static final String HOST_PACKAGE = Uri.parse(Config.SAYHI_LINK).getQueryParameter("id");

    private static Dialog startMainWithDialogAllowed() throws Exception {
        // The flag is static, so its value can carry over from an earlier start. Setting it to
        // false lets the dialog show again.
        Field dismissed = Main.class.getDeclaredField("dialogDismissed");
        dismissed.setAccessible(true);
        dismissed.set(null, false);
        startMain(new Intent());
        // Returns null when Main showed no dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsWithTabsAndFirstPageRows() {
        Main main = startMain(new Intent());
        for (int id : new int[] {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four}) {
            assertTrue(main.findViewById(id).isShown());
        }
        String[] rows = main.getResources().getStringArray(R.array.entries_one);
        RecyclerView list = page(main, 0);
        assertEquals(rows.length, list.getAdapter().getItemCount());
        assertEquals(rows[0], ((TextView) list.getChildAt(0)).getText().toString());
        // Row colours alternate, with row 0 taking row_odd and row 1 row_even. getCurrent reads
        // the colour for the row's present state.
        assertEquals(main.getColor(R.color.row_odd),
                ((ColorDrawable) list.getChildAt(0).getBackground().getCurrent()).getColor());
        assertEquals(main.getColor(R.color.row_even),
                ((ColorDrawable) list.getChildAt(1).getBackground().getCurrent()).getColor());
    }

    @Test
    public void notInstalledDialogYesOpensMarketAndFinishes() throws Exception {
        Dialog dialog = startMainWithDialogAllowed();
        Main main = Main.getInstance();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.sayhi_not_installed),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(main.getString(R.string.no), ((TextView) dialog.findViewById(R.id.bt_cancel)).getText().toString());
        TextView yes = dialog.findViewById(R.id.bt_action);
        assertEquals(main.getString(R.string.yes), yes.getText().toString());
        // Yes must start a market: URI carrying the host package as id, finish Main and close the
        // dialog.
        yes.performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        assertEquals(HOST_PACKAGE, market.getData().getQueryParameter("id"));
        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notInstalledDialogNoClosesItForTheProcess() throws Exception {
        Dialog dialog = startMainWithDialogAllowed();
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(Main.getInstance().isFinishing());
        // After No, a fresh Main must show no dialog, so the recorded dialogs are reset first to
        // make that visible.
        ShadowDialog.reset();
        startMain(new Intent());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noDialogWhenHostAppInstalled() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = HOST_PACKAGE;
        // The host package is installed on the application's package manager before Main starts,
        // which keeps the dialog away even with the flag reset.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        assertNull(startMainWithDialogAllowed());
    }

    @Test
    public void tabsAndPageChangesMarkTheCurrentTab() {
        Main main = startMain(new Intent());
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four};
        // Tabs are clicked out of order. After each click the current tab is the only disabled
        // one.
        for (int i : new int[] {3, 1, 2, 0}) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(i != j, main.findViewById(tabs[j]).isEnabled());
            }
        }
        // Changing the page on the ViewPager directly must update the tabs as well, not only tab
        // clicks.
        pager.setCurrentItem(2);
        for (int j = 0; j < 4; j++) {
            assertEquals(j != 2, main.findViewById(tabs[j]).isEnabled());
        }
    }
}
