/*
 * Checks whether the package named in the store link is installed and, if it is not, can open that
 * link and close the calling activity.
 */
package com.melrabex.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PlugIn {

	private static final String TAG = "PlugIn";
	
	public static boolean isSayHiInstalled(Activity context) {
		PackageManager manager = context.getPackageManager();
		ApplicationInfo info = null;
		try {
			// A NameNotFoundException leaves info null, so a missing package yields false.
			info = manager.getApplicationInfo("com.unearby.sayhi", 0);
		} catch (PackageManager.NameNotFoundException e) {
			// not installed
		}

		return info == null ? false : true;
	}
	
	public static void gotoInstallSayHi(Activity context) {
		try {
			Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(Config.SAYHI_LINK));
			context.startActivity(intent);
			// Runs only when startActivity succeeds; if no activity handles the link, the caller
			// stays open.
			context.finish();
		} catch (ActivityNotFoundException anfe) {
			
		}
	}
	
}
