/*
 * Records which of four tabs is selected and updates the tab views in the given activity to match.
 * selectTab stores the id, disables that tab's view and enables the other three, so the current
 * tab cannot be pressed again. getSelectedTab returns the stored id; EntryListFragment uses it to
 * pick the entry array when a menu item is chosen.
 */
package com.renlevik.plugin.textemoji;

import androidx.fragment.app.FragmentActivity;

/**
 * Helper Class, used to control activation state of Tabs
 */
public final class TabSelector {

    /**
     * The activity's layout must contain all four tab ids, because selectTab looks them up and
     * calls setEnabled on each result.
     */
    private final FragmentActivity activity;
    /**
     * Starts on tab_one. EntryListFragment.onContextItemSelected reads this value to choose which entry array a menu
     * action uses.
     */
    private int selectedTab = R.id.tab_one;

    TabSelector(FragmentActivity activity) {
        this.activity = activity;
    }

    final int getSelectedTab() {
        return selectedTab;
    }

    /**
     * For example, selectTab(R.id.tab_two) stores tab_two, disables it and enables tab_one,
     * tab_three and tab_four. For any other id, only the store and the disable on that id run, and
     * the four tabs keep their state.
     */
    public final void selectTab(int tabId) {
        // Stored before any view lookup, so the selection is recorded even if a lookup below
        // fails.
        selectedTab = tabId;
        activity.findViewById(tabId).setEnabled(false);

        if (tabId == R.id.tab_one) {
            activity.findViewById(R.id.tab_two).setEnabled(true);
            activity.findViewById(R.id.tab_three).setEnabled(true);
            activity.findViewById(R.id.tab_four).setEnabled(true);
        } else if (tabId == R.id.tab_two) {
            activity.findViewById(R.id.tab_one).setEnabled(true);
            activity.findViewById(R.id.tab_three).setEnabled(true);
            activity.findViewById(R.id.tab_four).setEnabled(true);
        } else if (tabId == R.id.tab_three) {
            activity.findViewById(R.id.tab_one).setEnabled(true);
            activity.findViewById(R.id.tab_two).setEnabled(true);
            activity.findViewById(R.id.tab_four).setEnabled(true);
        } else if (tabId == R.id.tab_four) {
            activity.findViewById(R.id.tab_one).setEnabled(true);
            activity.findViewById(R.id.tab_two).setEnabled(true);
            activity.findViewById(R.id.tab_three).setEnabled(true);
        }
    }
}
