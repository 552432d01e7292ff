/*
 * Robolectric tests for PlugIn and ThemeInfo. They check whether the host app is installed and
 * that the user is sent to install it, that ThemeInfo inflates layouts into both an activity and a
 * dialog, and that a drawable still loads before ThemeInfo is set up. Each test builds its own
 * activity. ThemeInfo keeps static state, so the theme tests clear it first.
 */
package com.melrabex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.renlevik.plugin.textemoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void hostAppCheckAndInstallLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(PlugIn.isSayHiInstalled(activity));
        PackageInfo info = new PackageInfo();
        // The host package name is the id query parameter of the install link, so installing that
        // package in the shadow package manager makes the check pass.
        info.packageName = Uri.parse(Config.SAYHI_LINK).getQueryParameter("id");
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(PlugIn.isSayHiInstalled(activity));

        // Going to the install page must start a VIEW intent on the link itself and finish the
        // calling activity.
        PlugIn.gotoInstallSayHi(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Config.SAYHI_LINK, intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeBindsLayoutsToActivityAndDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing first keeps state from another test from leaking into this init.
        ThemeInfo.clearResource();
        ThemeInfo.init(activity, null);
        assertSame(activity.getLayoutInflater(), ThemeInfo.getLayoutInflater());
        ThemeInfo.bind(activity, R.layout.custom_alert_dialog);
        assertNotNull(activity.findViewById(R.id.message));
        Dialog dialog = new Dialog(activity);
        ThemeInfo.bind(dialog, R.layout.custom_alert_dialog);
        assertNotNull(dialog.findViewById(R.id.bt_action));
    }

    @Test
    public void drawableFallsBackToCallerResourcesWhenNotInitialised() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without init the lookup must fall back to the caller's own resources.
        ThemeInfo.clearResource();
        assertNotNull(ThemeInfo.getDrawable(activity, R.drawable.img_hot_big));
    }
}
