/*
 * Click listener that opens the clicked view's context menu, so a tap brings up the menu.
 */
package com.renlevik.plugin.textemoji;

import android.view.View;

final class ShowMenuOnClickListener2 implements View.OnClickListener {

    ShowMenuOnClickListener2() {
    }

    @Override
    public final void onClick(View view) {
        view.showContextMenu();
    }
}
