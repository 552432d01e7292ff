/*
 * Shows four swipeable pages, three EntryListFragment lists and one GridFragment, in a ViewPager
 * that stays in step with four tab buttons. A tab click moves the pager and highlights the tab
 * through the shared TabSelector. A swipe fires PageChangeListener, which maps the new position
 * back to a tab id. onCreate makes the activity and its TabSelector reachable through static
 * fields, and shows a dialog when a named package is not installed. openMarket and dismissDialog
 * close such a dialog and set a static flag that keeps it from reappearing on later onCreate calls
 * in the same process.
 */
package com.renlevik.plugin.textemoji;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrabex.common.Config;

import app.emoji.ui.DialogDismissListener;
import app.emoji.ui.FragmentListPagerAdapter;
import app.emoji.ui.GridFragment;
import app.emoji.ui.OpenMarketListener;
import util.AppUtils;

import java.util.ArrayList;

/*
 * Main activity - contains the tab buttons and the page view
 * 			     - three entry list pages and a grid page
 */

public class Main extends AppCompatActivity{
	
	/*
	 * Tab buttons which are in the top portion
	 */
	private Button tabOne, tabTwo, tabThree, tabFour;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragments;
	
	/**
	 * Static and replaced on every onCreate, so getTabHelper returns the TabSelector of the most
	 * recently created Main; it is null before the first onCreate.
	 */
	private static TabSelector tabHelper;// for UI update, mainly used when a page is selected
	
	/*
	 * The singleton instance, Main actually just the "container" activity for 4 pages
	 */
	private static Main instance;
	
	/**
	 * Returns the Main stored at the end of onCreate, or null if none has been created; the list
	 * activities call finish on it to close the tab host together with themselves.
	 */
	public static Main getInstance(){
		return instance;
	}
	
	public static TabSelector getTabHelper(){
		return tabHelper;
	}

	/**
	 * Static so it outlives a single activity: once either dialog handler sets it, onCreate stops
	 * showing the not-installed dialog for the rest of the process.
	 */
	private static boolean dialogDismissed;

	/*
	 * Handle view paging
	 */
	public final class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public final void onPageScrolled(final int position, final float offset, final int offsetPixels) {
		}

		@Override
		public final void onPageSelected(final int position) {
			// Positions 0 to 3 follow the order in which onCreate adds the fragments; any other
			// position leaves the tab highlight unchanged.
			if(position == 0){
				tabHelper.selectTab(R.id.tab_one);
			}else if(position == 1){
				tabHelper.selectTab(R.id.tab_two);
			}else if(position == 2){
				tabHelper.selectTab(R.id.tab_three);
			}else if(position == 3){
				tabHelper.selectTab(R.id.tab_four);
			}
		}

