/*
 * Loads layouts and drawables either from another installed package's resources, chosen by package
 * name, or from the activity's own, and sets those layouts as content views. The resources and
 * inflater are static and shared by every caller, so init must run before any bind or
 * getLayoutInflater call. The first init fixes the source, and clearResource resets it so the next
 * init resolves it again.
 */
package com.melrabex.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import common.utils.Log;

public class ThemeInfo {

    private static final String TAG = "ThemeInfo";
    /**
     * Both stay null until init and again after clearResource; bind uses them without a check.
     */
    private static Resources mResources;
    private static LayoutInflater mInflater;

    public static void init(Activity context, String skinPkgName) {
        try {

            Log.i(TAG, "!!!!!!skin pkg name:" +skinPkgName);

            // Later init calls change nothing while resources are set, even with a different
            // package name.
            if (mResources == null) {
                if (skinPkgName != null) {
                    // Context of the named package, whose resources hold the layouts to inflate; a
                    // missing package throws and falls to the catch below.
                    Context ctxt = context.createPackageContext(skinPkgName,
                            Context.CONTEXT_IGNORE_SECURITY);
                    mResources = ctxt.getResources();
                    mInflater = (LayoutInflater) ctxt
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                } else {
                    mResources = context.getResources();
                    mInflater = context.getLayoutInflater();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "ERROR in init!!", e);
            mResources = context.getResources();
            mInflater = context.getLayoutInflater();
        }
    }

    public static void clearResource() {
        mResources = null;
        mInflater = null;
    }

    public static void bind(Activity context, int layoutRes, int mapViewId) {
        XmlResourceParser parser = mResources.getLayout(layoutRes);

        // Inflated with no parent, and the cast requires the layout's root element to be a
        // ViewGroup.
        ViewGroup newView = (ViewGroup) mInflater.inflate(parser, null);
        parser.close();
        context.setContentView(newView);
        Log.i(TAG, "bind View ok!!!");
    }

    public static void bind(Activity context, int layoutRes) {
        bind(context, layoutRes, -1);
    }

    public static void bind(Dialog context, int layoutRes) {
        XmlResourceParser parser = mResources.getLayout(layoutRes);
        ViewGroup newView = (ViewGroup) mInflater.inflate(parser, null);
        parser.close();
        context.setContentView(newView);
        Log.i(TAG, "bind View ok!!!");
    }


    public static LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable;
        try {
            // If the lookup throws, for instance because the id is missing from the loaded
            // resources, the caller's own resources are used.
            drawable = mResources.getDrawable(resId);
        } catch (Exception e) {
            drawable = context.getResources().getDrawable(resId);
        }
        return drawable;
    }

}
