/*
 * Displays one of three string-array lists in a RecyclerView and acts on the row a user picks from
 * its context menu. onCreate reads the tab id and launch flag from the arguments and takes the
 * shared TabSelector, and loadData relies on that tab id to choose the array. initViews gives the
 * list its context menu, and a tap or long press on a row opens it. onContextItemSelected re-reads
 * the array of the tab the TabSelector reports and indexes it with the menu's row position. It
 * then favourites, returns, copies or shares that entry. Favourites persist in the "root"
 * preferences file as a single delimited string.
 */
package com.renlevik.plugin.textemoji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.ui.BaseFragment;
import util.AppUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Shows one tab's entries from a string array. Tapping a row opens a context menu, and onContextItemSelected handles
 * the chosen item.
 */
public class EntryListFragment extends BaseFragment {

    private Bundle arguments;
    /**
     * Filled from Bundle.getBoolean, which yields false when the key is absent, and unboxed in the
     * select case.
     */
    private Boolean launchedFromSayhi;
    /**
     * A tab view id such as R.id.tab_one, read from "pager_num". Bundle.getInt gives 0 for a
     * missing key, which matches no tab, so loadData sets no adapter.
     */
    private int pagerNum;
    private MyCustomContextMenuRecyclerView recyclerView;
    private TabSelector tabSelector;
    private FragmentActivity activity;
    /**
     * Opened lazily by the first add-to-favourites action. The editor is created at the same
     * moment, so the two are null or non-null together.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    public EntryListFragment() {
    }

    @Override
    protected final void initViews() {
        // The custom view type is needed for getAdapterContextMenuInfo, which supplies the tapped
        // row's position in onContextItemSelected.
        recyclerView = (MyCustomContextMenuRecyclerView) findView(R.id.rvlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnCreateContextMenuListener(this);
        // AddFavouriteContextMenu supplies the item ids 0, 2, 3 and 4 that onContextItemSelected
        // switches on.
        recyclerView.setOnCreateContextMenuListener(new AddFavouriteContextMenu());
    }

    @Override
    protected final void loadData() {
        // Only the first three tab ids load data. Arrays.asList wraps the resource array in a
        // fixed-size list, which the adapter only reads.
        if (pagerNum == R.id.tab_one) {
            String[] entries = getResources().getStringArray(R.array.entries_one);
            List<String> entriesList = Arrays.asList(entries);
            recyclerView.setAdapter(new EntryAdapter(entriesList));
        }
        else if (pagerNum == R.id.tab_two) {
            String[] entries = getResources().getStringArray(R.array.entries_two);
            List<String> entriesList = Arrays.asList(entries);
            recyclerView.setAdapter(new EntryAdapter(entriesList));
        }
        else if (pagerNum == R.id.tab_three) {
            String[] entries = getResources().getStringArray(R.array.entries_three);
            List<String> entriesList = Arrays.asList(entries);
            recyclerView.setAdapter(new EntryAdapter(entriesList));
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.tab_fragment;
    }

    /**
     * Callback for item selection in context menu.
     */
    @Override
    public final boolean onContextItemSelected(MenuItem menuItem) {
        // While this method returns false, the context-item callback is offered to every attached
        // fragment. The visible-hint check lets only the page on screen act on it.
        if (getUserVisibleHint()) {
            // The array is picked from the activity-wide selected tab, not this fragment's
            // pagerNum. The two must name the same tab, or the row position indexes a different
            // list from the one shown.
            int whichPager = tabSelector.getSelectedTab();

            String[] entriesList = null;

            if (whichPager == R.id.tab_one) {
                entriesList = getResources().getStringArray(R.array.entries_one);
            } else if (whichPager == R.id.tab_two) {
                entriesList = getResources().getStringArray(R.array.entries_two);
            } else if (whichPager == R.id.tab_three) {
                entriesList = getResources().getStringArray(R.array.entries_three);
            }

            // The position of the row whose menu was opened. It indexes the same array the adapter
            // displays, so it is in range when the tabs agree.
            String itemName = entriesList[recyclerView.getAdapterContextMenuInfo().position];
            Intent localIntent;

            switch (menuItem.getItemId()) {
                case 0:
                    if (preferences == null) {
                        // Preferences are opened the first time a favourite is added.
                        preferences = activity.getSharedPreferences("root", Context.MODE_PRIVATE);
                        preferencesEditor = preferences.edit();
                    }
                    // Favourites are one string joined by "Sp\n", newest first. For example, an
                    // existing "A" plus a new "B" gives "BSp\nA".
                    String currentFavourites = preferences.getString("fav", "");

                    String[] currFavs;
                    // Splitting an empty string would yield one empty element. Treating it as zero
                    // favourites keeps an empty stored value from matching anything.
                    if (currentFavourites.length() == 0) {
                        currFavs = new String[0];
                    } else {
                        currFavs = currentFavourites.split("Sp\n");
                    }
                    for (String currFav : currFavs) {
                        if (currFav.equals(itemName)) {
                            Toast.makeText(activity, R.string.error_already_in_favourite, Toast.LENGTH_LONG).show();
                            // A duplicate only shows the toast and returns, so the stored string
                            // is left unchanged.
                            return false;
                        }
                    }
                    String newFavourite;
                    if (currentFavourites.length() > 0) {
                        newFavourite = itemName + "Sp\n" + currentFavourites;
                    } else {
                        newFavourite = itemName;
                    }
                    preferencesEditor.putString("fav", newFavourite);
                    // commit writes synchronously, so the new list is on disk before the menu
                    // callback finishes.
                    preferencesEditor.commit();
                    break;
                case 2:
                    // Both branches return the entry as an OK result with action 2 under
                    // "chrl.dt" and then finish. Outside Sayhi the text is also copied first.
                    if (launchedFromSayhi) {
                        Intent intent = new Intent();
                        intent.putExtra("com.melrabex.action", 2);
                        intent.putExtra("chrl.dt", itemName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        AppUtils.copyText(activity, itemName);
                        Intent intent = new Intent();
                        intent.putExtra("com.melrabex.action", 2);
                        intent.putExtra("chrl.dt", itemName);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();                    }
                    break;
                case 3:
                    // Copy only; unlike the select case, the activity stays open.
                    AppUtils.copyText(activity, itemName);
                    break;
                case 4:
                    // Shares the entry as plain text through a chooser titled with the share
                    // label. This is the last case, so it needs no break.
                    localIntent = new Intent(Intent.ACTION_SEND);
                    localIntent.setType("text/plain");
                    localIntent.putExtra(Intent.EXTRA_TEXT, itemName);
                    startActivity(Intent.createChooser(localIntent, getResources().getString(R.string.ctx_share)));
            }
        }
        // Always false, even after handling an item. Delivery therefore continues to other
        // fragments, where getUserVisibleHint keeps them from acting.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached for the preferences, toast, clipboard and result calls in
        // onContextItemSelected.
        this.activity = getActivity();
        // A TabSelector shared across fragments, so every page reads the same selected tab when a
        // menu item is chosen.
        tabSelector = Main.getTabHelper();
        // The arguments must be set before onCreate; a null bundle fails on the next line.
        arguments = getArguments();
        launchedFromSayhi = arguments.getBoolean("mlaunchfromSayhi");
        pagerNum = arguments.getInt("pager_num");
    }

    /**
     * Binds each string of a fixed list to one text row. The list is held as given, not copied.
     */
    final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryViewHolder> {
        private List<String> items;

        public EntryAdapter(List<String> listItems) {
            items = listItems;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(EntryViewHolder holder, int position) {
            // Alternates row backgrounds by parity. Position 0 (even) gets
            // bkg_itemtv_selected_odd, and position 1 gets bkg_itemtv_selected.
            if ((position & 1) == 0) {
                holder.textView.setBackground(EntryListFragment.this.getResources().getDrawable(R.drawable.bkg_itemtv_selected_odd));
            } else {
                holder.textView.setBackground(EntryListFragment.this.getResources().getDrawable(R.drawable.bkg_itemtv_selected));
            }

            holder.textView.setText(items.get(position));

            // A tap calls showContextMenu on the row, so a single tap opens the menu that
            // onContextItemSelected handles.
            ShowMenuOnClickListener clickListener = new ShowMenuOnClickListener();
            holder.itemView.setOnClickListener(clickListener);

            // Returning false leaves the long press unconsumed, so the view falls back to opening
            // its context menu as well.
            NoopLongClickListener longClickListener = new NoopLongClickListener();
            holder.itemView.setOnLongClickListener(longClickListener);
        }

        @Override
        public final EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed for layout params, and attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_rv_list_item_1, parent, false);
            return new EntryViewHolder(view);
        }

        final class EntryViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public EntryViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text1);
            }
        }
    }
}
