/*
 * Opens MoreActivity for a tapped grid item, passing the item's text under "infotvText" and the
 * owning fragment's launchedFromSayhi value under "mlaunchfromSayhi".
 */
package app.emoji.ui;

import android.content.Intent;
import android.view.View;

import com.renlevik.plugin.textemoji.MoreActivity;

final class ItemClickListener implements View.OnClickListener {
    final GridFragment.ItemAdapter adapter;
    final int position;
    ItemClickListener(GridFragment.ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    /**
     * position indexes the adapter's items array as captured when the view was bound.
     */
    @Override public final void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), MoreActivity.class);
        intent.putExtra("infotvText", adapter.items[position]);
        intent.putExtra("mlaunchfromSayhi", adapter.fragment.launchedFromSayhi);
        adapter.fragment.startActivity(intent);
    }
}
