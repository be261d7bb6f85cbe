package com.elvenix.kamuskempo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elvenix.kempodictionary.R;
import com.renvavo.library.StringKempo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void dashboardOpensOnTheLetterPages() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("Kempo Dictionary", activity.getSupportActionBar().getTitle());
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
		activity.mPager.setCurrentItem(10);
		shadowOf(Looper.getMainLooper()).idle();

		ListFragment page = (ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":10");
		assertEquals(expectedRows("k"), shownRows(page.getListView().getAdapter(), page.getListView()));
	}

	static List<String> expectedRows(String letter) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < StringKempo.name_id.length; i++) {
			if (StringKempo.name_id[i].startsWith(letter)) {
				rows.add(StringKempo.name_id[i] + " | " + StringKempo.description_en[i]);
			}
		}
		Collections.sort(rows);
		return rows;
	}

	static List<String> shownRows(ListAdapter adapter, android.view.ViewGroup parent) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, parent);
			ImageView icon = (ImageView) row.findViewById(R.id.list_image);
			assertEquals(R.drawable.ic_kempo, shadowOf(icon.getDrawable()).getCreatedFromResId());
			rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.artist)).getText());
		}
		return rows;
	}
}
