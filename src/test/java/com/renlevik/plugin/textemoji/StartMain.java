/*
 * Starts Main once under Robolectric with native graphics, so views get real sizes and drawing.
 * For the main window, and for a dialog still showing, it prints the visible texts in tree order
 * and writes a full-quality PNG of the decor view.
 */
package com.renlevik.plugin.textemoji;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs Main with Robolectric as its Android host, prints the
 * texts on screen and saves target/main.png, and target/dialog.png when a dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        show("Main", main.getWindow().getDecorView(), "target/main.png");
        // Only a dialog that is still showing is captured. A dismissed one is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("Dialog", dialog.getWindow().getDecorView(), "target/dialog.png");
        }
    }

    private static void show(String title, View root, String png) throws Exception {
        System.out.println("== " + title);
        printTexts(root);
        // The bitmap takes the root's laid-out size. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    private static void printTexts(View view) {
        // A hidden or fully clipped view ends the walk for its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, so only lines with words are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
