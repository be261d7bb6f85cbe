/*
 * Lists one letter's entries: the factory stores the letter and language as fragment arguments,
 * and once the activity exists they select the database rows that the list adapter renders.
 */
package com.elvenix.kamuskempo;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.renvavo.library.DatabaseHelper;
import com.renvavo.library.LazyAdapter;

/**
 * A letter's page: the entries whose name starts with that letter, in the chosen language.
 */
public class DashboardFragment extends ListFragment {

	/**
	 * Values kept in the arguments Bundle survive the framework recreating the fragment, which
	 * plain fields would not.
	 */
	static DashboardFragment newInstance(String letter, String lang) {
		DashboardFragment fragment = new DashboardFragment();
		Bundle args = new Bundle();
		args.putString("letter", letter);
		args.putString("lang", lang);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String lang = getArguments().getString("lang");
		DatabaseHelper db = new DatabaseHelper(getActivity());
		setListAdapter(new LazyAdapter(getActivity(), db.getAiki(getArguments().getString("letter"), lang), lang));
	}
}
