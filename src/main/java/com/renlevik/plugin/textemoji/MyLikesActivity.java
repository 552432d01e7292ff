/*
 * Lists the saved favourites and lets a context-menu choice remove one, return it to the caller,
 * copy it or share it. Favourites are read from the "fav" string in the "root" shared preferences
 * and split on "Sp\n". LikesAdapter shows them with the same alternating rows as the category
 * list. Removing an entry rebuilds the stored string without it, reloads the list, sets a fresh
 * adapter and toggles the empty-list text. The long-pressed row recorded by the custom
 * RecyclerView gives the position used to pick the entry.
 */
package com.renlevik.plugin.textemoji;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

public class MyLikesActivity extends AppCompatActivity{
	
	/*
	 * entry list items
	 */
	private String[] items = null;
	
	private LikesAdapter adapter;
	
	private MyCustomContextMenuRecyclerView recyclerView;
	private TextView emptyView;
	
	/*
	 * Shared preference, but mainly saving favourite entries
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	private boolean launchedFromSayhi;
	
	/**
	 * Set from the "isFavourite" extra; when true, the list and every context-menu lookup reread
	 * the favourites from preferences.
	 */
	private boolean isFavourite;
	
	final class LikesAdapter extends RecyclerView.Adapter{
		
		private String[] texts;
		
        // Provide a suitable constructor (depends on the kind of dataset)
        public LikesAdapter(final String[] textArray) {
            texts = textArray;
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // create a new view
            final LayoutInflater inflater = LayoutInflater.from(MyLikesActivity.this);
            final View v = inflater.inflate(R.layout.custom_rv_list_item_1, parent, false);
            return new LikesViewHolder(v);
        }

		public final class LikesViewHolder extends RecyclerView.ViewHolder{

			TextView textView;
			
			public LikesViewHolder(View v) {
                super(v);
                this.textView = v.findViewById(R.id.text1);
			}
			
		}

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final int getItemCount() {
            return texts.length;
        }
        
        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        	LikesViewHolder holder = (LikesViewHolder) viewHolder;
        	// Even positions get bkg_itemtv_selected_odd and odd positions get
        	// bkg_itemtv_selected.
        	if((position & 0x1) == 0){
        		holder.textView.setBackground(MyLikesActivity.this.getResources().getDrawable(
                        R.drawable.bkg_itemtv_selected_odd));
        	}
        	else {
        		holder.textView.setBackground(MyLikesActivity.this.getResources().getDrawable(
                        R.drawable.bkg_itemtv_selected));
        	}
        	holder.textView.setText(texts[position]);
        	
