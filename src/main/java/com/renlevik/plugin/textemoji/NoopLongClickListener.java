/*
 * Long-click listener that returns false, leaving the long press to the view's default handling.
 */
package com.renlevik.plugin.textemoji;

import android.view.View;

final class NoopLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
