package com.elvenix.kamuskempo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per letter A to Z, in that order, each listing the entries that start with it.
 */
class DashboardFragmentAdapter extends FragmentPagerAdapter {
	int mCount = 26;
	private String lang;

	public DashboardFragmentAdapter(FragmentManager fm, Context ctx, String lang) {
		super(fm);
		this.lang = lang;
	}

	@Override
	public Fragment getItem(int position) {
		return DashboardFragment.newInstance(getPageTitle(position).toString(), lang);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return String.valueOf((char) ('A' + position));
	}
}