		@Override
		public final void onPageScrollStateChanged(final int state) {
			// Do nothing
		}
		
	}
	
	/*
	 * Handle view paging
	 */
	public final class TabClickListener implements View.OnClickListener{

		private int tabIndex;
		
		/**
		 * index is the pager position this button opens, from 0 for tab_one to 3 for tab_four.
		 */
		public TabClickListener(final int index){
			this.tabIndex = index;
		}
		
		@Override
		public final void onClick(final View v) {
			viewPager.setCurrentItem(tabIndex);
			// Passes the clicked button's own id, so the highlight follows the view that was
			// pressed rather than tabIndex.
			Main.tabHelper.selectTab(v.getId());
		}
		
	}
	
	/**
	 * Marks the dialog as handled, dismisses it and opens Config.SAYHI_LINK with ACTION_VIEW,
	 * finishing act only once the intent has started; if no app handles the link, the exception is
	 * caught and act stays open.
	 */
	public static void openMarket(final Main act, final AlertDialog dialog) {
		dialogDismissed = true;
		dialog.dismiss();
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(
					Uri.parse(Config.SAYHI_LINK));			
			act.startActivity(intent);
			act.finish();
		} catch (ActivityNotFoundException anf){
		}
	}
	
	public static void dismissDialog(final AlertDialog dialog) {
		dialogDismissed = true;
		dialog.dismiss();
	}
	
	boolean launchedFromSayhi = false;
	
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		AppUtils.initActivity(this);

		this.tabOne = this.findViewById(R.id.tab_one);
		this.tabTwo = this.findViewById(R.id.tab_two);
		this.tabThree = this.findViewById(R.id.tab_three);
		this.tabFour = this.findViewById(R.id.tab_four);
		
		tabOne.setOnClickListener(new TabClickListener(0));
		tabTwo.setOnClickListener(new TabClickListener(1));
		tabThree.setOnClickListener(new TabClickListener(2));
		tabFour.setOnClickListener(new TabClickListener(3));
		
		/*
		 * Handle scrolling between 4 pages
		 */
		viewPager = findViewById(R.id.viewPager);		
		
		// Only the presence of the "chrl.dt" extra sets the flag that every page receives as
		// "mlaunchfromSayhi"; its value is never read.
		Intent intent = this.getIntent();
		if (intent != null) {
			launchedFromSayhi = intent.hasExtra(
					"chrl.dt");
		}

		fragments = new ArrayList<>();
		// The three list pages differ only in the tab id passed as "pager_num"; the grid page
		// receives the launch flag alone.
		final Bundle args_page1 = new Bundle();
		args_page1.putInt("pager_num", R.id.tab_one);
		args_page1.putBoolean("mlaunchfromSayhi", launchedFromSayhi);
		final Fragment fragment_page1 = new EntryListFragment();
		fragment_page1.setArguments(args_page1);

		final Bundle args_page2 = new Bundle();
		args_page2.putInt("pager_num", R.id.tab_two);
		args_page2.putBoolean("mlaunchfromSayhi", launchedFromSayhi);
		final Fragment fragment_page2 = new EntryListFragment();
		fragment_page2.setArguments(args_page2);

		final Bundle args_page3 = new Bundle();
		args_page3.putInt("pager_num", R.id.tab_three);
		args_page3.putBoolean("mlaunchfromSayhi", launchedFromSayhi);
		final Fragment fragment_page3 = new EntryListFragment();
		fragment_page3.setArguments(args_page3);
		
		final Bundle args_page4 = new Bundle();
		args_page4.putBoolean("mlaunchfromSayhi", launchedFromSayhi);
		final Fragment fragment_page4 = new GridFragment();
		fragment_page4.setArguments(args_page4);
		
		fragments.add(fragment_page1);
		fragments.add(fragment_page2);
		fragments.add(fragment_page3);
		fragments.add(fragment_page4);

		final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// A limit of 3 keeps the three pages next to the current one alive, so all four fragments
		// stay created while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		
		/*
		 * Add tabHelper for handling UI update mainly when a page is selected
		 */
		Main.tabHelper = new TabSelector(this);
		
		this.findViewById(R.id.favouriteButton).setOnClickListener(new OpenFavouritesListener(this));
		
		// Stored after the pager, tab listeners and tab helper are wired up.
		instance = this;
		
		
		try {		
			// getApplicationInfo throws NameNotFoundException when the package is not installed,
			// and reaching the catch block is what brings up the dialog.
			this.getPackageManager().getApplicationInfo("com.unearby.sayhi", 0);
		} catch (PackageManager.NameNotFoundException e) {
			if (!dialogDismissed) {
				final SayhiNotInstalledDialog notInstalledDialog = new SayhiNotInstalledDialog(this);
				notInstalledDialog.view.findViewById(R.id.iv_banner).
						setBackgroundResource(R.drawable.alert_dialog_banner_bkg);
				notInstalledDialog.view.findViewById(R.id.iv_icon).
						setBackgroundResource(R.drawable.img_hot_big);
				notInstalledDialog.setMessageFromResource();
				// showDialog has to run first because both the yes action and the cancel listener
				// need the AlertDialog it returns.
				AlertDialog alertDialog = notInstalledDialog.showDialog();
				
				notInstalledDialog.setYesAction(new OpenMarketListener(this, alertDialog));
				DialogDismissListener dismissListener = new DialogDismissListener(alertDialog);
				Button btCancel = notInstalledDialog.view.findViewById(R.id.bt_cancel);
				btCancel.setText(R.string.no);
				btCancel.setVisibility(View.VISIBLE);
				btCancel.setOnClickListener(dismissListener);
			}
		}
	}
	
}
