/*
 * Builds the select, copy and share items with the same ids as the add menu, but ends with a
 * remove-from-favourites item. That item's id is 1 instead of 0, so a handler can tell removing
 * apart from adding.
 */
package com.renlevik.plugin.textemoji;

import android.view.ContextMenu;
import android.view.View;

final class RemoveFavouriteContextMenu implements View.OnCreateContextMenuListener {

    RemoveFavouriteContextMenu() {
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 2, 0, R.string.ctx_select);
        menu.add(0, 3, 0, R.string.ctx_copy);
        menu.add(0, 4, 0, R.string.ctx_share);
        menu.add(0, 1, 0, R.string.ctx_remove_favourites);
    }
}
