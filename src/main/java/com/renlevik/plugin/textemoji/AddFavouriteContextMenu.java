/*
 * Builds the row context menu with select, copy, share and add-to-favourites items. All share
 * group 0 and order 0, so they appear in the order they are added.
 */
package com.renlevik.plugin.textemoji;

import android.view.ContextMenu;
import android.view.View;

/**
 * Ids 2, 3, 4 and 0 are the cases EntryListFragment.onContextItemSelected switches on. Change both together.
 */
final class AddFavouriteContextMenu implements View.OnCreateContextMenuListener {

    AddFavouriteContextMenu() {
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 2, 0, R.string.ctx_select);
        menu.add(0, 3, 0, R.string.ctx_copy);
        menu.add(0, 4, 0, R.string.ctx_share);
        // Id 0 is the add-to-favourites case. It is the one item whose id differs from
        // RemoveFavouriteContextMenu, which uses 1 in this slot.
        menu.add(0, 0, 0, R.string.ctx_add_favourites);
    }
}
