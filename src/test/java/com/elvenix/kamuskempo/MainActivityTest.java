/*
 * Drives MainActivity under Robolectric and checks what a user sees. There are twenty-six letter
 * pages, each listing its entries, and a Settings submenu whose Language, Page and About items
 * open dialogs. Tapping an entry opens a share chooser. Expected rows come from the StringKempo
 * arrays and are compared with rows rendered by each page's own adapter. Menu actions go through a
 * framework MenuBuilder that the activity fills, and pages are found by their pager tag after the
 * main looper runs.
 */
package com.elvenix.kamuskempo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvenix.kempodictionary.R;
import com.renvavo.library.SessionManager;
import com.renvavo.library.StringKempo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void dashboardOpensOnTheLetterPages() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("Kempo Dictionary", activity.getSupportActionBar().getTitle());
		// Titles are 'A' plus the position, so positions 0 to 25 must spell the alphabet.
		assertEquals(26, activity.mPager.getAdapter().getCount());
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < 26; i++) {
			titles.append(activity.mAdapter.getPageTitle(i));
		}
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", titles.toString());
	}

	@Test
	public void letterPageListsItsEntriesInEnglish() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Position 10 is 'A' + 10, page K; by default the pager only builds pages next to the
		// current one, so it must be selected first.
		activity.mPager.setCurrentItem(10);

		// The page is given the letter K but must list the lowercase names starting with k.
		assertEquals(expectedRows("k", StringKempo.description_en), shownRows(page(activity, 10)));
	}

	@Test
	public void languageDialogRestartsInTheChosenLanguageAndKeepsIt() throws Exception {
		MainActivity first = Robolectric.setupActivity(MainActivity.class);
		// Robolectric resets preferences for each test, so the language starts as en.
		assertEquals("en", new SessionManager(first).getLangPref());

		choose(first, "Language");
		ListView languages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewHastag);
		assertEquals("English", languages.getAdapter().getItem(0));
		// Item 1 is the second language; the restart intent must carry id and clear the activities
		// above it.
		click(languages, 1);
		Intent restart = shadowOf(first).getNextStartedActivity();
		assertEquals("id", restart.getStringExtra("lang_pref"));
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		MainActivity indonesian = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(expectedRows("a", StringKempo.description_id), shownRows(page(indonesian, 0)));
		assertEquals(Arrays.asList("Bahasa", "Halaman", "Tentang Kami"), settingsTitles(indonesian));

		// A plain launch with no extra still reads id, so the choice was saved and not only passed
		// in the intent.
		MainActivity next = Robolectric.setupActivity(MainActivity.class);
		assertEquals("id", next.lang_value);
	}

	@Test
	public void pageDialogJumpsToTheChosenLetter() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		choose(activity, "Page");
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> grid = (AdapterView<?>) dialog.findViewById(R.id.gridView1);
		assertEquals(26, grid.getCount());
		// Cell 3 is letter D; clicking it must move the pager to position 3 and close the dialog.
		click(grid, 3);

		assertEquals(3, activity.mPager.getCurrentItem());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutBoxSpeaksTheCurrentLanguage() throws Exception {
		MainActivity english = Robolectric.setupActivity(MainActivity.class);
		choose(english, "About");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About Us", shadowOf(about).getTitle());
		assertTrue(shadowOf(about).getMessage().toString().startsWith("Shorinji Kempo Dictionary is"));
		assertEquals(R.drawable.ic_aikido, shadowOf(about).getIconId());

		// The lang_pref extra alone switches the language, so the item must then be found by its
		// Indonesian title.
		Intent intent = new Intent().putExtra("lang_pref", "id");
		MainActivity indonesian = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		choose(indonesian, "Tentang Kami");
		about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tentang Kami", shadowOf(about).getTitle());
		assertTrue(shadowOf(about).getMessage().toString().startsWith("Shorinji Kempo Dictionary adalah"));
	}

	@Test
	public void tappingAnEntrySharesIt() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = page(activity, 0);
		// Row 1 of page A is rendered and its view clicked; the expected text is
		// description_en[1], so that row must be the entry at array index 1.
		list.getAdapter().getView(1, null, list).performClick();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Artikel tentang ashi sabaki", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(StringKempo.description_en[1], send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static ListView page(MainActivity activity, int position) {
		// Running queued main-thread work lets the pager attach its fragments before they are
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<item id>, and the item
		// id defaults to the position.
		return ((ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)).getListView();
	}

	private static List<String> expectedRows(String letter, String[] descriptions) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < StringKempo.name_id.length; i++) {
			if (StringKempo.name_id[i].startsWith(letter)) {
				rows.add(StringKempo.name_id[i] + " | " + descriptions[i]);
			}
		}
		// The sort means the page must show its rows in this same order, joined with " | " as
		// shownRows builds them.
		Collections.sort(rows);
		return rows;
	}

	private static List<String> shownRows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			ImageView icon = (ImageView) row.findViewById(R.id.list_image);
			// Every row must show the ic_kempo drawable.
			assertEquals(R.drawable.ic_kempo, shadowOf(icon.getDrawable()).getCreatedFromResId());
			rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.artist)).getText());
		}
		return rows;
	}

	/** The Settings submenu as the action bar builds it, on a real framework menu. */
	private static Menu settings(MainActivity activity) throws Exception {
		// MenuBuilder is framework-internal, so reflection builds a real menu for the activity to
		// fill.
		Menu menu = (Menu) Class.forName("com.android.internal.view.menu.MenuBuilder")
				.getConstructor(Context.class).newInstance(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// The options menu must start with Settings, whose submenu holds the items these tests
		// pick.
		assertEquals("Settings", menu.getItem(0).getTitle());
		return menu.getItem(0).getSubMenu();
	}

	private static List<String> settingsTitles(MainActivity activity) throws Exception {
		Menu settings = settings(activity);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < settings.size(); i++) {
			titles.add(settings.getItem(i).getTitle().toString());
		}
		return titles;
	}

	private static void choose(MainActivity activity, String title) throws Exception {
		Menu settings = settings(activity);
		for (int i = 0; i < settings.size(); i++) {
			MenuItem item = settings.getItem(i);
			if (item.getTitle().equals(title)) {
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
				return;
			}
		}
		// Reached when no item has that title, for example an English title on an Indonesian menu.
		fail("no Settings item " + title);
	}

	private static void click(AdapterView<?> view, int position) {
		// No row view is passed, and the position doubles as the id.
		view.performItemClick(null, position, position);
	}
}
