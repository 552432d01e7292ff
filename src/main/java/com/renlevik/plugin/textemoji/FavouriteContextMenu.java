/*
 * Builds the same four menu items with the same ids as AddFavouriteContextMenu, so any handler for
 * those ids treats both menus alike.
 */
package com.renlevik.plugin.textemoji;

import android.view.ContextMenu;
import android.view.View;

final class FavouriteContextMenu implements View.OnCreateContextMenuListener {

    FavouriteContextMenu() {
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 2, 0, R.string.ctx_select);
        menu.add(0, 3, 0, R.string.ctx_copy);
        menu.add(0, 4, 0, R.string.ctx_share);
        menu.add(0, 0, 0, R.string.ctx_add_favourites);
    }
}
