/*
 * Checks DatabaseHelper against the StringKempo arrays: one row per name, the open and closed
 * state, detail lookup by exact name, and letter lists in either language.
 */
package com.renvavo.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Test
	public void openStoreHoldsOneRowPerEntry() {
		// The count works before open is called, and again after a close and reopen.
		assertEquals(StringKempo.name_id.length, db.getRowCount());
		assertTrue(db.open().isOpen());
		db.close();
		assertFalse(db.isOpen());

		assertEquals(StringKempo.name_id.length, db.open().getRowCount());
		db.close();
	}

	@Test
	public void detailIsTheWholeRowOfThatNameOrNothing() {
		HashMap<String, String> row = db.getAikiDetail("gyaku gote");
		int i = Arrays.asList(StringKempo.name_id).indexOf("gyaku gote");
		assertEquals("gyaku gote", row.get(DatabaseHelper.KEY_NAME_ID));
		assertEquals(StringKempo.description_id[i], row.get(DatabaseHelper.KEY_DESCRIPTION_ID));
		assertEquals(StringKempo.description_en[i], row.get(DatabaseHelper.KEY_DESCRIPTION_EN));
		// Ids start at 1, so the entry at array index i has id i + 1.
		assertEquals(String.valueOf(i + 1), row.get(DatabaseHelper.KEY_ID));

		// "gyaku" is a prefix of an existing name but gives an empty map, so detail lookup needs
		// the exact name.
		assertTrue(db.getAikiDetail("gyaku").isEmpty());
	}

	@Test
	public void letterListMatchesNamesStartingWithItInTheChosenLanguage() {
		List<String> rows = new ArrayList<String>();
		for (HashMap<String, String> row : db.getAiki("U", "id")) {
			rows.add(row.get("name_id") + " | " + row.get("description_id"));
		}
		List<String> names = Arrays.asList(StringKempo.name_id);
		// Uppercase U finds the lowercase names, in alphabetical order, with each row keyed by
		// column name.
		assertEquals(Arrays.asList(
				"uchi uke zuki | " + StringKempo.description_id[names.indexOf("uchi uke zuki")],
				"ukemi | " + StringKempo.description_id[names.indexOf("ukemi")],
				"uwa uke zuki | " + StringKempo.description_id[names.indexOf("uwa uke zuki")]), rows);

		// No name starts with q, and the result is an empty list rather than null.
		assertTrue(db.getAiki("q", "en").isEmpty());
	}
}
