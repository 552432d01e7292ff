/*
 * Tracks which of four tabs on the Main screen is selected and shows that choice by disabling the
 * selected tab's view and enabling the other three. The constructor routes clicks on all four tabs
 * to Main, which is expected to call showTabView, and getTab reports the last selection.
 */
package com.renlevik.plugin.textemoji;

import android.app.Activity;
import android.view.View;

public class ViewHelper {

    @SuppressWarnings("unused")
    private static final String TAG = "ViewHelper";

    public static final int TAB_ONE = R.id.tab_one;
    public static final int TAB_TWO = R.id.tab_two;
    public static final int TAB_THREE = R.id.tab_three;
    public static final int TAB_FOUR = R.id.tab_four;

    /**
     * Starts at TAB_ONE, but no view is disabled until showTabView is first called.
     */
    private int mSelectedTab = TAB_ONE;
    private final Activity mContext;

    /**
     * The tab views must already be in Main's content view, so this runs after its layout is set.
     */
    ViewHelper(Main context) {
        mContext = context;
        final View.OnClickListener l = context;
        context.findViewById(R.id.tab_one).setOnClickListener(l);
        context.findViewById(R.id.tab_two).setOnClickListener(l);
        context.findViewById(R.id.tab_three).setOnClickListener(l);
        context.findViewById(R.id.tab_four).setOnClickListener(l);
    }

    int getTab() {
        return mSelectedTab;
    }

    /**
     * For example, showTabView(TAB_THREE) disables tab three, enables tabs one, two and four, and
     * getTab then returns TAB_THREE.
     */
    public void showTabView(int tabId) {
        mSelectedTab = tabId;
        final Activity context = mContext;
        context.findViewById(tabId).setEnabled(false);

        // re-enable every tab except the selected one
        switch (tabId) {
            case TAB_ONE:
                context.findViewById(TAB_TWO).setEnabled(true);
                context.findViewById(TAB_THREE).setEnabled(true);
                context.findViewById(TAB_FOUR).setEnabled(true);
                break;
            case TAB_TWO:
                context.findViewById(TAB_ONE).setEnabled(true);
                context.findViewById(TAB_THREE).setEnabled(true);
                context.findViewById(TAB_FOUR).setEnabled(true);
                break;
            case TAB_THREE:
                context.findViewById(TAB_ONE).setEnabled(true);
                context.findViewById(TAB_TWO).setEnabled(true);
                context.findViewById(TAB_FOUR).setEnabled(true);
                break;
            case TAB_FOUR:
                context.findViewById(TAB_ONE).setEnabled(true);
                context.findViewById(TAB_TWO).setEnabled(true);
                context.findViewById(TAB_THREE).setEnabled(true);
                break;
        }
    }
}