        	/* Add onclick listener at each item's textview */
        	ShowMenuOnClickListener3 myOnClickListener =
        			new ShowMenuOnClickListener3();
        	holder.itemView
        	    .setOnClickListener(myOnClickListener);        	
        	holder.itemView
        	    .setOnLongClickListener(new NoopLongClickListener3());
        }

	}
	
	/**
	 * Also creates the preferences and editor on first use, and the removal case writes through
	 * that editor, so this method must run before the write.
	 */
	private String[] loadFavourites(){
		String[] favstrs = null;
		if(preferences == null){
			preferences = getSharedPreferences("root", MODE_PRIVATE);
			preferencesEditor = preferences.edit();
		}
		final String fav = preferences.getString("fav", "");
		
		// An empty stored string gives an empty array; splitting it would instead give one empty
		// entry.
		if(fav.length() == 0){
			favstrs = new String[0];
		}else {
			favstrs = fav.split("Sp\n");
		}
		return favstrs;
	}
	
	/*
	 * Return the selected entry to the caller and close
	 */
	private void returnResult(final String chat_data) {
        final Intent it = new Intent();
        it.putExtra("com.melrabex.action", 2);
		it.putExtra("chrl.dt", chat_data);
		setResult(RESULT_OK, it);
		finish();
		Main.getInstance().finish();
	}
	
	/*
	 * Each item in the favourite list view
	 * 
	 * Support 1. removing the selected entry from the favourites,
	 * 2. return, 3. copy, 4. sharing
	 * 
	 */
	@Override
	public final boolean onContextItemSelected(final MenuItem item) {
		String[] strs;
		if(isFavourite){
			// Reloading keeps the lookup in step with the displayed list, because each removal
			// sets an adapter built from a fresh load.
			strs = loadFavourites();
		}else{
			strs = items;
		}		
		final String str = strs[recyclerView.getAdapterContextMenuInfo().position];
		switch (item.getItemId()) {
			case 1:
				// Rebuilds the string without any entry equal to str; for example, ["b","a"]
				// without "b" builds "aSp\n".
				final String[] favstrs = loadFavourites();
				final StringBuilder builder = new StringBuilder();
				for(int i = 0, i_max = favstrs.length; i < i_max; i++){
					if(!favstrs[i].equals(str)){
						builder.append(favstrs[i]);
						builder.append("Sp\n");
					}
				}
				String fav = builder.toString();
				// Strips the trailing separator, so "aSp\n" becomes "a"; when nothing is left,
				// lastIndexOf returns -1 and "" is stored, which means no favourites.
				final int lastPosition = fav.lastIndexOf("Sp\n");
				if(lastPosition != -1){
					fav = fav.substring(0, lastPosition);
				}
				
				preferencesEditor.putString("fav", fav);
				preferencesEditor.commit();
				final String[] items = loadFavourites();
				// A new adapter is set instead of notifying the old one, so the rows match the
				// reloaded array.
				recyclerView.setAdapter(new LikesAdapter(items));
				if(items.length == 0){
					emptyView.setVisibility(View.VISIBLE);
				}else {
					emptyView.setVisibility(View.GONE);
				}
				break;
			case 2:
				// Both branches return the entry and close; without the launch flag the entry is
				// copied to the clipboard first.
				if (launchedFromSayhi) {
					returnResult(str);
				} else {
					AppUtils.copyText(this, str);
					returnResult(str);
				}
				break;
			case 3:
				AppUtils.copyText(this, str);
				break;
			case 4:
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, str);
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.ctx_share)));
				break;
		}
		return true;
	}
	
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_my_likes);

		
		AppUtils.initActivity(this);
		
		final Toolbar tb = this.findViewById(R.id.toolbar);
    	this.getDelegate().setSupportActionBar(tb);
    	getSupportActionBar().setTitle(
    			getResources().getString(R.string.myfavourite));
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	tb.setNavigationOnClickListener(new View.OnClickListener() {
    		@Override
    		public final void onClick(final View v) {
    			MyLikesActivity.this.finish();
    		}
    	});
    	
		final Intent intent = this.getIntent();
		isFavourite = intent.getBooleanExtra("isFavourite", false);
    	launchedFromSayhi = intent.getBooleanExtra("mlaunchfromSayhi", false);
    	// Favourites are loaded only when the "isFavourite" extra is true.
    	if(isFavourite){
    		items = loadFavourites();
    	}
    	emptyView = findViewById(R.id.info_nofav_tv);
    	// With no entries only the empty text is shown; the list, its adapter and its context menu
    	// are set up only when there is something to display.
    	if(items.length == 0){
			emptyView.setVisibility(View.VISIBLE);
		}else {
			emptyView.setVisibility(View.GONE);
		
			recyclerView = findViewById(R.id.rvlist_likes);
				
			adapter = new LikesAdapter(items);

	        GridLayoutManager llm = new GridLayoutManager(this, 1);
	        recyclerView.setLayoutManager(llm);
	        recyclerView.setAdapter(adapter);				
	        
	        registerForContextMenu(recyclerView);
	        
	        // Replaces the activity as the menu-creation listener that registerForContextMenu set;
	        // chosen items still arrive in onContextItemSelected.
	        recyclerView.setOnCreateContextMenuListener(new RemoveFavouriteContextMenu());
		}
        
	}
	
}
