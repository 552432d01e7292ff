/*
 * Shows the sub-entries of one category as a single-column list and acts on the entry picked from
 * its context menu. onCreate reads the category title from the launching intent and matches it
 * against the R.array.hobby names. It then loads the matching R.array.more_N string array into
 * items, which MoreAdapter and onContextItemSelected both index by position. The custom
 * RecyclerView records the long-pressed row. onContextItemSelected uses that row to look up the
 * entry and add it to the favourites kept in shared preferences, send it back to the caller, copy
 * it or share it.
 */
package com.renlevik.plugin.textemoji;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

/*
 * When you select each category of entry list
 * Shows the sub-entries of that category
 */

public class MoreActivity extends AppCompatActivity{
	
	/**
	 * Stays null unless the title matches one of the category names in onCreate.
	 */
	private String[] items = null;
	/*
	 * Custom RecyclerView
	 */
	private MyCustomContextMenuRecyclerView recyclerView;
	
	/*
	 * Hold the selection information
	 */
	private String title;
	
	/*
	 * Shared preference, but mainly saving favourite entries
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	private MoreAdapter adapter;
		
	/**
	 * Read from the "mlaunchfromSayhi" extra; in onContextItemSelected it decides whether
	 * returning an entry also copies it.
	 */
	private boolean launchedFromSayhi;
	
	final class MoreAdapter extends RecyclerView.Adapter{
		
		/**
		 * Holds the array passed in and reads it by position, the same index that
		 * onContextItemSelected uses on items.
		 */
		private String[] texts;
		
        // Provide a suitable constructor (depends on the kind of dataset)
        public MoreAdapter(final String[] textArray) {
            texts = textArray;
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // create a new view
            final LayoutInflater inflater = LayoutInflater.from(MoreActivity.this);
            final View v = inflater.inflate(R.layout.custom_rv_list_item_1, parent, false);
            return new MoreViewHolder(v);
        }

		public final class MoreViewHolder extends RecyclerView.ViewHolder{
			
			TextView textView;
			
			public MoreViewHolder(View v) {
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
        	MoreViewHolder holder = (MoreViewHolder) viewHolder;
        	// Rows alternate background by the parity of position: 0, 2, 4 use
        	// bkg_itemtv_selected_odd and 1, 3, 5 use bkg_itemtv_selected.
        	if((position & 0x1) == 0){
        		holder.textView.setBackground(MoreActivity.this.getResources().getDrawable(
                        R.drawable.bkg_itemtv_selected_odd));
        	}
        	else {
        		holder.textView.setBackground(MoreActivity.this.getResources().getDrawable(
                        R.drawable.bkg_itemtv_selected));
        	}
        	holder.textView.setText(texts[position]);
        	
        	/* Add onclick listener at each item's textview */
        	ShowMenuOnClickListener2 myOnClickListener =
        			new ShowMenuOnClickListener2();
        	holder.itemView
        	    .setOnClickListener(myOnClickListener);        	
        	holder.itemView
        	    .setOnLongClickListener(new NoopLongClickListener2());
        }

	}
	
	/*
	 * Return the selected entry to the caller and close
	 */
	private void returnResult(final String chat_data) {
        // Action code 2 and the entry under "chrl.dt" make up the result for the activity that
        // started this one.
        final Intent it = new Intent();
        it.putExtra("com.melrabex.action", 2);
		it.putExtra("chrl.dt", chat_data);
		setResult(RESULT_OK, it);
		finish();
		// Finishing the tab host too closes both screens at once; Main.onCreate must already have
		// stored the instance.
		Main.getInstance().finish();
	}
	
