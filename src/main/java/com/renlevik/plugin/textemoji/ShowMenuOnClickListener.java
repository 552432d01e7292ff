/*
 * Click listener that opens the clicked view's context menu, so a tap brings up the menu.
 */
package com.renlevik.plugin.textemoji;

import android.view.View;

final class ShowMenuOnClickListener implements View.OnClickListener {

    ShowMenuOnClickListener() {
    }

    @Override
    public final void onClick(View v) {
        v.showContextMenu();
    }
}
