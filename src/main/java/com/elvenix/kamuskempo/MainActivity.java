/*
 * Hosts the dictionary's paged dashboard. onCreate settles the language (the "lang_pref" intent
 * extra, else the stored preference, else "en"), hands it to the fragment adapter, and binds the
 * pager to a title indicator. The options menu labels its items in Indonesian or English from the
 * stored preference, and onOptionsItemSelected dispatches on the item title to a language picker,
 * a letter grid that moves the pager, or an About dialog. Picking a language starts this activity
 * again with the new extra, so onCreate stores it and the pages are rebuilt in that language.
 */
package com.elvenix.kamuskempo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.elvenix.kempodictionary.R;
import com.renvavo.library.DatabaseHelper;
import com.renvavo.library.SessionManager;
import com.viewpagerindicator.TitlePageIndicator;

public class MainActivity extends BaseSampleActivity {
	DatabaseHelper db;
	/**
	 * Set only by the language dialog, to "en" or "id", just before it is sent as the restart
	 * extra.
	 */
	String chosenLang = null;
	/**
	 * Non-null only while the language dialog is showing; its cancel and dismiss listeners reset
	 * it to null.
	 */
	private Dialog dialogAction;
	private Dialog dialogJumpPage;
	private Bundle extras;
	/**
	 * The language code actually passed to the adapter; always read back from SessionManager after
	 * any write, so it matches the stored value.
	 */
	String lang_value = "";
	private SessionManager sessionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		db = new DatabaseHelper(this);
		getSupportActionBar().setTitle("Kempo Dictionary");
		
		sessionManager = new SessionManager(this);	
		extras = getIntent().getExtras();
		//pengecekan language pada java
		//buat internationalization		
		if (getIntent().hasExtra("lang_pref")) {				
			// An extra from a language restart wins and is saved first, so the menu and About
			// dialog, which read the stored preference, agree with the pages.
			sessionManager.setLang(extras.getString("lang_pref"));
			lang_value = sessionManager.getLangPref();
		}else{
			// Without an extra the stored value is reused; on first run nothing is stored (null),
			// so "en" is saved as the default.
			if(sessionManager.getLangPref()!=null){
				lang_value = sessionManager.getLangPref();
			}else{				
				sessionManager.setLang("en");
				lang_value = sessionManager.getLangPref();				
			}
		}	