	/*
	 * Each item in the entry list view
	 * 
	 * Support adding to favourites, returning, copy, and showing the system chooser
	 * 
	 */
	@Override
	public final boolean onContextItemSelected(final MenuItem item) {		
		// The position comes from the row recorded when the context menu opened, and it indexes
		// the same items array the adapter shows.
		final String str = items[recyclerView.getAdapterContextMenuInfo().position];
		switch (item.getItemId()) {
			case 0:
				// The preferences and editor are created on first use and reused for later
				// additions.
				if (preferences == null) {
		    		preferences = getSharedPreferences("root", MODE_PRIVATE);
		    		preferencesEditor = preferences.edit();
				}
				// Favourites are one string under "fav" in the "root" file, with entries joined by
				// "Sp\n"; an empty string means there are none, so it is not split.
				final String fav = preferences.getString("fav", "");
				boolean addFlag = true;
				String[] favstrs;
				if(fav.length() == 0){
					favstrs = new String[0];
				}else {
					favstrs = fav.split("Sp\n");
				}
				// A duplicate is rejected by exact string match with a toast, and nothing is
				// written.
				for(String favstr : favstrs){
					if(favstr.equals(str)){
						addFlag = false;
						Toast.makeText(this, R.string.error_already_in_favourite, Toast.LENGTH_LONG).show();
						break;
					}
				}
				if(addFlag){
					String targetStr;
					// New entries go in front: adding "b" to "a" stores "bSp\na", so the split
					// array lists the newest entry first.
					if(fav.length() > 0){
						targetStr = str + "Sp\n" + fav;
					}else{
						targetStr = str;
					}
					// Here is the root preference to store all the favourite information
                    preferencesEditor.putString("fav", targetStr);
					// commit writes synchronously, so the new value is stored before the handler
					// returns.
					preferencesEditor.commit();
				}
				break;
			// Both branches return the entry and close; only when the launch flag is false is the
			// entry copied to the clipboard first.
			case 2:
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
			// Wraps an ACTION_SEND plain-text intent in a chooser titled with R.string.ctx_share.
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

		final Resources res;
		setContentView(R.layout.activity_more);
		
		AppUtils.initActivity(this);
		
		final Intent intent = this.getIntent();
    	// The title is also the category key that is compared against R.array.hobby below.
    	title = intent.getStringExtra("infotvText");
    	launchedFromSayhi = intent.getBooleanExtra("mlaunchfromSayhi", false);
    	
    	final Toolbar tb = this.findViewById(R.id.toolbar);
    	this.getDelegate().setSupportActionBar(tb);
    	getSupportActionBar().setTitle(title);
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	tb.setNavigationOnClickListener(new View.OnClickListener() {
    		@Override
    		public final void onClick(final View v) {
                MoreActivity.this.finish();
    		}
    	});
		res = getResources();
		final String[] hobbys = res.getStringArray(R.array.hobby);
		
		// Index i of R.array.hobby selects R.array.more_i for i from 0 to 20, so a title equal to
		// hobbys[3] loads more_3; a title with no match leaves items null.
		if(title != null){
			if(title.equals(hobbys[0])){
				items = res.getStringArray(R.array.more_0);
			}else if(title.equals(hobbys[1])){
				items = res.getStringArray(R.array.more_1);
			} else if(title.equals(hobbys[2])){
				items = res.getStringArray(R.array.more_2);
			} else if(title.equals(hobbys[3])){
				items = res.getStringArray(R.array.more_3);
			} else if(title.equals(hobbys[4])){
				items = res.getStringArray(R.array.more_4);
			} else if(title.equals(hobbys[5])){
				items = res.getStringArray(R.array.more_5);
			}else if(title.equals(hobbys[6])){
				items = res.getStringArray(R.array.more_6);
			} else if(title.equals(hobbys[7])){
				items = res.getStringArray(R.array.more_7);
			} else if(title.equals(hobbys[8])){
				items = res.getStringArray(R.array.more_8);
			} else if(title.equals(hobbys[9])){
				items = res.getStringArray(R.array.more_9);
			} else if(title.equals(hobbys[10])){
				items = res.getStringArray(R.array.more_10);
			} else if(title.equals(hobbys[11])){
				items = res.getStringArray(R.array.more_11);
			} else if(title.equals(hobbys[12])){
				items = res.getStringArray(R.array.more_12);
			} else if(title.equals(hobbys[13])){
				items = res.getStringArray(R.array.more_13);
			} else if(title.equals(hobbys[14])){
				items = res.getStringArray(R.array.more_14);
			} else if(title.equals(hobbys[15])){
				items = res.getStringArray(R.array.more_15);
			} else if(title.equals(hobbys[16])){
				items = res.getStringArray(R.array.more_16);
			} else if(title.equals(hobbys[17])){
				items = res.getStringArray(R.array.more_17);
			} else if(title.equals(hobbys[18])){
				items = res.getStringArray(R.array.more_18);
			} else if(title.equals(hobbys[19])){
				items = res.getStringArray(R.array.more_19);
			} else if(title.equals(hobbys[20])){
				items = res.getStringArray(R.array.more_20);
			}
		}
		
		recyclerView = findViewById(R.id.rvlist);
		
		adapter = new MoreAdapter(items);

        // A one-column GridLayoutManager lays the entries out as a plain vertical list.
        GridLayoutManager llm = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);				
        
        // registerForContextMenu makes the activity the menu-creation listener, and the next line
        // replaces it with FavouriteContextMenu; chosen items still arrive in
        // onContextItemSelected.
        registerForContextMenu(recyclerView);
        
        recyclerView.setOnCreateContextMenuListener(new FavouriteContextMenu());        
        
	}
	
}
