/*
 * Click handler that opens MyLikesActivity in favourites mode from the given Main activity.
 */
package com.renlevik.plugin.textemoji;

import android.content.Intent;
import android.view.View;

final class OpenFavouritesListener implements View.OnClickListener {

    final Main mainActivity;

    OpenFavouritesListener(Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        final Intent intent = new Intent(this.mainActivity, MyLikesActivity.class);
        intent.putExtra("isFavourite", true);
        // Forwards Main's launch flag under the same "mlaunchfromSayhi" key that EntryListFragment
        // reads from its arguments.
        intent.putExtra("mlaunchfromSayhi", this.mainActivity.launchedFromSayhi);
        this.mainActivity.startActivity(intent);
    }
}
