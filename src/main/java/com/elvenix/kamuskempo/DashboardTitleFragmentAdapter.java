/*
 * Pager adapter that inherits all behaviour from DashboardFragmentAdapter except titles, which it
 * builds from the inherited mCount field whatever the position.
 */
package com.elvenix.kamuskempo;

import android.content.Context;
import android.support.v4.app.FragmentManager;

class DashboardTitleFragmentAdapter extends DashboardFragmentAdapter {
	
	public DashboardTitleFragmentAdapter(FragmentManager fm, Context ctx,String lang) {
		super(fm,ctx,lang);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "bla " + mCount;
	}
}
