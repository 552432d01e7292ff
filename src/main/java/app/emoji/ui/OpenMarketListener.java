/*
 * Click listener that ignores the clicked view and on every click passes the same Main and dialog,
 * captured when it was built, to the static Main.openMarket.
 */
package app.emoji.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlevik.plugin.textemoji.Main;

/**
 * Sends the click to Main.openMarket together with the Main and dialog given at construction.
 */
public final class OpenMarketListener implements View.OnClickListener {
    public final Main main;
    public final AlertDialog dialog;
    public OpenMarketListener(Main main, AlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }
    @Override public final void onClick(View view) {
        Main.openMarket(main, dialog);
    }
}
