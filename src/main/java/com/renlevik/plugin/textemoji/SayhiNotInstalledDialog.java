/*
 * Builds an alert dialog whose content is the custom_alert_dialog layout rather than the builder's
 * standard message and buttons. The constructor inflates that layout and keeps its root and
 * message view. setMessageFromResource and setYesAction write into those views, and showDialog
 * creates and shows the dialog. Because the setters change the inflated views directly, they work
 * on the same view the dialog displays. setIcon and setMessage are blocked, so text goes only
 * through setMessageFromResource.
 */
package com.renlevik.plugin.textemoji;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.emoji.ui.OpenMarketListener;

/**
 * AlertDialog.Builder with a TextView for custom message.
 */
public final class SayhiNotInstalledDialog extends AlertDialog.Builder {

    // 1 plays the shake animation when the dialog is shown
    private final int animationMode;
    private TextView messageView;
    private Activity activity;
    protected View view;

    public SayhiNotInstalledDialog(Activity activity) {
        super(activity);
        animationMode = 0;
        this.activity = activity;
        // Inflated with no parent because the dialog supplies the container when setView hands it
        // over.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_alert_dialog, null, false);
        messageView = dialogView.findViewById(R.id.message);
        setView(dialogView);
        // Kept so setYesAction can find the action button inside the same inflated layout.
        this.view = dialogView;
    }

    public final void setMessageFromResource() {
        String msg = this.activity.getString(R.string.sayhi_not_installed);
        this.messageView.setText(msg);
    }

    public final void setYesAction(OpenMarketListener listener) {
        String textYes = this.activity.getString(R.string.yes);
        // The button belongs to the custom layout, not the builder's positive button. A click runs
        // only the given listener, and the dialog stays open unless that listener closes it.
        Button button = this.view.findViewById(R.id.bt_action);
        if (textYes == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(textYes);
            button.setOnClickListener(listener);
        }
    }

    public final AlertDialog showDialog() {
        try {
            AlertDialog dialog = create();
            dialog.show();
            // Clears the window decor background, so only the inflated layout draws the dialog's
            // frame.
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            if (animationMode == 1) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.anim_shake;
            }
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final AlertDialog.Builder setIcon(Drawable icon) {
        // throw null raises a NullPointerException, so any call to setIcon fails immediately.
        throw null;
    }

    @Override
    public final AlertDialog.Builder setMessage(CharSequence message) {
        // Also throws a NullPointerException; the message can only be set with
        // setMessageFromResource.
        throw null;
    }
}
