package app.emoji.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renlevik.plugin.textemoji.Main;

/**
 * Sends the click to Main.dismissDialog with the dialog given at construction.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
    @Override public final void onClick(View view) {
        Main.dismissDialog(dialog);
    }
}
