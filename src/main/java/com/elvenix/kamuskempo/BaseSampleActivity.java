/*
 * Base activity that holds the shared fields for a fragment pager, its adapter and its page
 * indicator.
 */
package com.elvenix.kamuskempo;

import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.viewpagerindicator.PageIndicator;

public abstract class BaseSampleActivity extends SherlockFragmentActivity {
	DashboardFragmentAdapter mAdapter;

	ViewPager mPager;

	PageIndicator mIndicator;
}