		// The language reaches the adapter only here, at construction; changing it later goes
		// through the restart in the language dialog.
		mAdapter = new DashboardFragmentAdapter(getSupportFragmentManager(),this,lang_value);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		// The layout's indicator view must be a TitlePageIndicator, or this cast throws
		// ClassCastException.
		mIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// All three items get the same id (a style resource id), so they cannot be told apart by
		// id; onOptionsItemSelected matches their titles instead, so any label changed here must
		// change there too.
		SubMenu sub = menu.addSubMenu("Settings");
		if(sessionManager.getLangPref()!=null){		
			if(sessionManager.getLangPref().equals("id")){
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Bahasa");
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Halaman");
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Tentang Kami");
			}else{
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Language");
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Page");
				sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "About");
			}	
		}else{
			sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Language");
			sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "Page");
			sub.add(0, com.actionbarsherlock.R.style.Theme_Sherlock, 0, "About");
		}		
		
		// Shows the Settings submenu as an action bar button with its text, rather than in the
		// overflow.
		sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		return true;
	}
	
	// properti menu dan sub menu host java
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The home button and id 0 return false so default handling carries on; every Settings
		// item lands in the default branch.
		switch (item.getItemId()) {
		case android.R.id.home:			
			result = false;
			break;
		case 0:
			result = false;
			break;
		default:	
			// Titles are checked in both languages; any title that is neither Page nor Language
			// opens About, e.g. "Tentang Kami" or "About".
			if(item.getTitle().equals("Page") || item.getTitle().equals("Halaman")){
				jumpDialog();	
			}else if(item.getTitle().equals("Language") || item.getTitle().equals("Bahasa")){
				// A new dialog is built on each selection; the listeners below drop the reference
				// once it closes.
				dialogAction = new Dialog(this);
				dialogAction.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface arg0) {
						dialogAction = null;
					}
				});
				dialogAction.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						dialogAction = null;						
					}
				});
				dialogAction.setContentView(R.layout.row_lv_dialog_action);
				// The list position decides the code: 0 ("English") gives "en", 1 ("Indonesia")
				// gives "id".
				String[] listAction = {"English", "Indonesia"};
				ArrayAdapter<String> childAdapter = new ArrayAdapter<String>(this,R.layout.row_action_in_dialog, android.R.id.text1, listAction);
				// dan menampilkan hasil childAdapter tersebut ke ListView lv
				ListView lv = (ListView) dialogAction.findViewById(R.id.listViewHastag);
				lv.setAdapter(childAdapter);
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						if (pos == 0)
		            	{
		            		chosenLang = "en";
		            		// Starts MainActivity with the chosen code as "lang_pref"; CLEAR_TOP
		            		// removes any activities above an existing MainActivity in the task.
		            		Intent i = new Intent(MainActivity.this, MainActivity.class);
		            		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		i.putExtra("lang_pref",chosenLang);
		            		startActivity(i);		            	
		                }
		            	else if(pos == 1){            		
		            		chosenLang = "id";
		            		Intent i = new Intent(MainActivity.this, MainActivity.class); 
		            		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            		i.putExtra("lang_pref",chosenLang);
		            		startActivity(i);
		            	}
						
					}
				});
				dialogAction.show();
			}else{
				showAbout();
			}
		}
		return result;
	};


	/**
	 * Picks Indonesian text only when the stored language is "id"; any other value, or none
	 * stored, gives English.
	 */
	public void showAbout() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		if(sessionManager.getLangPref()!=null){
			if(sessionManager.getLangPref().equals("id")){
				alertDialog.setTitle("Tentang Kami");
				alertDialog.setMessage("Shorinji Kempo Dictionary adalah buku saku kecil yang berisi penjelasan dari nama-nama teknik shorinji kempo. " +
						"\naplikasi ini sangat membantu untuk yang sedang mempelajari olahraga beladiri kempo");
			}else{
				alertDialog.setTitle("About Us");
				alertDialog.setMessage("Shorinji Kempo Dictionary is a small pocket book that contains about detail of Kempo techniques, " +
						"\nThis application is usefull for person that learn Kempo martial arts");
			}
		}else{
			alertDialog.setTitle("About Us");
			alertDialog.setMessage("Shorinji Kempo Dictionary is a small pocket book that contains about detail of Kempo techniques, " +
					"\nThis application is usefull for person that learn Kempo martial arts");
		}
		
		alertDialog.setIcon(R.drawable.ic_aikido);
		// The empty listener still closes the dialog, because AlertDialog buttons dismiss it after
		// their listener runs.
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
					}
				});
		alertDialog.show();
	}
	
	/**
	 * Offers a 26-letter grid; the tapped letter's position is used directly as the page index,
	 * e.g. tapping "C" (position 2) shows page 2.
	 */
	public void jumpDialog() {
		dialogJumpPage = new Dialog(this);
		dialogJumpPage
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface arg0) {
						dialogJumpPage = null;
					}
				});
		dialogJumpPage.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						dialogJumpPage = null;
					}
				});
		dialogJumpPage.setContentView(R.layout.row_gv_dialog_action);
		String[] listAction = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
				"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
		
		GridView gridView = (GridView) dialogJumpPage.findViewById(R.id.gridView1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, listAction);
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long id) {
				mPager.setCurrentItem(pos);
				// Dismissing fires the dismiss listener above, which clears dialogJumpPage, so the
				// next jump builds a fresh dialog.
				dialogJumpPage.dismiss();
			}
		});

		dialogJumpPage.show();
	}
}
