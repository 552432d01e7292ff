package app.emoji.ui;

import android.view.View;

import com.renlevik.plugin.textemoji.Main;

/**
 * Sends the click to Main.openMarket together with the Main and dialog given at construction.
 */
public final class MainDialogClickListener implements View.OnClickListener {
    public final Main main;
    public final androidx.appcompat.app.AlertDialog dialog;
    public MainDialogClickListener(Main main, androidx.appcompat.app.AlertDialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }
    @Override public final void onClick(View view) {
        Main.openMarket(main, dialog);
    }
}
